/*
 * Wraps SettleCard as a lazy list item body that takes the composer by hand. It holds the sell
 * screen's payment states and passes them through unchanged. SettleCard reads and writes those
 * states.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.theme.AppColors

/**
 * The sell list's "pay" item: the payment card ([SettleCard]) with the states the sell screen
 * keeps, in the order the list hands them over.
 */
class PayItem(
    val settings: DeskSettings,
    val cardOnFileAllowed: Boolean,
    val method: MutableState<String>,
    val cardOnFile: MutableState<CardOnFile?>,
    val paysByCard: Boolean,
    val amount1: MutableState<String>,
    val amount2: MutableState<String>,
    val totals: Totals,
    val currency: String,
    val billTaps: SnapshotStateList<Int>,
    val cashGiven: MutableState<String>,
    val payPlan: PayPlan,
    val sellable: Boolean,
    val owing: MutableState<Boolean>,
    val colors: AppColors,
    val split: MutableState<Boolean>,
    val method2: MutableState<String>,
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * The item scope goes unused; drawComposable uses the composer and change flags passed in.
     */
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            // The arguments are positional and must stay in SettleCard's order. Five of them are
            // MutableState<String> (method, amount1, amount2, cashGiven, method2), so the compiler
            // would not catch two of them swapped.
            SettleCard(
                settings, cardOnFileAllowed, method, cardOnFile, paysByCard, amount1, amount2, totals,
                currency, billTaps, cashGiven, payPlan, sellable, owing, colors, split, method2,
            )
        }
    }
}
