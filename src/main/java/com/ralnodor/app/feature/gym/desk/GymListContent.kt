/*
 * Fills a lazy list in one of two layouts, chosen by kind, which the constructor used sets once.
 * Kind 0 adds three items for a sale: its item content with the snapshot map, a search-state item,
 * and a sale form that gets the filter, sort, selection and visible states. Kind 1 adds a
 * navigation item, one item each for search and filter text when that text is non-empty, then list
 * controls and a selection/sort pair. Both layouts share the five MutableState fields and pass
 * them through to the child contents.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.NavHostController
import com.ralnodor.app.NavItemContent
import com.ralnodor.app.feature.calendar.SaleItemContent
import com.ralnodor.app.feature.calendar.StateItemContent
import com.ralnodor.app.feature.gym.branding.StateContent
import com.ralnodor.app.feature.gym.branding.StatePairContent
import com.ralnodor.app.feature.gym.collections.SaleFormContent
import theme.Palette

/**
 * Lazy list items of the GymFormSheet ([kind] 0) or of the GymList ([kind] 1).
 *
 * @property payload the [Sale] for kind 0, the navigation entry for kind 1.
 * @property extra the item list for kind 0, the query for kind 1.
 */
class GymListContent : kotlin.jvm.functions.Function1<Any?, kotlin.Unit> {

    /**
     * Either 0 or 1, set only by the constructors; invoke treats any value other than 0 as kind 1.
     */
    val kind: Int
    val payload: Any?
    val extra: Any?
    val searchState: MutableState<String>
    val colors: Palette
    val filterState: MutableState<String>
    val sortState: MutableState<*>
    val selection: MutableState<*>
    val visible: MutableState<*>

    /**
     * Kind 0 puts the sale in payload and the SnapshotStateMap in extra, and invoke casts them
     * back to those types.
     */
    constructor(sale: Sale, colors: Palette, scope: SnapshotStateMap<*, *>, searchState: MutableState<String>, filterState: MutableState<String>, sortState: MutableState<*>, selection: MutableState<*>, visible: MutableState<*>) {
        kind = 0
        payload = sale
        extra = scope
        this.searchState = searchState
        this.colors = colors
        this.filterState = filterState
        this.sortState = sortState
        this.selection = selection
        this.visible = visible
    }

    /**
     * Kind 1 puts the NavHostController in payload and query in extra.
     */
    constructor(searchState: MutableState<String>, filterState: MutableState<String>, sortState: MutableState<*>, selection: MutableState<*>, visible: MutableState<*>, entry: NavHostController, query: String, colors: Palette) {
        kind = 1
        payload = entry
        extra = query
        this.searchState = searchState
        this.colors = colors
        this.filterState = filterState
        this.sortState = sortState
        this.selection = selection
        this.visible = visible
    }

    override fun invoke(lazyScope: Any?) {
        val listScope = lazyScope as LazyListScope

        if (kind == 0) {
            val sale = payload as Sale
            val colors = this.colors
            val items = extra as SnapshotStateMap<*, *>
            androidx.compose.foundation.lazy.lazyItem(listScope, null, a_2(SaleItemContent(sale, colors, items, 8), true, 1703709725), 3)

            val searchState = this.searchState
            androidx.compose.foundation.lazy.lazyItem(listScope, null, a_2(StateContent(searchState, 8), true, 1138990470), 3)

            androidx.compose.foundation.lazy.lazyItem(listScope, null, a_2(SaleFormContent(colors, sale, filterState, sortState, selection, visible), true, 276686309), 3)
        } else {
            val entry = payload as NavHostController
            val query = extra as String
            val colors = this.colors
            androidx.compose.foundation.lazy.lazyItem(listScope, null, a_2(NavItemContent(6, entry, query), true, -1813301166), 3)

            // The texts are read when invoke runs, so the item count comes from their values at
            // that moment. A search of "" with a filter of "yoga" gives four items, both empty
            // give three, and both set give five.
            val searchText = searchState.value
            if (searchText.length > 0) {
                androidx.compose.foundation.lazy.lazyItem(listScope, null, a_2(StateItemContent(colors, searchState, 6), true, 889302893), 3)
            }
            val filterText = filterState.value
            if (filterText.length > 0) {
                androidx.compose.foundation.lazy.lazyItem(listScope, null, a_2(StateItemContent(colors, filterState, 7), true, 1369502884), 3)
            }

            androidx.compose.foundation.lazy.lazyItem(listScope, null, a_2(GymListControls(sortState, selection, colors, visible), true, -1672751031), 3)
            androidx.compose.foundation.lazy.lazyItem(listScope, null, a_2(StatePairContent(selection, sortState, 3), true, 473815434), 3)
        }
    }
}
