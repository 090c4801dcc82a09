package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import com.ralnodor.app.feature.social.data.WorkoutPayload

/**
 * Warm-up section: a "Warm-up" header followed by the warm-up items, each
 * keyed by its order.
 */
internal class WarmUpSectionRenderer(
    private val payloads: List<WorkoutPayload.ItemPayload>,
    private val itemsByOrder: LinkedHashMap<String, String>,
    private val collapsed: Boolean,
) : (FontScaler, Composer, Int) -> Unit {
    // Called as a plain three-argument function: the compose compiler gives a class that
    // implements a composable function type no such bridge.
    override fun invoke(em: FontScaler, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content(em) }

    @Composable
    private fun Content(em: FontScaler) {
        // The header is drawn even when payloads is empty.
        SocialComposables.SectionHeader("Warm-up", "", em)
        // Each entry is keyed by its payload's order, the same Int keys used by itemsByOrder. The
        // third argument is always null here.
        SocialComposables.workoutList(
            ArrayList(payloads.map { One(it, it.order, null) }),
            itemsByOrder,
            collapsed,
            em,
        )
    }
}
