package com.ralnodor.app.feature.workout

import android.content.Context
import android.media.AudioManager
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.withFrameNanos
import com.ralnodor.app.AppContainer
import kotlinx.coroutines.launch

/**
 * Ticks elapsed seconds from the first animation frame up to style.duration + 1,
 * then stops; the value holds its last sample.
 */
internal suspend fun celebrationElapsedTicker(
    frozenAt: Double?,
    playsSound: Boolean,
    style: CelebrationStyle,
    elapsed: MutableFloatState,
) {
    // A frozen celebration neither plays sound nor ticks, so elapsed keeps its current value.
    if (frozenAt != null) return
    if (playsSound) {
        // If the context is unavailable, the manager and mode are null and no sound plays.
        val context = runCatching { AppContainer.context }.getOrNull()
        val manager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        val mode = manager?.ringerMode
        // Sound only plays while the ringer is in normal mode.
        if (mode == AudioManager.RINGER_MODE_NORMAL) {
            // Launched in mainScope, not here, so cancelling this ticker does not stop the tones.
            AppContainer.mainScope.launch { playCelebration(style) }
        }
    }
    // Elapsed is measured from the first frame, not from the call.
    var start = withFrameNanos { it }
    while (true) {
        val now = withFrameNanos { it }
        elapsed.floatValue = ((now - start) / 1_000_000_000.0).toFloat()
        // With a duration of 3, ticking stops at the first frame past 4 seconds.
        if (elapsed.floatValue > style.duration + 1) break
    }
}
