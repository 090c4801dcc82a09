/*
 * Lazy-list item body that shows CardWaitingCard for one sale and wires a paid callback and a
 * dismiss callback into it. The constructor captures every state holder the paid path touches.
 * invoke remembers a PaidSaleHandler built from them and a BillingStateAction over errorState,
 * each in its own replaceable group, so both callbacks keep their identity across recompositions.
 * Each is rebuilt only when a value it captures changes.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.stripe.stripeterminal.external.models.Reader
import com.ralnodor.app.feature.gym.GymSellRoute
import com.ralnodor.app.feature.gym.billing.BillingStateAction
import kotlinx.coroutines.CoroutineScope

class DeskItemContent(
    private val title: String,
    private val sale: Sale,
    private val errorState: MutableState<Sale?>,
    private val saleState: MutableState<Sale?>,
    private val route: GymSellRoute,
    private val cartState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val tipState: MutableState<String?>,
    private val amountState: MutableState<String>,
    private val sellEnabled: Boolean,
    private val cartLines: SnapshotStateList<CartLine>,
    private val quantityState: MutableState<String>,
    private val taxState: MutableState<String>,
    private val totalState: MutableState<Boolean>,
    private val discountState: MutableState<String>,
    private val paymentState: MutableState<String>,
    private val receiptState: MutableState<String>,
    private val guestList: SnapshotStateList<Int>,
    private val statusState: MutableState<Boolean>,
    private val tokenState: MutableState<DeskSales?>,
    private val readerState: MutableState<List<Guest>>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        intValue: Int
    ) {
        // intValue carries the caller's change knowledge. With 16, "and 17" gives 16, and together
        // with composer.skipping the whole body is skipped. With 17 it gives 17, so the body is
        // composed.
        if (intValue and 17 != 16 || !composer.skipping) {

            composer.startReplaceableGroup(-1163891693)
            // Kotlin's Boolean or does not short-circuit, so every changed call runs on every
            // composition. Each call stores its argument in the slot table, and skipping some of
            // them would misalign the remembered slots that follow.
            val errorChanged = composer.changed(errorState)
            val saleChanged = composer.changed(saleState) or errorChanged
            val routeChanged = composer.changed(route) or saleChanged
            val cartChanged = composer.changed(cartState) or routeChanged or composer.changedInstance(scope)
            val tipChanged = composer.changed(tipState) or cartChanged
            val titleChanged = composer.changed(title) or tipChanged
            val amountChanged = composer.changed(amountState) or titleChanged or composer.changed(sellEnabled)
            val linesChanged = composer.changed(cartLines) or amountChanged
            val quantityChanged = composer.changed(quantityState) or linesChanged
            val taxChanged = composer.changed(taxState) or quantityChanged
            val totalChanged = composer.changed(totalState) or taxChanged
            val discountChanged = composer.changed(discountState) or totalChanged
            val paymentChanged = composer.changed(paymentState) or discountChanged
            val receiptChanged = composer.changed(receiptState) or paymentChanged
            val guestsChanged = composer.changed(guestList) or receiptChanged
            val anyChanged = composer.changed(statusState) or guestsChanged or composer.changed(tokenState) or composer.changed(readerState)
            // On the first composition rememberedValue returns Composer.Empty, which forces the
            // first build below.
            var handler = composer.rememberedValue()
            val empty = Composer.Empty
            if (anyChanged || handler == empty) {
                // title goes into the handler's customerId position. tipState and amountState fill
                // its amountState and tipState positions, in that order.
                handler = PaidSaleHandler(sellEnabled, scope, errorState, saleState, route, cartState, title, tipState, amountState, cartLines, guestList, quantityState, taxState, totalState, discountState, paymentState, receiptState, statusState, tokenState, readerState)
                composer.updateRememberedValue(handler)
            }
            val onPaid = handler as Function1<Sale?, Unit?>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1163878894)
            val errorStateChanged = composer.changed(errorState)
            var dismissAction = composer.rememberedValue()
            if (errorStateChanged || dismissAction == empty) {
                dismissAction = BillingStateAction(errorState, 19)
                composer.updateRememberedValue(dismissAction)
            }
            val onDismiss = dismissAction as Function0<Unit?>
            composer.endReplaceableGroup()
            // A change mask of 0 tells CardWaitingCard nothing about its arguments, so it compares
            // them itself.
            CardWaitingCard(title, sale, onPaid, onDismiss, composer, 0)
        } else {
            // Nothing changed and skipping is allowed, so the output this group produced before is
            // kept.
            composer.skipToGroupEnd()
        }
    }
}
