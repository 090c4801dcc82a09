package com.ralnodor.app.data.payload

/**
 * Returns the written form of the reps field of a [WorkoutPayload.ItemPayload]:
 * - When a range of reps is set (repsTop > reps) the display shows "reps–repsTop"
 *   (en-dash), e.g. "3–5".
 * - When any per-set reps value is non-zero or any per-set load is positive,
 *   the range is suppressed and only the base reps are shown.
 * - Time-mode items always show only the base reps.
 */
fun WorkoutPayload.ItemPayload.formatReps(): String {
    val repsTop = repsTop
    // The range needs a positive base that is below the top, outside time mode. For example, reps
    // 3 and top 5 give "3–5", while 5 and 5 give "5".
    val hasRange = repsTop != null && repsMode != "time" && reps > 0 &&
            repsTop > reps
    if (!hasRange) return reps.toString()
    val plannedReps = plannedSetReps.orEmpty()
    // Any non-zero value, including -1, suppresses the range.
    if (plannedReps.any { it != 0 }) {
        return reps.toString()
    }
    val plannedLoads = plannedSetLoads.orEmpty()
    // Only strictly positive loads suppress it. Zero or negative loads do not.
    if (plannedLoads.any { it > 0.0 }) {
        return reps.toString()
    }
    return "${reps}–${repsTop}"
}
