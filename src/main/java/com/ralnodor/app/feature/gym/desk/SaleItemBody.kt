/*
 * Draws the finished sale's ReceiptPanel from the sell screen's states. It passes two callbacks
 * into those states. Its session line comes from sessionTicked and sessionProblem. No receipt only
 * nulls done. New sale builds a SaleStateUpdater of kind 0 over 22 of the states and lists, then
 * runs it once. The states are untyped here and cast where they are used, so each field must hold
 * the type its use expects.
 */
package com.ralnodor.app.feature.gym.desk

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import app.theme.AppColors
import com.ralnodor.app.feature.gym.GymSellRoute

/**
 * The finished sale's card ([ReceiptPanel]) with the sell screen's states, in the order
 * [SaleItemContent] hands them over. No receipt puts the finished sale away; New sale resets the
 * whole sale through [SaleStateUpdater].
 */
@Suppress("UNCHECKED_CAST")
class SaleItemBody(
    private val context: Context,
    private val sessionTicked: MutableState<*>,
    private val sessionProblem: MutableState<*>,
    private val emailing: MutableState<*>,
    private val discount: MutableState<*>,
    private val method1: MutableState<*>,
    private val split: MutableState<*>,
    private val method2: MutableState<*>,
    private val amount1: MutableState<*>,
    private val amount2: MutableState<*>,
    private val cashGiven: MutableState<*>,
    private val owing: MutableState<*>,
    private val member: MutableState<*>,
    private val guest: MutableState<*>,
    private val walkIn: MutableState<*>,
    private val memberSearch: MutableState<*>,
    private val who: MutableState<*>,
    private val done: MutableState<*>,
    private val cardSale: MutableState<*>,
    private val sessionOn: MutableState<*>,
    private val sessionGone: MutableState<*>,
    private val payMessage: MutableState<*>,
    private val cart: SnapshotStateList<*>,
    private val billTaps: SnapshotStateList<*>,
    private val navController: NavController,
    private val route: GymSellRoute,
    private val sale: Sale,
    private val gymId: String,
    private val colors: AppColors,
    private val cardOnFile: MutableState<*>,
    private val loadError: MutableState<*>,
    private val addedDropIn: MutableState<*>,
    private val shownReceipt: MutableState<*>,
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * The column scope goes unused; drawComposable uses the composer and change flags passed in.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            // sessionProblem must hold a String; the empty string means no problem. For example,
            // sessionTicked null with problem "x" gives marked false.
            val problem = sessionProblem.value as String
            // The session line: marked once the appointment is ticked off, not marked once ticking
            // it failed, nothing while neither happened.
            val marked = if (sessionTicked.value != null) true else if (problem.isNotEmpty()) false else null
            // navController must be a NavHostController at run time, or this cast throws. emailing
            // is passed on as the panel's MutableState<Sale?>.
            ReceiptPanel(
                navController as androidx.navigation.NavHostController, gymId, route, sale, marked, problem, colors, context,
                emailing as MutableState<Sale?>,
                onNoReceipt = { (done as MutableState<Sale?>).value = null },
                onNewSale = {
                    SaleStateUpdater(
                        cart, billTaps, discount, method1, split, method2, amount1, amount2, cashGiven, owing,
                        memberSearch, member, cardOnFile, walkIn, guest, who, cardSale, done, addedDropIn,
                        payMessage, shownReceipt, loadError, 0,
                    ).invoke()
                },
            )
        }
    }
}
