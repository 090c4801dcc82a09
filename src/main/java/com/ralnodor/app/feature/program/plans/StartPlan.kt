/*
 * Schedules the plan from the start date; on success it plays the celebrate haptic and tracks
 * PlanStarted, on failure it stores the message and plays the heavy haptic.
 */
package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import com.ralnodor.app.feature.program.ui.Haptics
import java.time.LocalDate

internal suspend fun startPlan(plan: WorkoutPlan, start: LocalDate, errorMessage: MutableState<String?>) {
    runCatching { PlanScheduler.schedule(plan, start) }
        .onSuccess {
            Haptics.celebrate()
            Analytics.track(AnalyticsEvent.PlanStarted, mapOf("plan" to plan.slug))
        }
        .onFailure {
            // Throwable.message may be null, leaving no text despite the failure.
            errorMessage.value = it.message
            Haptics.heavy()
        }
}
