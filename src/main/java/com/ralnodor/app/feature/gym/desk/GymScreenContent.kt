/*
 * Runs as a composable column body that keeps one GymListContent2 action handler across
 * recompositions, rebuilding it only when a keyed input changes, and passes it to
 * GymUiComponents.CollapsibleSection. The handler is given every state holder and flag, so the
 * section's actions can reach the screen's states through it.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.theme.AppColors
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the gym screen: remembers the desk action handler, keyed on the
 * values it depends on, and hands it to the desk panel.
 */
class GymScreenContent(
    val selectedDate: MutableState<Pair<*, *>?>,
    val searchQuery: MutableState<String>,
    val filter: MutableState<String>,
    val sortOrder: MutableState<String>,
    val showDialog: MutableState<String?>,
    val errorMessage: MutableState<Boolean>,
    val isLoading: MutableState<String?>,
    val items: MutableState<String?>,
    val selectedItem: MutableState<GuestWaiver?>,
    val draft: MutableState<String>,
    val pendingAction: MutableState<String>,
    val scrollState: MutableState<Guest?>,
    val navController: androidx.navigation.NavHostController,
    val gymName: String,
    val scope: CoroutineScope,
    val viewModel: AppColors,
    val isReadOnly: Boolean,
    val isCompact: Boolean,
    val isMetric: Boolean,
) : Function3<androidx.compose.foundation.layout.ColumnScope, Composer, Int, Unit> {
    override fun invoke(layoutScope: androidx.compose.foundation.layout.ColumnScope, composer: Composer, changed: Int) {
        // When the change flags allow it and the composer is skipping, the previous output stands
        // and nothing below runs.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-1247514673)
            // Only these seven inputs key the cache; the MutableState holders are passed in but
            // not compared, so changes to their values never rebuild the handler.
            val invalid = composer.changed(viewModel) or composer.changed(isReadOnly) or composer.changed(isCompact) or
                composer.changedInstance(navController) or composer.changed(gymName) or composer.changedInstance(scope) or
                composer.changed(isMetric)
            var onAction = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered yet, as on first composition.
            if (invalid || onAction === Composer.Empty) {
                onAction = GymListContent2(
                    selectedDate, searchQuery, filter, sortOrder, showDialog, errorMessage, isLoading, items,
                    selectedItem, draft, pendingAction, scrollState, navController, gymName, scope, viewModel,
                    isReadOnly, isCompact, isMetric,
                )
                // Storing the handler lets later recompositions with unchanged keys reuse the same
                // instance instead of allocating a new one.
                composer.updateRememberedValue(onAction)
            }
            @Suppress("UNCHECKED_CAST")
            val function = onAction as Function1<Any?, Unit>
            composer.endReplaceGroup()
            GymUiComponents.CollapsibleSection(null, null, null, null, function, composer, 0, 15)
        }
    }
}
