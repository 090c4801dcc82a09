package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.f0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefundClickAction(
    val refunding: f0_2<Boolean>,
    val scope: CoroutineScope,
    val busy: f0_2<Boolean>,
    val onRefunded: kotlin.jvm.functions.Function1<Any?, kotlin.Unit>,
    val sale: Sale,
    val sku: java.util.LinkedHashMap<*, *>,
    val price: f0_2<*>,
    val statusState: f0_2<*>,
) : () -> Unit {

    override fun invoke() {
        // Both flags change on the click itself, before the launched refund starts.
        refunding.value = false

        val busy = this.busy
        busy.value = true

        val sale = this.sale
        val sku = this.sku
        val price = this.price
        val statusState = this.statusState
        val onRefunded = this.onRefunded

        scope.launch {
            refundSale({ onRefunded.invoke(it) }, sale, sku as Map<String, Int>, price as f0_2<String>, statusState as f0_2<String>, busy)
        }
    }
}
