/*
 * Runs the ringing phase of a finished rest timer: the delay comes before each pulse, so the
 * vibrations span about 120 s before the notification is dismissed.
 */
package com.ralnodor.app.feature.workout

import android.os.VibrationEffect
import kotlinx.coroutines.delay

internal suspend fun RestTimerManager.finishRestTimer() {
    // Vibración fuerte cada 1,1 s, 109 veces.
    repeat(109) {
        delay(1100)
        Haptics.vibrate(VibrationEffect.EFFECT_HEAVY_CLICK, amplitude = 255, durationMs = 60, alarm = true)
    }
    RestTimerManager.dismissRingingNotification()
}
