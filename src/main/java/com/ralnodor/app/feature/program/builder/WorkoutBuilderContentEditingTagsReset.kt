package com.ralnodor.app.feature.program.builder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

// Close the tag editing field once there is nothing left to suggest.
@Composable
internal fun EditingTagsReset(
    noSuggestions: Boolean,
    editingTags: MutableState<Boolean>,
) {
    // Reruns only when noSuggestions changes; it closes editing but never reopens it.
    LaunchedEffect(noSuggestions) { if (noSuggestions) editingTags.value = false }
}
