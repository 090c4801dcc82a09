/*
 * Converts an optional saved BlockScore into editor text by writing into Compose state holders
 * that the caller owns, so the caller's fields update in place. The filled flag makes later calls
 * skip seeding and leave edits alone, and focus is requested on every call.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.data.model.BlockScoreKind
import java.util.Locale

/**
 * Seeds the score fields from the saved score once per entry, tracked by [filled]
 * (seconds → m:ss, load rounded to one decimal), then asks for focus.
 */
internal class BlockScoreInitializer(
    private val existing: BlockScore?,
    private val filled: MutableState<Boolean>,
    private val scaled: MutableState<Boolean>,
    private val first: MutableState<String>,
    private val second: MutableState<String>,
    private val unit: MutableState<String>,
    private val focus: FocusRequester,
) {
    fun initialize() {
        if (!filled.value) {
            val seed = existing
            if (seed != null) {
                scaled.value = seed.scaled
                when (seed.kind) {
                    BlockScoreKind.Time -> {
                        // Seconds are rounded before splitting, so 125.6 becomes 126, giving "2"
                        // and "06".
                        val total = Math.round(seed.primary).toInt()
                        first.value = (total / 60).toString()
                        // Locale.US keeps the zero-padded seconds in ASCII digits whatever the
                        // device locale is.
                        second.value = "%02d".format(java.util.Locale.US, total % 60)
                    }
                    BlockScoreKind.RoundsReps -> {
                        // toInt truncates toward zero and drops any fractional rounds.
                        first.value = seed.primary.toInt().toString()
                        second.value = seed.extra.toString()
                    }
                    BlockScoreKind.Reps -> first.value = seed.primary.toInt().toString()
                    BlockScoreKind.Load -> {
                        val v = seed.primary
                        // One decimal place; whole values are shown without ".0".
                        val rounded = Math.round(v * 10) / 10.0
                        first.value = if (rounded == kotlin.math.floor(rounded)) rounded.toLong().toString()
                            else "%.1f".format(java.util.Locale.US, rounded)
                        // A saved score with no load unit falls back to "lb".
                        unit.value = seed.loadUnit ?: "lb"
                    }
                }
            }
        }
        // This is set even when there is no saved score, so an empty form also counts as seeded.
        filled.value = true
        // Any exception from requestFocus is discarded, so initialize completes even if focus
        // can't be taken.
        runCatching { focus.requestFocus() }
    }
}
