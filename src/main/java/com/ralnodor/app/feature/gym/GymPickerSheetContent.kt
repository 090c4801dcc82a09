/*
 * Builds composable lambdas for a bottom sheet and a list item. RxWeightsSheetContent wraps
 * RxWeightsPrompt so that null answers are dropped. A non-null answer launches a coroutine in
 * scope that hides the sheet, clears showSheet and then calls onAnswer. That handler is remembered
 * against scope, sheetState and onAnswer. GymPickerSheetContent shows a selector over every
 * PickerTab with labels taken from target, and below it a caption naming the recipients.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.nav.SendTarget
import com.ralnodor.app.ui.components.SelectorComponents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppTypography
import theme.LocalAppColors

/** Sheet body asking for the Rx weights; an answer hides the sheet before it is passed on. */
@OptIn(ExperimentalMaterial3Api::class)
fun RxWeightsSheetContent(
    scope: CoroutineScope,
    sheetState: SheetState,
    onAnswer: (RxGender) -> Unit,
    showSheet: MutableState<Boolean>,
): @Composable (ColumnScope.() -> Unit) = {
    val onAnswered: (RxGender) -> Unit = remember(scope, sheetState, onAnswer) {
        { gender ->
            scope.launch {
                // hide suspends until the sheet is hidden, so the flag is cleared and the answer
                // passed on only afterwards; if the coroutine is cancelled during hide, those
                // later steps do not run.
                sheetState.hide()
                showSheet.value = false
                onAnswer(gender)
            }
        }
    }
    RxWeightsPrompt({ it?.let(onAnswered) }, null)
}

/** Lazy-list item with the picker tab row and a summary of who is being sent to. */
fun GymPickerSheetContent(
    pickerTab: PickerTab,
    onPickerTabChange: (PickerTab) -> Unit,
    target: SendTarget,
    state: GymState,
): @Composable (LazyItemScope.() -> Unit) = {
    Column(modifier = Modifier.padding(vertical = 12.dp)) {
        // The label lambda is remembered per target and is rebuilt only when target changes.
        SelectorComponents.selectorRow(
            kind = PickerTab.entries,
            selected = pickerTab,
            onSelect = onPickerTabChange,
            label = remember(target) { { tab: PickerTab -> target.tabLabel(tab) } },
        )
        // The summary is recomputed from target and state on every recomposition of this item.
        Text(
            "Sending to: " + GymRecipients.summaryText(target, state),
            modifier = Modifier.padding(start = 20.dp, top = 8.dp),
            color = LocalAppColors.current.mutedText,
            style = AppTypography.caption,
        )
    }
}
