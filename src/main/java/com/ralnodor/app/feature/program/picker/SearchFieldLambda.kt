/*
 * Provides the search bar for a box slot. Kind 1 uses the "Search exercises..." placeholder, and
 * every other kind uses "Search all exercises...". The flags are completed with scope bits before
 * deciding whether to skip.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer

class SearchFieldLambda(
    val state: PickerController,
    val searchState: PickerSearchState,
    val kind: Int
) : (Any?, Any?, Int) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Int) {
        val boxScope = p1 as BoxScope
        val composer = p2 as Composer
        val flags = p3
        // Unset scope bits become 0x4 when the box scope changed, else 0x2. Flags 0x10 with an
        // unchanged scope give 0x12, which skips on a skipping composer.
        val mask = if ((flags and 0x6) != 0) flags else flags or if (composer.changed(boxScope)) 0x4 else 0x2
        if ((mask and 0x13) != 0x12 || !composer.skipping) {
            when (kind) {
                // Only the scope bits are taken from the mask and are combined with the fixed
                // 0xC00.
                0 -> PickerSearchBar(
                    boxScope,
                    state,
                    searchState,
                    "Search all exercises...",
                    composer,
                    0xC00 or (mask and 0xE)
                )

                // Kind 1 is the only one with the narrower placeholder.
                1 -> PickerSearchBar(
                    boxScope,
                    state,
                    searchState,
                    "Search exercises...",
                    composer,
                    0xC00 or (mask and 0xE)
                )
                else -> PickerSearchBar(
                    boxScope,
                    state,
                    searchState,
                    "Search all exercises...",
                    composer,
                    0xC00 or (mask and 0xE)
                )
            }
        } else {
            // Skipping keeps the search bar composed last time.
            composer.skipToGroupEnd()
        }
    }
}
