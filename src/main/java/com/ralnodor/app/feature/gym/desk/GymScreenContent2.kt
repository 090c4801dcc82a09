/*
 * Builds the body of a GymUiComponents.CollapsibleSection from two cached callbacks. A suspend
 * loader that calls reloadReceiptScreen is remembered against saleId, isReturnMode and
 * customerName. A GymListContentLambda is remembered against isReturnMode, palette, sale and
 * context. Each is rebuilt only when one of its own keys changes, and both are passed to
 * CollapsibleSection: the loader as its second argument and the line action as its fifth.
 */
package com.ralnodor.app.feature.gym.desk

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.theme.AppColors

class GymScreenContent2(
    private val saleId: String,
    private val isReturnMode: Boolean,
    private val customerName: String,
    private val palette: AppColors,
    private val sale: Sale,
    private val context: Context,
    private val cashState: MutableState<Sale?>,
    private val cardState: MutableState<DeskSettings?>,
    private val returnedLines: MutableState<String>,
    private val errorMessage: MutableState<String>,
    private val chequeState: MutableState<String>,
    private val otherState: MutableState<String>,
    private val notesState: MutableState<String>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips the whole body when the change flags mask to 16 and the composer allows skipping.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.startReplaceableGroup(-485201720)
        // Bitwise or is used instead of || so every changed call runs on each pass. The composer
        // then compares and stores all three keys in the same slots every time.
        val receiptKeysChanged =
            composer.changed(saleId) or
                composer.changed(isReturnMode) or
                composer.changed(customerName)
        var loadAction = composer.rememberedValue()
        if (receiptKeysChanged || loadAction === Composer.Empty) {
            // The lambda captures the state holders as they are when it is built.
            // reloadReceiptScreen receives them as its sale, settings and problem targets.
            loadAction =
                suspend {
                    reloadReceiptScreen(
                        saleId = saleId,
                        staff = isReturnMode,
                        sale = cashState,
                        gymId = customerName,
                        settings = cardState,
                        problem = returnedLines,
                    )
                }
            composer.updateRememberedValue(loadAction)
        }
        @Suppress("UNCHECKED_CAST")
        val onLoad = loadAction as suspend () -> Unit
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-485198784)
        val paletteSaleChanged =
            composer.changed(palette) or
                composer.changedInstance(sale) or
                composer.changedInstance(context)
        // isReturnMode is checked again because this group keeps its own slots, separate from the
        // loader's group.
        val actionKeysChanged =
            composer.changed(isReturnMode) or
                paletteSaleChanged
        var lineAction = composer.rememberedValue()
        if (actionKeysChanged || lineAction === Composer.Empty) {
            // Several states are passed under parameter names that differ from this class's field
            // names. For example, returnedLines goes in as searchQuery and notesState as
            // errorState.
            lineAction =
                GymListContentLambda(
                    sale = sale,
                    searchQuery = returnedLines,
                    colors = palette,
                    guestQuery = errorMessage,
                    canEdit = isReturnMode,
                    context = context,
                    receiptState = chequeState,
                    selectionState = otherState,
                    dialogState = cardState,
                    errorState = notesState,
                )
            composer.updateRememberedValue(lineAction)
        }
        @Suppress("UNCHECKED_CAST")
        val onLineAction = lineAction as (Any?) -> Unit
        composer.endReplaceableGroup()
        GymUiComponents.CollapsibleSection(
            null,
            onLoad,
            null,
            null,
            onLineAction,
            composer,
            0,
            13,
        )
    }
}
