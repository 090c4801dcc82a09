/*
 * Builds the end of the sell form as a column: an optional muted hint, an optional error line in
 * the danger color, and a PrimaryButton. The button's label gives totals.paidCents in the
 * currency, and a click runs a SellAction. The hint comes from the buyer, needsMember and the
 * totals' problem text, checked in that order. The SellAction captures the buyer, totals, cart,
 * rate, route and every form state holder, and it is rebuilt only when a check on one of them
 * returns true; the button's loading value is read from loadingState on each pass.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.*
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.GymSellRoute
import com.ralnodor.app.ui.components.Buttons
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KFunction
import support.Outlined
import app.theme.AppColors
import theme.AppType
import theme.TypeHelpers

/**
 * needsMember, colors, currency and enabled only shape what is drawn; every other parameter is
 * passed on unchanged to SellAction.
 */
class SellSummaryItem(
    val buyer: DeskCallback?,
    val needsMember: Boolean,
    val totals: PayPlan,
    val colors: AppColors,
    val currency: String,
    val chargeFlag: Boolean,
    val intentIdState: androidx.compose.runtime.MutableState<String?>,
    val readerState: androidx.compose.runtime.MutableState<String>,
    val coroutineScope: CoroutineScope,
    val gymId: String,
    val cart: androidx.compose.runtime.snapshots.SnapshotStateList<CartLine>,
    val rate: Double,
    val customerState: androidx.compose.runtime.MutableState<Sale?>,
    val guestNameState: androidx.compose.runtime.MutableState<Sale?>,
    val route: GymSellRoute,
    val sellerState: androidx.compose.runtime.MutableState<Boolean>,
    val discountState: androidx.compose.runtime.MutableState<String>,
    val paymentMethodState: androidx.compose.runtime.MutableState<String>,
    val membershipState: androidx.compose.runtime.MutableState<Boolean>,
    val nameState: androidx.compose.runtime.MutableState<String>,
    val emailState: androidx.compose.runtime.MutableState<String>,
    val phoneState: androidx.compose.runtime.MutableState<String>,
    val lineItems: androidx.compose.runtime.snapshots.SnapshotStateList<Int>,
    val noteState: androidx.compose.runtime.MutableState<Boolean>,
    val enabled: Boolean,
    val errorState: androidx.compose.runtime.MutableState<String>,
    val loadingState: androidx.compose.runtime.MutableState<Boolean>,
    val successState: androidx.compose.runtime.MutableState<DeskSales?>,
    val receiptState: androidx.compose.runtime.MutableState<List<Guest>>,
) : Function3<Any, androidx.compose.runtime.i, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(itemScope: Any, composer: androidx.compose.runtime.i, changed: Int) {
        // When the masked flags equal 16 and D() returns true, only Q() is called; otherwise the
        // column is built.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            val spacing = 8f
            val arrangement = androidx.compose.foundation.layout.h.g(spacing)
            val modifier = androidx.compose.ui.m_2.a
            val padded = androidx.compose.foundation.layout.c_2.v(modifier, 0.0f, spacing, 1)
            // The column has h.g(8) spacing and Alignment.Start. Its a0() block is matched by the
            // q(true) at the end of invoke, and each W below by the q(false) after it.
            val column = androidx.compose.foundation.layout.q_2.a(arrangement, androidx.compose.ui.Alignment.Start, composer, 6)
            val composerImpl = composer as androidx.compose.runtime.m_2
            val keyHash = composerImpl.P
            val locals = composerImpl.n()
            val materialized = androidx.compose.ui.a_2.d(composer, padded)
            val factory = androidx.compose.ui.node.g_2.b
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(factory)
            } else {
                composerImpl.j0()
            }
            androidx.compose.runtime.c_2.O(composer, column, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
            val setKeyHash = androidx.compose.ui.node.g_2.g
            if (composerImpl.O || composerImpl.M() != keyHash) {
                Outlined.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
            val totals = this.totals
            val nameState = this.nameState
            val emailState = this.emailState
            val phoneState = this.phoneState
            val buyer = this.buyer
            // The totals' warning only shows once any contact field has been filled in.
            val hint: String? = if (buyer == null) {
                "Pick who\u2019s buying first."
            } else if (needsMember) {
                "A membership fee is for members. Pick the member first."
            } else {
                val warning = totals.problem
                // Each field is cast to String and tested for length, so only an empty string
                // counts as unfilled; a single space already counts as filled.
                if (warning != null && ((nameState.value as String).length > 0 || (phoneState.value as String).length > 0
                        || (emailState.value as String).length > 0)
                ) {
                    warning
                } else {
                    null
                }
            }
            composerImpl.W(1571992823)
            val colors = this.colors
            // The hint and the error are independent, so both lines can show at once; the error
            // uses bodyMedium at weight 600.
            if (hint != null) {
                val style = AppType.bodySmall
                val color = colors.muted
                androidx.compose.material3.O0_2.b(
                    hint, androidx.compose.foundation.layout.c_2.v(modifier, 20f, 0.0f, 2), color, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528,
                )
            }
            composerImpl.q(false)
            composerImpl.W(1571997598)
            val errorState = this.errorState
            // An empty string means no error, so setting errorState to "" hides the line.
            if ((errorState.value as String).length > 0) {
                val error = errorState.value as String
                val style = TypeHelpers.withWeight(AppType.bodyMedium, androidx.compose.ui.text.font.FontWeight.W600)
                val color = colors.danger
                androidx.compose.material3.O0_2.b(
                    error, androidx.compose.foundation.layout.c_2.v(modifier, 20f, 0.0f, 2), color,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528,
                )
            }
            composerImpl.q(false)
            val paymentMethodState = this.paymentMethodState
            // Only the exact value "card_present" switches to the card label. Null or any other
            // method gives the "Charge" label. Both labels show totals.paidCents, what these
            // payments take, formatted with the currency.
            val byCard = paymentMethodState.value as String? == "card_present"
            // Both labels show the same amount; only the wording and the helper that joins the
            // pieces differ.
            val amount = totals.paidCents
            val currency = this.currency
            val label = if (byCard) {
                Outlined.concat("Take ", ReceiptFormat.formatMoney(amount, currency), " by card")
            } else {
                CalendarUtils.concatTwo("Charge ", ReceiptFormat.formatMoney(amount, currency))
            }
            composerImpl.W(1572010564)
            val chargeFlag = this.chargeFlag
            // All 25 inputs that SellAction captures are checked, and the checks are joined with
            // or, so each one runs on every pass. If none returns true and the value read back is
            // not Composer.Empty, the earlier SellAction is reused with its old captures, so any
            // new SellAction argument needs its own check here.
            val invalid = composerImpl.h(chargeFlag) or
                composerImpl.g(intentIdState) or
                composerImpl.g(readerState) or
                composerImpl.i(coroutineScope) or
                composerImpl.g(gymId) or
                composerImpl.i(buyer) or
                composerImpl.g(cart) or
                composerImpl.c(rate) or
                composerImpl.i(totals) or
                composerImpl.g(customerState) or
                composerImpl.g(guestNameState) or
                composerImpl.g(route) or
                composerImpl.g(sellerState) or
                composerImpl.g(discountState) or
                composerImpl.g(paymentMethodState) or
                composerImpl.g(membershipState) or
                composerImpl.g(nameState) or
                composerImpl.g(emailState) or
                composerImpl.g(phoneState) or
                composerImpl.g(lineItems) or
                composerImpl.g(noteState) or
                composerImpl.g(loadingState) or
                composerImpl.g(errorState) or
                composerImpl.g(successState) or
                composerImpl.g(receiptState)
            var onCharge = composerImpl.M()
            val loadingState = this.loadingState
            if (invalid || onCharge === androidx.compose.runtime.Composer.Empty) {
                onCharge = SellAction(
                    chargeFlag, coroutineScope, loadingState, errorState, intentIdState, readerState, gymId, buyer,
                    cart, rate, totals, customerState, guestNameState, route, sellerState, lineItems, discountState,
                    paymentMethodState, membershipState, nameState, emailState, phoneState, noteState,
                    successState, receiptState,
                )
                composerImpl.g0(onCharge)
            }
            val chargeFunction = onCharge
            composerImpl.q(false)
            val onClick = chargeFunction as Function0<Unit>
            // loading comes from loadingState, and enabled comes only from the constructor; the
            // hint above changes neither.
            val loading = loadingState.value as Boolean
            Buttons.PrimaryButton(label, onClick, null, enabled, null, loading, composer, 0, 20)
            // Matches the column's a0() block at the top of invoke.
            composerImpl.q(true)
        }
    }
}
