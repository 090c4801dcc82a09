/*
 * Handles a refund confirmation click. It clears refunding, sets busy, then launches refundSale in
 * scope with the sale, the sku map, the price and status states, busy, and a callback that
 * forwards to onRefunded.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefundClickAction(
    val refunding: MutableState<Boolean>,
    val scope: CoroutineScope,
    val busy: MutableState<Boolean>,
    val onRefunded: kotlin.jvm.functions.Function1<Any?, kotlin.Unit>,
    val sale: Sale,
    val sku: java.util.LinkedHashMap<*, *>,
    val price: MutableState<*>,
    val statusState: MutableState<*>,
) : () -> Unit {

    override fun invoke() {
        refunding.value = false

        val busy = this.busy
        busy.value = true

        val sale = this.sale
        val sku = this.sku
        val price = this.price
        val statusState = this.statusState
        val onRefunded = this.onRefunded

        scope.launch {
            // These generic casts are unchecked, so a map or state with other element types passes
            // here and fails only where a value is used.
            refundSale({ onRefunded.invoke(it) }, sale, sku as Map<String, Int>, price as MutableState<String>, statusState as MutableState<String>, busy)
        }
    }
}
