/*
 * Imports a shared workout for the chosen date and opens its copy in the editor, reporting
 * failures through mutable state.
 */
package com.ralnodor.app.feature.share

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import com.ralnodor.app.data.payload.WorkoutPayloadImporter
import com.ralnodor.app.nav.TabNavigator
import haptics.Haptics
import haptics.perform
import androidx.compose.runtime.MutableState
import java.time.LocalDate
import java.util.concurrent.CancellationException

/**
 * Copies a shared workout onto [date] as a new local workout, then hands off to
 * the editor for that copy.
 */
@Suppress("CyclomaticComplexMethod", "LongParameterList", "TooGenericExceptionCaught")
internal suspend fun importSharedWorkout(
    shared: SharedWorkout,
    haptics: Haptics,
    close: () -> Unit,
    date: MutableState<LocalDate>,
    failure: MutableState<String?>,
    adding: MutableState<Boolean>,
) {
    // date.value is read once, when the import starts, so later changes to it don't affect this
    // import.
    try {
        val workoutId =
            WorkoutPayloadImporter.importWorkout(
                shared.payload,
                date.value,
                AppContainer.db,
                "shared-link",
            )
        // Success and failure both perform haptic 0; only success tracks analytics and navigates.
        haptics.perform(0)
        Analytics.track(AnalyticsEvent.SharedWorkoutAdded)
        // close runs before the editor opens for the new workoutId.
        close()
        TabNavigator.openWorkoutEditor(workoutId)
    } catch (ce: CancellationException) {
        throw ce
    } catch (e: Exception) {
        // An exception without a message shows the generic fallback text.
        failure.value = e.message ?: "Something went wrong."
        haptics.perform(0)
    } finally {
        // adding is cleared after success, failure and cancellation alike.
        adding.value = false
    }
}
