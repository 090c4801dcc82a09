/*
 * Keeps the search text and the active flag in Compose state, so any write recomposes the code
 * that reads them.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class PickerSearchState(
    text: String,
    initialActive: Boolean
) {
    var text by mutableStateOf(text)
    var active by mutableStateOf(initialActive)
}
