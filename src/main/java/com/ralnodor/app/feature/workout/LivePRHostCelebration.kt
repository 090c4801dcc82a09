/*
 * Plays a live PR celebration. With no pending moment, it dismisses any moment still shown.
 * Otherwise it publishes a picked style and the moment to shared state, fires haptics and
 * analytics, and announces the records for accessibility. After the style's duration it clears the
 * style, then dismisses the moment six seconds later.
 */
package com.ralnodor.app.feature.workout

import android.view.View
import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor

internal suspend fun celebrateLivePR(
    view: View,
    moment: androidx.compose.runtime.State<WorkoutMoment?>,
    shown: MutableState<WorkoutMoment?>,
    style: MutableState<CelebrationStyle?>,
) {
    val current = moment.value
    if (current == null) {
        // No pending moment: dismiss whatever is still shown.
        shown.value?.let { dismissLivePR(shown, style, it.workoutId, false) }
        return
    }

    // Pick a style and show the moment.
    val picked = pickStyle()
    style.value = picked
    shown.value = current

    Haptics.celebrate()

    Analytics.track(
        AnalyticsEvent.CelebrationPlayed,
        mapOf("style" to picked.raw, "replay" to "no", "live" to "yes"),
    )

    val summary = current.records.joinToString("; ") { r ->
        val weight = r.weight
        // Non-finite weights print as 0. Whole values below 1E15 print without decimals (100.0
        // gives 100), and others print with one decimal (62.5 gives 62.5).
        val w = if (weight.isInfinite() || weight.isNaN()) {
            "0"
        } else if (weight == floor(weight) && abs(weight) < 1E15) {
            weight.toLong().toString()
        } else {
            String.format(Locale.US, "%.1f", weight)
        }
        "${r.exerciseName}, ${r.reps} rep max, ${w} ${r.unit}"
    }
    view.announceForAccessibility("New PR: $summary")

    // Hold for the style's duration.
    val holdSec = picked.duration
    kotlinx.coroutines.delay((holdSec * 1000).toLong())
    // Matching by workout id also ends this run if a different moment has replaced this one.
    if (shown.value?.workoutId != current.workoutId) return  // dismissed externally

    // Clear style first, then dismiss the moment after a further hold.
    style.value = null
    kotlinx.coroutines.delay(6000)
    dismissLivePR(shown, style, current.workoutId, false)
}
