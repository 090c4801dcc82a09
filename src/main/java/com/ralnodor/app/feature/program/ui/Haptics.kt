/*
 * Plays short vibration cues through the system vibrator. Each cue names a predefined effect plus
 * a fallback one-shot amplitude and duration, and celebrate chains two cues with a delay on the
 * app's main scope.
 */
package com.ralnodor.app.feature.program.ui

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.ralnodor.app.AppContainer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Centralized haptic cues. */
object Haptics {
    private val vibrator: Vibrator? by lazy { AppContainer.context.getSystemService(Vibrator::class.java) }

    @JvmStatic fun tick() = vibrate(VibrationEffect.EFFECT_TICK, 60, 8)
    fun tap() = vibrate(VibrationEffect.EFFECT_DOUBLE_CLICK, 160, 30)
    @JvmStatic fun click() = vibrate(VibrationEffect.EFFECT_CLICK, 90, 12)
    fun heavy() = vibrate(VibrationEffect.EFFECT_HEAVY_CLICK, 255, 60)
    fun error() = heavy()

    /** Two-pulse celebration: a tap, then a heavy click 140 ms later. */
    fun celebrate() {
        tap()
        AppContainer.mainScope.launch {
            delay(140)
            vibrate(VibrationEffect.EFFECT_HEAVY_CLICK, 255, 40)
        }
    }

    @JvmStatic fun vibrate(effect: Int, amplitude: Int, millis: Long) {
        val vibe = vibrator ?: return
        if (!vibe.hasVibrator()) return
        // Any failure while building or playing the effect is swallowed.
        runCatching {
            // From Android Q the predefined effect is used and amplitude and millis are ignored.
            // Older versions get a one-shot pulse of millis at the given amplitude.
            val effectObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) VibrationEffect.createPredefined(effect)
            else VibrationEffect.createOneShot(millis, amplitude)
            vibe.vibrate(effectObj)
        }
    }
}
