package com.ralnodor.app.feature.program.plans

import app.data2.WorkoutFull
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.isDone

/** A workout counts as "in progress" when it has started or any of its items is done. */
fun WorkoutFull.isInProgress(): Boolean {
    if (workout.startedAt != null) return true
    return items.any { it.item.isDone }
}

/** Pulls the plan tag (`plan:…:…:…`) from the workout's sent-from-gym name, if it has no sender name. */
fun WorkoutEntity.parsePlanRef(): PlanTag2? {
    val raw = sentByName
    // Any sender name means the workout did not come from a plan.
    if (raw != null) return null
    val from = sentFromGymName ?: return null
    if (!from.startsWith("plan:")) return null
    // For example, "plan:abc:2:5" splits into ["abc", "2", "5"]. Extra or missing segments fail
    // the size check.
    val parts = from.substringAfter("plan:").split(":")
    if (parts.size != 3) return null
    // A non-numeric second or third segment yields null rather than throwing.
    return PlanTag2(parts[0], parts[1].toIntOrNull() ?: return null, parts[2].toIntOrNull() ?: return null)
}
