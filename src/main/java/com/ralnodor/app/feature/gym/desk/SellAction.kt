/*
 * Starts a desk sale as a plain no-argument function. invoke marks the sale busy, clears the last
 * problem and, unless the sale is for a session, the session status. It then launches
 * sellAndRefresh in the given scope with every held value and state holder, and returns without
 * waiting.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.ralnodor.app.feature.gym.GymSellRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements () -> Unit so an instance can serve as a click callback; discount, pay and
 * sessionInSale are fixed at construction, so changed values need a new instance.
 */
internal class SellAction(
    private val sessionInSale: Boolean,
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val problem: MutableState<String>,
    private val sessionTicked: MutableState<String?>,
    private val sessionProblem: MutableState<String>,
    private val gymId: String,
    private val customer: DeskCallback?,
    private val cart: SnapshotStateList<CartLine>,
    private val discount: Double,
    private val pay: PayPlan,
    private val cardSale: MutableState<Sale?>,
    private val done: MutableState<Sale?>,
    private val route: GymSellRoute,
    private val sessionOn: MutableState<Boolean>,
    private val billTaps: SnapshotStateList<Int>,
    private val discountText: MutableState<String>,
    private val method1: MutableState<String>,
    private val split: MutableState<Boolean>,
    private val amount1: MutableState<String>,
    private val amount2: MutableState<String>,
    private val cashGiven: MutableState<String>,
    private val owing: MutableState<Boolean>,
    private val desk: MutableState<DeskSales?>,
    private val guests: MutableState<List<Guest>>,
) : () -> Unit {
    override fun invoke() {
        // Set before the launch, so busy is already true when invoke returns, though the sale
        // itself runs later.
        busy.value = true
        problem.value = ""
        // A session sale keeps the earlier session tick and problem; any other sale clears both
        // first.
        if (!sessionInSale) {
            sessionTicked.value = null
            sessionProblem.value = ""
        }
        // invoke returns immediately; sellAndRefresh gets every state holder, including busy, to
        // update as the sale proceeds.
        scope.launch {
            // sessionInSale is passed on as forSession; an exception thrown here is not caught in
            // invoke and goes to the scope's handling.
            sellAndRefresh(
                gymId = gymId,
                customer = customer,
                cart = cart,
                discount = discount,
                pay = pay,
                forSession = sessionInSale,
                cardSale = cardSale,
                problem = problem,
                done = done,
                route = route,
                scope = scope,
                sessionOn = sessionOn,
                sessionProblem = sessionProblem,
                sessionTicked = sessionTicked,
                billTaps = billTaps,
                discountText = discountText,
                method1 = method1,
                split = split,
                amount1 = amount1,
                amount2 = amount2,
                cashGiven = cashGiven,
                owing = owing,
                desk = desk,
                guests = guests,
                busy = busy,
            )
        }
    }
}
