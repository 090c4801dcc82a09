/*
 * Plays short vibrations through the system vibrator, which is looked up once from the app
 * context. click, tick and doubleClick pass a predefined effect, a fallback amplitude and a
 * duration to vibrate; celebrate plays a double click, then another one 120 ms later on the app's
 * main scope.
 */
package com.ralnodor.app.feature.workout

import kotlinx.coroutines.delay
import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import com.ralnodor.app.AppContainer
import kotlinx.coroutines.launch

// Delayed pulse of the celebrate pattern
private suspend fun vibrateAfterDelay()  { delay(140); Haptics.vibrate(5, 255, 40L, false) }

object Haptics {

    /**
     * Null when the service is not a Vibrator, which makes vibrate a no-op.
     */
    private val vibrator by lazy {
        AppContainer.context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    fun celebrate() {
        doubleClick()
        AppContainer.mainScope.launch {
            delay(120)
            doubleClick()
        }
    }

    fun click() = vibrate(VibrationEffect.EFFECT_CLICK, amplitude = 90, durationMs = 12)
    fun doubleClick() = vibrate(VibrationEffect.EFFECT_DOUBLE_CLICK, amplitude = 160, durationMs = 30)
    fun tick() = vibrate(VibrationEffect.EFFECT_TICK, amplitude = 60, durationMs = 8)

    fun vibrate(effect: Int, amplitude: Int, durationMs: Long, alarm: Boolean = false) {
        val v = vibrator ?: return
        if (!v.hasVibrator()) return
        runCatching {
            // From API 29 the predefined effect is used and amplitude and duration are ignored;
            // older devices get a one-shot instead.
            val vibe = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                VibrationEffect.createPredefined(effect)
            } else {
                VibrationEffect.createOneShot(durationMs, amplitude)
            }
            // Alarm usage goes through VibrationAttributes on API 33 and up, and through
            // AudioAttributes below that.
            if (alarm && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                v.vibrate(vibe, VibrationAttributes.createForUsage(VibrationAttributes.USAGE_ALARM))
            } else if (alarm) {
                v.vibrate(vibe, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build())
            } else {
                v.vibrate(vibe)
            }
        }
    }
}
