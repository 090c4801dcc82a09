package com.ralnodor.app.feature.workout

import com.ralnodor.app.feature.gym.AssignedWorkoutSync
import app.workout.report.AudienceResolver

/** Push if this is an assigned workout; a silent no-op otherwise. */
internal suspend fun pushIfAssigned(assigned: AudienceResolver?, id: String) {
    if (assigned == null) return
    // Push failures are swallowed, so callers never see an exception.
    runCatching { AssignedWorkoutSync.push(id) }
}
