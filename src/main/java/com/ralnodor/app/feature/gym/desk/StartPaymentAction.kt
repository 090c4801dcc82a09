/*
 * Starts paying the remaining amount of a sale: it opens the sheet at once, then launches
 * takeTheRest in the given coroutine scope with the sale, amounts and shared state holders.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementing () -> Unit lets an instance be passed directly as a click handler.
 */
internal class StartPaymentAction(
    private val scope: CoroutineScope,
    private val isSheetOpen: MutableState<Boolean>,
    private val onComplete: (Sale) -> Unit,
    private val sale: Sale,
    private val restCents: Int,
    private val tipAmount: Int?,
    private val selectedKind: MutableState<String>,
    private val errorState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The sheet opens before the coroutine starts, so the UI changes without waiting for
        // takeTheRest.
        isSheetOpen.value = true
        scope.launch {
            takeTheRest(
                onComplete,
                sale,
                restCents,
                tipAmount,
                selectedKind,
                errorState,
                isSheetOpen
            )
        }
    }
}
