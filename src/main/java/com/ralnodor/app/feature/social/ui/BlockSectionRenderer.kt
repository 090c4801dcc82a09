package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import com.ralnodor.app.feature.social.data.Part
import com.ralnodor.app.feature.social.data.TVWorkout

/**
 * Renders the scores of one block of [section]; the block's title is
 * prefixed with the workout title when [items] holds more than one entry.
 */
internal class BlockSectionRenderer(
    private val block: Part,
    private val items: List<Part>,
    private val section: TVWorkout,
) : (FontScaler, Composer, Int) -> Unit {
    // Called as a plain three-argument function: the compose compiler gives a class that
    // implements a composable function type no such bridge.
    override fun invoke(em: FontScaler, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content(em) }

    @Composable
    private fun Content(em: FontScaler) {
        // Throws if the block has no blockKind. The block's own block is dereferenced once per
        // score, so that check only runs when scores is non-empty.
        val blockKind = block.blockKind!!
        val part = block.title ?: blockKind.title
        // With two or more items, part "Strength" in workout "Fran" gives "Fran · Strength". A
        // single item shows just "Strength".
        val title = if (items.size > 1) "${section.workout.title} · $part" else part
        val rows = section.scores.filter { it.blockId == block.block!!.id }
        scoreSection(
            title = title,
            subtitle = blockKind.title,
            rows = rows,
            em = em,
        )
    }
}
