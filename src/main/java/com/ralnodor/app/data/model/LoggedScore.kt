package com.ralnodor.app.data.model

import java.time.LocalDate

/**
 * One block's score from a workout on one date, kept with the workout and block IDs and titles.
 */
data class LoggedScore(
    val workoutID: String,
    val blockID: String,
    val workoutTitle: String,
    val blockTitle: String,
    val date: LocalDate,
    val score: BlockScore,
    val isBest: Boolean,
    val attempts: Int
) {
    companion object {
        // "<body part> Day" for every body part, plus the full body day.
        val bodyPartDayTitles: Set<String> =
            BodyPart.entries.map { it.displayName + " Day" }.toSet() + "Full Body Day"
    }
}
