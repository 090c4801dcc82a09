/*
 * Passes its constructor values straight into composable items when invoked on a LazyListScope.
 * Each invocation adds four items when entries exist and three when the list is empty.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.lazy.LazyListScope
import com.ralnodor.app.feature.gym.GymState
import app.gym.model.GymDuesPeriod
import app.theme.AppColors

/** Lazy list content of the gym events list: header, either an empty state or the entries with a footer, then the controls. */
class GymListLayout(
    val entries: List<GymState.GymEventEntry>,
    val onHeaderClick: () -> Unit,
    val onFilterChange: (GymState.GymEventsFilter) -> Unit,
    val config: GymDuesPeriod,
    val actionHandler: AppColors,
    val sections: List<GymState.GymEventDateSection>,
    val state: GymState,
    val layoutMode: Int,
    val itemRenderer: (GymFeatureAction?, Function1<GymFeatureAction, Unit>, GymState) -> Unit,
    val onItemSelected: (GymState.GymEventEntry) -> Unit,
    val onRetry: () -> Unit,
    val onClear: () -> Unit,
    val emptyMessageRes: Int,
    val onSearch: (String) -> Unit,
    val onSort: (String) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item { GymEventsHeader(onHeaderClick, onFilterChange, config, actionHandler, sections) }
        // The branch depends only on entries; sections and state are not checked, so a non-empty
        // sections list with no entries still gets the empty state.
        if (entries.isEmpty()) {
            scope.item { GymEventsEmpty(state, actionHandler) }
        } else {
            scope.item { GymEventEntries(layoutMode, entries, sections, state, itemRenderer, onItemSelected) }
            scope.item { GymEventsFooter(onRetry, onClear) }
        }
        // Added after both branches, so the controls always stay last whether or not entries
        // exist.
        scope.item { GymEventsControls(emptyMessageRes, config, state, onSearch, onSort) }
    }

}
