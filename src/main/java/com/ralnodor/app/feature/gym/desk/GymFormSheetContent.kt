/*
 * Adds two items to a lazy list. The first is an amount block built from the sale, the price and
 * the amount, method and note states. The second is a submit block that gets the same amountState
 * along with the error and submitting states, the scope and onDone, so both items share one amount
 * value.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import theme.Palette

class GymFormSheetContent(
    val sale: Sale,
    val sku: Int?,
    val price: Int,
    val colors: Palette,
    val enabled: Boolean,
    val amountState: MutableState<Any?>,
    val methodState: MutableState<Any?>,
    val noteState: MutableState<Any?>,
    val scope: CoroutineScope,
    val onDone: kotlin.jvm.functions.Function1<Any?, kotlin.Unit>,
    val errorState: MutableState<Any?>,
    val submittingState: MutableState<Any?>,
) : kotlin.jvm.functions.Function1<Any?, Unit> {

    override fun invoke(lazyScope: Any?) {
        // The argument must be a LazyListScope; anything else throws ClassCastException before any
        // item is added.
        val listScope = lazyScope as LazyListScope

        run {
            val amountContent = DeskAmountContent(sale, sku, price, colors, enabled, amountState, methodState, noteState)
            androidx.compose.foundation.lazy.lazyItem(listScope, null, androidx.compose.runtime.internal.a_2(amountContent, true, 1895013045), 3)
            val submitContent = DeskSubmitContent(colors, price, sale, scope, onDone, sku, errorState, submittingState, amountState)
            androidx.compose.foundation.lazy.lazyItem(listScope, null, androidx.compose.runtime.internal.a_2(submitContent, true, 911727596), 3)
        }
    }
}
