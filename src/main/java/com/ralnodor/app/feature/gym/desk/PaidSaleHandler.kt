/*
 * Callback that runs when a sale is paid. It clears errorState and publishes the paid sale in
 * saleState. It then hands the route, cart, customer and amount state to tickSession, and the cart
 * lines, guests and payment fields to resetPaymentFields. Last, it launches loadDesk with
 * customerId, tokenState and readerState on scope, so invoke returns before that load finishes.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.stripe.stripeterminal.external.models.Reader
import com.ralnodor.app.feature.gym.GymSellRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PaidSaleHandler(
    private val sellEnabled: Boolean,
    private val scope: CoroutineScope,
    private val errorState: MutableState<Sale?>,
    private val saleState: MutableState<Sale?>,
    private val route: GymSellRoute,
    private val cartState: MutableState<Boolean>,
    private val customerId: String,
    private val amountState: MutableState<String?>,
    private val tipState: MutableState<String>,
    private val cartLines: SnapshotStateList<CartLine>,
    private val guestList: SnapshotStateList<Int>,
    private val quantityState: MutableState<String>,
    private val taxState: MutableState<String>,
    private val totalState: MutableState<Boolean>,
    private val discountState: MutableState<String>,
    private val paymentState: MutableState<String>,
    private val receiptState: MutableState<String>,
    private val statusState: MutableState<Boolean>,
    private val tokenState: MutableState<DeskSales?>,
    private val readerState: MutableState<List<Guest>>
) : Function1<Sale, Unit> {
    /**
     * The steps run in order on the caller's thread. errorState is cleared before saleState is
     * set, and the load is launched only after the fields are reset.
     */
    override fun invoke(paid: Sale) {
        errorState.value = null
        saleState.value = paid
        tickSession(route, scope, cartState, customerId, amountState, tipState, paid, sellEnabled)
        resetPaymentFields(cartLines, guestList, quantityState, taxState, totalState, discountState, paymentState, receiptState, statusState)
        scope.launch { loadDesk(customerId, tokenState, readerState) }
    }
}
