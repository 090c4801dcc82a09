/*
 * Assembles the picker's screen state from the current inputs, builds remembered callbacks from
 * the navigation controller, picker controller and reminder state, and hands both to
 * CategoryPickerContent. MutableState values are read during composition, so a change to loading
 * or reminder recomposes this function and rebuilds the state.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.feature.program.builder.BuilderFunction
import com.ralnodor.app.nav.AccountReminder

/**
 * Content of the picker's refresh box: builds the screen state and the remembered
 * navigation and controller actions, then shows the category picker.
 */
@Composable
internal fun PickerContent(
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
    // searchState.query() and both MutableState values are read at composition, so this state is a
    // snapshot that is rebuilt on each recomposition.
    val state = CategoryPickerState(
        mode, primaryFlag, secondaryFlag, searchState.query(), results, selectedItems,
        loading.value, reminder.value
    )
    // Callbacks built from navController, controller or mode are remembered with those inputs as
    // keys, so a change to them swaps in a fresh callback. createLayer() is not remembered and is
    // called again on every recomposition.
    val actions = CategoryPickerActions(
        remember(navController) { NavigateAction(navController, 4) },
        remember { `CategoryPickerScreenKt$CategoryPickerScreen$5$2$2$1`.INSTANCE },
        remember(controller) { ControllerAction(controller, 4) },
        remember(navController, mode) { ModeNavigateAction(navController, mode, 1) },
        remember(navController) { NavigateAction(navController, 6) },
        remember(navController) { NavigateAction(navController, 7) },
        remember(navController, mode) { PickerAction(5, navController, mode) },
        remember { BuilderFunction(19) },
        remember(navController) { NavigateAction(navController, 8) },
        remember(navController) { HeroWodNavigator(navController, 0) },
        remember(controller) { `CategoryPickerScreenKt$CategoryPickerScreen$5$2$11$1`(controller) },
        controller.createLayer(),
        remember(navController) { NavigateAction(navController, 5) },
        remember { StateAction(reminder, 0) },
    )
    CategoryPickerContent(state, actions, null)
}
