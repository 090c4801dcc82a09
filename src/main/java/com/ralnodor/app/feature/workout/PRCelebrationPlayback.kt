package com.ralnodor.app.feature.workout

import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import kotlinx.coroutines.delay

/** Picks a style, plays it with haptics and telemetry, then clears after the style's duration. */
internal suspend fun prCelebrationPlayback(
    run: Int,
    playing: MutableState<Pair<Int, CelebrationStyle>?>
) {
    // A run of zero or less means no celebration was requested.
    if (run <= 0) return
    val style = pickStyle()
    playing.value = run to style
    Haptics.celebrate()
    // Any run above 1 is reported as a replay.
    Analytics.track(
        AnalyticsEvent.CelebrationPlayed,
        mapOf("style" to style.raw, "replay" to if (run > 1) "yes" else "no")
    )
    // Duration is in seconds, so 2.5 waits 2500 ms before clearing.
    delay((style.duration * 1000).toLong())
    playing.value = null
}
