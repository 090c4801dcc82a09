/*
 * Builds the entries of the desk screen's lazy list in a fixed order, each added with its own
 * string name, and chooses which entries to include from the shared state holders at the moment
 * invoke runs. The "who" and "products" entries and the final "end" entry are always present. The
 * others depend on state: today's summary and the sales list need loaded sales, the "done" entry
 * needs a completed sale, "session-gone" needs a non-empty session id, and the cart block needs a
 * non-empty cart. Many holders are passed to several entries, so a write made inside one entry,
 * such as to cardState or saleState, changes which entries the next call adds.
 */
package com.ralnodor.app.feature.gym.desk

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.ralnodor.app.ScreenContentLambda as AppItems
import com.ralnodor.app.feature.calendar.CalendarComposable
import com.ralnodor.app.feature.gym.GymSellRoute
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors

/**
 * Acts as the list-building function itself. Every field is passed through to one or more entry
 * objects, and only a few are read here to decide which entries appear.
 */
class DeskListContent(
    val showSession: Boolean,
    val cartItems: SnapshotStateList<CartLine>,
    val salesState: MutableState<DeskSales?>,
    val currency: String,
    val colors: AppColors,
    val saleState: MutableState<Sale?>,
    val navController: androidx.navigation.NavHostController,
    val routeId: String,
    val sellRoute: GymSellRoute,
    val cartState: MutableState<String?>,
    val guestState: MutableState<String>,
    val context: Context,
    val paymentState: MutableState<Sale?>,
    val dueState: MutableState<String>,
    val changeState: MutableState<String>,
    val tenderState: MutableState<Boolean>,
    val receiptState: MutableState<String>,
    val approvalState: MutableState<String>,
    val customerNameState: MutableState<String>,
    val emailState: MutableState<String>,
    val selectedItems: SnapshotStateList<Int>,
    val phoneState: MutableState<Boolean>,
    val discountState: MutableState<Pair<String, String>?>,
    val taxState: MutableState<Pair<String, String>?>,
    val tipState: MutableState<String>,
    val notesState: MutableState<String>,
    val methodState: MutableState<String>,
    val cardState: MutableState<Sale?>,
    val checkState: MutableState<Boolean>,
    val sessionState: MutableState<String>,
    val endState: MutableState<String>,
    val rows: List<Pair<String, String>>,
    val productsState: MutableState<CardOnFile?>,
    val settings: DeskSettings,
    val whoState: MutableState<List<Guest>>,
    val productState: MutableState<List<DeskProduct>>,
    val priceState: MutableState<String?>,
    val stockState: MutableState<Boolean>,
    val cartStore: Totals,
    val amountDue: Double,
    val quantity: Int,
    val scope: CoroutineScope,
    val canPay: Boolean,
    val payNow: Boolean,
    val paymentOptions: PayPlan,
    val canCharge: Boolean,
    val chargeOptions: DeskCallback?,
    val isRefundable: Boolean,
    val isPartial: Boolean,
    val lastError: MutableState<Boolean>,
    val loadError: MutableState<String>,
    val addedDropIn: MutableState<Boolean>,
    val shownReceipt: MutableState<String?>
) : Function1<LazyListScope, Unit> {
    override fun invoke(list: LazyListScope) {
        val sales = salesState.value
        // A null salesState, for example before sales are loaded, leaves out the summary line. A
        // non-null value is also checked again below for the sales list.
        if (sales != null) {
            val todayItem = TodaySummaryItem(sales, currency, colors)
            androidx.compose.foundation.lazy.lazyItem(list, "today", a_2(todayItem, true, 734261542), 2)
        }
        val completedSale = saleState.value
        // saleState holds the finished sale. While it is non-null the "done" entry appears ahead
        // of the entry for choosing who is buying, and it gets saleState itself so that it can
        // change or clear it.
        if (completedSale != null) {
            val doneItem = SaleItemContent(
                context,
                cartState,
                guestState,
                paymentState,
                dueState,
                changeState,
                tenderState,
                receiptState,
                approvalState,
                customerNameState,
                emailState,
                phoneState,
                discountState,
                taxState,
                tipState,
                notesState,
                methodState,
                saleState,
                cardState,
                checkState,
                sessionState,
                endState,
                cartItems,
                selectedItems,
                navController,
                sellRoute,
                completedSale,
                routeId,
                colors,
                productsState,
                loadError,
                addedDropIn,
                shownReceipt
            )
            androidx.compose.foundation.lazy.lazyItem(list, "done", a_2(doneItem, true, -205823431), 2)
        }
        // DeskPaymentContent takes these holders typed as MutableState<Any?>, so each typed holder
        // is cast as it is passed in; whoState and the other arguments keep their types.
        val whoItem = DeskPaymentContent(
            methodState as MutableState<Any?>,
            notesState as MutableState<Any?>,
            rows,
            endState as MutableState<Any?>,
            discountState as MutableState<Any?>,
            productsState as MutableState<Any?>,
            settings,
            colors,
            navController,
            routeId,
            whoState,
            taxState as MutableState<Any?>,
            tipState as MutableState<Any?>
        )
        androidx.compose.foundation.lazy.lazyItem(list, "who", a_2(whoItem, true, -1858680204), 2)
        val productsItem = DeskLambda(
            productState,
            priceState,
            colors,
            stockState,
            currency,
            cardState,
            saleState,
            cartItems
        )
        androidx.compose.foundation.lazy.lazyItem(list, "products", a_2(productsItem, true, 1590074077), 2)
        val shownSessionId = sessionState.value
        // Only a non-empty session id adds this entry. An empty string means no session, and
        // nothing is shown.
        if (shownSessionId.length > 0) {
            val sessionGoneItem = CalendarComposable(colors, sessionState as MutableState<Any?>, 11)
            androidx.compose.foundation.lazy.lazyItem(list, "session-gone", a_2(sessionGoneItem, true, 847533410), 2)
        }
        // showSession comes from the constructor rather than from a state holder, so this entry
        // changes only when a new DeskListContent is built.
        if (showSession) {
            val sessionItem = AppItems(8, sellRoute, colors)
            androidx.compose.foundation.lazy.lazyItem(list, "session", a_2(sessionItem, true, 729896641), 2)
        }
        // Everything from here to the end of the block depends on the cart having at least one
        // line. With an empty cart there is no cart, totals, card-wait, pay or charge entry.
        if (!cartItems.isEmpty()) {
            val cartItem = SaleListContent(cartItems, dueState, cartStore, currency, colors, 1)
            androidx.compose.foundation.lazy.lazyItem(list, "cart", a_2(cartItem, true, 612259872), 2)
            val totalsItem = TotalsContent(cartStore, currency, amountDue, settings, quantity, 1)
            androidx.compose.foundation.lazy.lazyItem(list, "totals", a_2(totalsItem, true, 1553191689), 2)
            // The value is read once and used for both checks below, so "card-wait" and the "pay"
            // plus "charge" pair never appear together. For example, with two cart lines and a
            // null cardState the entries are cart, totals, pay and charge; with a card sale in
            // cardState they are cart, totals and card-wait.
            val liveCardSale = cardState.value
            if (liveCardSale != null) {
                val cardWaitItem = DeskItemContent(
                    routeId,
                    liveCardSale,
                    cardState,
                    saleState,
                    sellRoute,
                    checkState,
                    scope,
                    cartState,
                    guestState,
                    showSession,
                    cartItems,
                    dueState,
                    changeState,
                    tenderState,
                    approvalState,
                    customerNameState,
                    emailState,
                    selectedItems,
                    phoneState,
                    salesState,
                    whoState
                )
                androidx.compose.foundation.lazy.lazyItem(list, "card-wait", a_2(cardWaitItem, true, -1263767451), 2)
            } else {
                // PayItem gets the totals store, settings and payment flags but not cardState, so
                // starting a card charge happens in the other entries that hold cardState.
                val payItem = PayItem(
                    settings,
                    canPay,
                    changeState,
                    productsState,
                    payNow,
                    approvalState,
                    customerNameState,
                    cartStore,
                    currency,
                    selectedItems,
                    emailState,
                    paymentOptions,
                    canCharge,
                    phoneState,
                    colors,
                    tenderState,
                    receiptState
                )
                androidx.compose.foundation.lazy.lazyItem(list, "pay", a_2(payItem, true, 510560508), 2)
            }
            if (liveCardSale == null) {
                // SellSummaryItem receives cardState, saleState and salesState. Writing cardState
                // from here swaps "pay" and "charge" for "card-wait" when the list is next built.
                val chargeItem = SellSummaryItem(
                    chargeOptions,
                    isRefundable,
                    paymentOptions,
                    colors,
                    currency,
                    showSession,
                    cartState,
                    guestState,
                    scope,
                    routeId,
                    cartItems,
                    amountDue,
                    cardState,
                    saleState,
                    sellRoute,
                    checkState,
                    dueState,
                    changeState,
                    tenderState,
                    approvalState,
                    customerNameState,
                    emailState,
                    selectedItems,
                    phoneState,
                    isPartial,
                    endState,
                    lastError,
                    salesState,
                    whoState
                )
                androidx.compose.foundation.lazy.lazyItem(list, "charge", a_2(chargeItem, true, -1717768690), 2)
            }
        }
        // A null sales list and an empty sales list are treated alike: both leave out the "sales"
        // entry.
        val loadedSales = salesState.value
        if (loadedSales != null) {
            loadedSales.sales?.let { saleRows ->
                if (saleRows.isEmpty()) null else saleRows
            }?.let { nonEmpty ->
                val salesItem: @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = { TodaySalesHeaderLambda(nonEmpty, navController, routeId, colors)(this) }
                androidx.compose.foundation.lazy.lazyItem(list, "sales", salesItem, 2)
            }
        }
        // "end" is always the last entry. It reuses the shared DeskSpacerItem.spacerItem instead of
        // building a new one each call.
        androidx.compose.foundation.lazy.lazyItem(list, "end", DeskSpacerItem.spacerItem, 2)
    }
}
