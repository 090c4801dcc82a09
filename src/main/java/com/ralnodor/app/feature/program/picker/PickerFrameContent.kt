/*
 * Puts the picker content inside a full-size LogoRefreshBox. The box's refreshing flag and its
 * refresh callback both come from the refreshing MutableState, and the callback also uses the
 * coroutine scope. All other inputs pass unchanged to PickerContent.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.nav.AccountReminder
import com.ralnodor.app.ui.components.LogoRefreshBox
import kotlinx.coroutines.CoroutineScope

/** Content of the picker frame: a full-size refresh box around the picker content. */
@Composable
internal fun PickerFrameContent(
    scope: CoroutineScope,
    refreshing: MutableState<Boolean>,
    mode: PickerMode,
    primaryFlag: Boolean,
    secondaryFlag: Boolean,
    searchState: PickerSearchState,
    results: PickerSearchResults,
    selectedItems: ArrayList<Any>,
    navController: NavHostController,
    controller: PickerController,
    loading: MutableState<Boolean>,
    reminder: MutableState<AccountReminder.Kind>,
) {
    // Reading the value here subscribes this composable to the refreshing state, so toggling it
    // recomposes the box.
    val isRefreshing = refreshing.value
    // Remembered per scope, so recompositions reuse one refresh callback while the scope stays the
    // same.
    val onRefresh = remember(scope) { PickerAction(0, scope, refreshing) }
    LogoRefreshBox(isRefreshing, onRefresh, Modifier.fillMaxSize()) {
        PickerContent(
            mode, primaryFlag, secondaryFlag, searchState, results, selectedItems,
            navController, controller, loading, reminder
        )
    }
}
