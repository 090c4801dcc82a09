package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.Composable
import com.ralnodor.app.feature.social.data.WorkoutPayload

/**
 * Warm-up section: a "Warm-up" header followed by the warm-up items, each
 * keyed by its order.
 */
internal class WarmUpSectionRenderer(
    private val payloads: List<WorkoutPayload.ItemPayload>,
    private val itemsByOrder: LinkedHashMap<Int, WorkoutItemComposed>,
    private val collapsed: Boolean,
) : @Composable (FontScaler) -> Unit {
    @Composable
    override fun invoke(em: FontScaler) {
        // The header is drawn even when payloads is empty.
        SectionHeader("Warm-up", null, em)
        // Each entry is keyed by its payload's order, the same Int keys used by itemsByOrder. The
        // third argument is always null here.
        workoutList(
            payloads.map { WorkoutItemEntry(it, it.order, null) },
            itemsByOrder,
            collapsed,
            em,
        )
    }
}
