package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.Composable
import com.ralnodor.app.feature.social.data.WorkoutPayload

/**
 * One block of the day's workout card: an optional section header, then the
 * block's score table.
 */
@Composable
private fun WorkoutBlockSection(
    isSecondary: Boolean,
    items: List<WorkoutPayload.ItemPayload>,
    rows: TVBlockRows,
    scores: LinkedHashMap<String, String>,
    editable: Boolean,
    em: FontScaler
) {
    // The header shows for a secondary block or when items sit under it. A
    // block with a payload uses its own title; otherwise "More" or "Workout".
    if (isSecondary || items.isNotEmpty()) {
        val block = rows.block
        // The first argument is the header text. The block kind's title, when there is one, goes
        // in the title slot.
        SocialComposables.SectionHeader(
            if (block != null) rows.title else if (isSecondary) "More" else "Workout",
            block?.kind?.title.orEmpty(),
            em
        )
    }
    // The table is drawn even when the header is skipped, so a primary block with no items still
    // shows scores.
    SocialComposables.workoutList(rows.rows, scores, editable, em)
}
