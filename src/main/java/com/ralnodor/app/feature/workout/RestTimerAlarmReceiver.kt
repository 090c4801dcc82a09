package com.ralnodor.app.feature.workout

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.os.VibrationEffect

class RestTimerAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val appContext = context.applicationContext
        val target = RestTimerManager.deadlineMillis
        val flow = RestTimerManager.mutableState
        if (target != null && flow.value.isRunning) {
            // El temporizador sigue corriendo: solo se cierra si ya venció,
            // con un margen de 500 ms.
            if (SystemClock.elapsedRealtime() >= target - 500) {
                flow.value = flow.value.copy(remainingSeconds = 0)
                RestTimerManager.finish()
            }
        } else if (!flow.value.isRinging) {
            // Sin temporizador en marcha y sin sonar: notificar y vibrar.
            RestTimerNotifier.showRestNotification(appContext)
            Haptics.vibrate(VibrationEffect.EFFECT_HEAVY_CLICK, amplitude = 255, durationMs = 60, alarm = true)
        }
    }
}
