package com.ralnodor.app.feature.gym.desk

import analytics.Analytics
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.ralnodor.app.feature.gym.GymSellRoute
import errors.ErrorMessages
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Runs a sale, sends a pending card-present charge to the card step, and refreshes the desk afterwards. */
internal suspend fun sellAndRefresh(
    gymId: String,
    customer: DeskCallback?,
    cart: SnapshotStateList<CartLine>,
    discount: Double,
    pay: PayPlan,
    forSession: Boolean,
    cardSale: MutableState<Sale?>,
    problem: MutableState<String>,
    done: MutableState<Sale?>,
    route: GymSellRoute,
    scope: CoroutineScope,
    sessionOn: MutableState<Boolean>,
    sessionProblem: MutableState<String>,
    sessionTicked: MutableState<String?>,
    billTaps: SnapshotStateList<Int>,
    discountText: MutableState<String>,
    method1: MutableState<String>,
    split: MutableState<Boolean>,
    amount1: MutableState<String>,
    amount2: MutableState<String>,
    cashGiven: MutableState<String>,
    owing: MutableState<Boolean>,
    desk: MutableState<DeskSales?>,
    guests: MutableState<List<Guest>>,
    busy: MutableState<Boolean>,
) {
    try {
        val sale = DeskServerImpl.instance.sell(
            gymId,
            customer,
            cart.toList(),
            discount,
            payments = pay.payments,
        )

        // A pending card-present sale still waits for the card to be presented.
        if (
            sale.status == "pending" &&
            pay.payments?.any { it.method == "card_present" } == true
        ) {
            // The cart is kept and no result is recorded yet; the card step finishes this sale.
            cardSale.value = sale
        } else if (sale.status == "failed") {
            // A decline shows its reason and leaves the cart as it is, so the sale can
            // simply be run again.
            Analytics.recordPaymentResult(1)
            problem.value = ("The card didn’t go through: ${sale.failure ?: "Card declined"}. " +
                    "Nothing was charged. Try the card again, or pick another way to pay.")
                .trim()
        } else {
            Analytics.recordPaymentResult(0)
            done.value = sale
            // The session is ticked only for a completed sale, before the till is cleared.
            tickSession(
                route,
                scope,
                sessionOn,
                gymId,
                sessionTicked,
                sessionProblem,
                sale,
                forSession,
            )

            // The till clears for the next ticket.
            resetPaymentFields(
                cart,
                billTaps,
                discountText,
                method1,
                split,
                amount1,
                amount2,
                cashGiven,
                owing,
            )
        }

        // The desk is reloaded after every attempt.
        loadDesk(gymId, desk, guests)
    } catch (error: Exception) {
        val cause = error.cause
        // Cancellation, direct or wrapped as the cause, is rethrown so the coroutine stops instead
        // of the cancel being shown as a payment problem; the identity check skips an error that
        // is its own cause.
        if (
            error is CancellationException ||
            (cause != null && cause !== error && ErrorMessages.isCancellation(cause))
        ) throw error
        // A thrown error is recorded with the same failed result as a decline.
        Analytics.recordPaymentResult(1)
        // A DeskFailure with a message is shown as it stands; anything else gets the generic user
        // message.
        problem.value = (error as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(error)
    } finally {
        // Runs after success, decline, error and cancellation alike, so the screen never stays
        // locked as busy.
        busy.value = false
    }
}
