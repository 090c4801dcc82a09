package com.ralnodor.app.feature.program.builder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

// When exactly one new group appears, mark it to be revealed.
@Composable
internal fun GroupReveal(
    groupIds: Set<String>,
    seenGroups: MutableState<Set<String>>,
    revealGroup: MutableState<String?>,
) {
    LaunchedEffect(groupIds) {
        val fresh = groupIds - seenGroups.value
        // Replaced, not merged: a removed id that comes back counts as new.
        seenGroups.value = groupIds
        // Zero or several new ids at once reveal nothing.
        if (fresh.size == 1) revealGroup.value = fresh.first()
    }
}
