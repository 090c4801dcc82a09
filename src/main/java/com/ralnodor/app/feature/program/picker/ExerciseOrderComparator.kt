package com.ralnodor.app.feature.program.picker

import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.BodyPart

/**
 * Orders exercises whose primary body part matches first, then by their rank
 * in [orderByName], then by name ignoring case.
 */
class ExerciseOrderComparator(
    val bodyPart: BodyPart?,
    val orderByName: Map<String, Int>,
) : (ExerciseEntity, ExerciseEntity) -> Int {
    override fun invoke(a: ExerciseEntity, b: ExerciseEntity): Int {
        val aMatch = a.bodyParts.firstOrNull() == bodyPart
        val bMatch = b.bodyParts.firstOrNull() == bodyPart
        // Only the first body part counts; with a null bodyPart, exercises with no parts match.
        if (aMatch != bMatch) return if (aMatch) -1 else 1
        val aIdx = orderByName[a.name]
        val bIdx = orderByName[b.name]
        return when {
            aIdx != null && bIdx != null -> aIdx.compareTo(bIdx)
            // Ranked names come before unranked ones; two unranked names compare
            // case-insensitively, e.g. "bench" before "Squat".
            aIdx == null -> if (bIdx == null) a.name.compareTo(b.name, ignoreCase = true) else 1
            else -> -1
        }
    }
}
