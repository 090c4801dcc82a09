/*
 * Scrolls the list to the first owner membership matching focusGymId, shifted by one item.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.ralnodor.app.feature.gym.GymState
import app.util.AppHelpers

internal suspend fun scrollToFocusedGym(focusGymId: String?, listState: LazyListState, state: State<GymState>) {
    var target = -1
    // Null or unmatched ids leave target -1, so no scroll happens.
    if (focusGymId != null) {
        var i = 0
        for (gym in state.value.getOwnerMemberships()) {
            if (gym.gym.id == focusGymId) {
                target = i
                break
            }
            i++
        }
    }
    // Match at index 2 scrolls to item 3.
    if (target >= 0) listState.animateScrollToItem(target + 1)
}
