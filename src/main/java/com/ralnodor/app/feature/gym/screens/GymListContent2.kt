package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.lazy.LazyListScope
import com.ralnodor.app.feature.gym.GymState
import java.util.ArrayList
import app.theme.AppColors

/** Lazy list content of the gym list; the item row is only shown when there are items and the section is enabled. */
class GymListContent2(
    val items: ArrayList<GymFeatureUiItem>,
    val showSection: Boolean,
    val onItemClick: (GymFeatureUiItem) -> Unit,
    val state: GymState,
    val host: AppColors,
    val sections: List<GymFeatureSection>,
    val title: String,
    val onRefresh: () -> Unit,
    val onAction: (String) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Both conditions are required: an empty list or a disabled section skips the row
        // entirely.
        if (!items.isEmpty() && showSection) {
            scope.item { GymFeatureItemsRow(items, onItemClick, state, host) }
        }
        // Added in every case, so the list always holds at least this item.
        scope.item { GymFeatureSections(sections, state, title, host, showSection, onRefresh, onAction) }
    }

}
