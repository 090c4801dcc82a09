/*
 * Computes and draws the body of the gym desk sell screen. Once desk settings are present, it
 * prices every cart line into a Totals summary and builds a PayPlan from the chosen payment
 * methods and typed amounts. It then decides whether the sale can be paid and hands all of this to
 * a collapsible list section. While settings are null, it shows the error message instead, or a
 * loading placeholder when there is none. Every derived value is recomputed on each call, but the
 * loader action and the DeskListContent object are remembered and rebuilt only when their inputs
 * change.
 */
package com.ralnodor.app.feature.gym.desk

import android.content.Context
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.O0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.m_2
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymSellRoute
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import io.sentry.config.a_2
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors
import theme.DeskTypography
import app.theme.TypeScale
import util.AppHelpers

/**
 * Implements Function3 over ColumnScope, Composer and an Int, so an instance can serve as the
 * content lambda of a column. The MutableState fields are read on each invoke, so typed input
 * flows straight into new totals and a new payment plan.
 */
class GymSellScreenContent(
    val settings: DeskSettings?,
    val theme: AppColors,
    val lines: SnapshotStateList<CartLine>,
    val saleKey: String,
    val clientName: MutableState<Sale?>,
    val lazyListState: LazyListState,
    val navController: NavHostController,
    val routeState: MutableState<String?>,
    val route: GymSellRoute,
    val memberState: MutableState<String>,
    val context: Context,
    val discountInput: MutableState<String>,
    val paymentMethod1: MutableState<String>,
    val splitEnabled: MutableState<Boolean>,
    val paymentMethod2: MutableState<String>,
    val amount1: MutableState<String>,
    val amount2: MutableState<String>,
    val cashGiven: MutableState<String>,
    val cartLines: SnapshotStateList<Int>,
    val leaveRestOwing: MutableState<Boolean>,
    val memberSelection: MutableState<Pair<String, String>?>,
    val guestSelection: MutableState<Pair<String, String>?>,
    val customerEmail: MutableState<String>,
    val noteState: MutableState<String>,
    val customerType: MutableState<String>,
    val confirmState: MutableState<Sale?>,
    val tipState: MutableState<Boolean>,
    val tipAmountState: MutableState<String>,
    val products: List<Pair<String, String>>,
    val dueDateState: MutableState<String?>,
    val isReadOnly: Boolean,
    val scope: CoroutineScope,
    val taxEnabled: Boolean,
    val isMember: Boolean,
    val isPrinting: Boolean,
    val errorMessageState: MutableState<String>,
    val hasPendingChange: MutableState<Boolean>,
    val draftState: MutableState<DeskSettings?>,
    val quantityState: MutableState<List<DeskProduct>>,
    val priceState: MutableState<Boolean>,
    val taxState: MutableState<List<Guest>>,
    val dateState: MutableState<DeskSales?>,
    val changeState: MutableState<Sale?>,
    val reserveState: MutableState<String>,
    val receiptNumberState: MutableState<CardOnFile?>,
    val addedDropIn: MutableState<Boolean>,
    val shownReceipt: MutableState<String?>,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(screenScope: ColumnScope, composer: Composer, flags: Int) {
        // When the flags report unchanged inputs and the composer allows skipping, the earlier
        // output is kept and none of the work below runs.
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // This replace group opens before the null check. The settings branch closes it at
            // once, while the null branch closes it only after its own nested groups, so both
            // paths leave the groups balanced.
            composer.startReplaceGroup(-1262488386)
            val currentSettings = settings
            val currentTheme = theme
            if (currentSettings != null) {
                composer.endReplaceGroup()
                val currencySymbol = currentSettings.currency
                val today = currentSettings.today()
                // Accepts text such as " 10 % " by trimming, dropping one trailing percent sign
                // and trimming again. Blank or unparseable text gives 0.0, and a value like 150 is
                // clamped to 100.
                val discountPercent = discountInput.value.trim().removeSuffix("%").trim()
                    .toDoubleOrNull()?.coerceIn(0.0, 100.0) ?: 0.0
                // Produces one LineSum per cart line, in cart order. The same list is later stored
                // inside Totals beside the sale-level sums.
                val totals = lines.map { line ->
                    // A prorated membership is sold once, priced for the days left in this month.
                    val prorate = line.partMonth && line.product.isMembership
                    // A prorated line always counts as quantity 1, whatever quantity was typed.
                    val quantity = if (prorate) 1 else line.quantity
                    val unitCents = if (prorate) {
                        val lengthOfMonth = today.lengthOfMonth()
                        // daysLeft includes today. In a 30-day month on the 11th, it is 30 - 11 +
                        // 1 = 20.
                        val (daysInMonth, daysLeft) = lengthOfMonth to (lengthOfMonth - today.dayOfMonth + 1)
                        // The prorated unit price is priceCents × daysLeft ÷ daysInMonth, divided
                        // at 20 decimal places with half-up rounding and then passed to a_2.W. For
                        // example, 3000 × 20 ÷ 30 gives 2000.
                        a_2.W(
                            BigDecimal(line.product.priceCents).multiply(BigDecimal(daysLeft))
                                .divide(BigDecimal(daysInMonth), 20, RoundingMode.HALF_UP)
                        )
                    } else {
                        line.product.priceCents
                    }
                    // Gross is unit price times quantity in Int cents, so 2 × 2500 gives 5000.
                    val gross = unitCents * quantity
                    // The percent is set to two decimals and clamped to 0–100. The discount is
                    // gross × rate ÷ 100 passed through a_2.W, so 10 percent of 5000 gives 500 and
                    // leaves a net of 4500.
                    val rate = BigDecimal.valueOf(discountPercent).setScale(2, RoundingMode.HALF_UP)
                        .coerceIn(BigDecimal.ZERO, BigDecimal(100))
                    val discount = a_2.W(BigDecimal(gross).multiply(rate).divide(BigDecimal(100)))
                    val net = gross - discount
                    val netDecimal = BigDecimal(net)
                    // Both taxes are charged on the discounted net, not on gross. At 5 percent, a
                    // net of 4500 gives 225 before a_2.W.
                    val tax1 = if (line.product.tax1) {
                        a_2.W(netDecimal.multiply(BigDecimal.valueOf(currentSettings.tax1Percent)).divide(BigDecimal(100)))
                    } else {
                        0
                    }
                    // The second tax also needs a non-null tax2Name, so a product flagged for tax2
                    // pays none while the settings leave that name unset.
                    val tax2 = if (line.product.tax2 && currentSettings.tax2Name != null) {
                        a_2.W(netDecimal.multiply(BigDecimal.valueOf(currentSettings.tax2Percent)).divide(BigDecimal(100)))
                    } else {
                        0
                    }
                    // The line total is net plus both taxes.
                    LineSum(unitCents, quantity, gross, discount, tax1, tax2, net + tax1 + tax2)
                }
                // The sale-level figures are plain sums of the line fields, so an empty cart
                // yields zeros everywhere.
                val gross = totals.sumOf { it.gross }
                val discount = totals.sumOf { it.discount }
                val tax1 = totals.sumOf { it.tax1 }
                val tax2 = totals.sumOf { it.tax2 }
                val total = totals.sumOf { it.total }
                val totalsSummary = Totals(gross, discount, tax1, tax2, total, totals)
                val payment1 = paymentMethod1.value
                val split = splitEnabled.value
                val payment2 = paymentMethod2.value
                val amount1Input = amount1.value
                val amount2Input = amount2.value
                val cashInput = cashGiven.value
                val leaveRest = leaveRestOwing.value
                // This taxed total is the amount that every payment branch below is measured
                // against.
                val saleFloorCents = totalsSummary.total
                var payPlan: PayPlan
                // Card on file and card present each record one payment with no amount and count
                // the whole total as paid, with no change. Card present carries a problem when
                // cardLocation is false, and any problem later blocks canPay.
                if (payment1 == "card_on_file") {
                    payPlan = PayPlan(
                        payments = listOf(DeskPayment("card_on_file", null, null)),
                        paidCents = saleFloorCents,
                        changeCents = null,
                        problem = null,
                    )
                } else if (payment1 == "card_present") {
                    val readerProblem = if (currentSettings.cardLocation) null else "Set up card readers on the website first."
                    payPlan = PayPlan(
                        payments = listOf(DeskPayment("card_present", null, null)),
                        paidCents = saleFloorCents,
                        changeCents = null,
                        problem = readerProblem,
                    )
                } else {
                    // Typed cash is parsed once here and may be null. Every change calculation
                    // below treats null as no change to show.
                    val cashCentsTyped = a_2.n(cashInput)
                    if (!split) {
                        if (!leaveRest) {
                            // With one method paying in full, the amount comes from
                            // roundCashAmount, which is told whether the method is cash. Change
                            // applies only to cash with a typed amount: for example, 2000 typed
                            // against an amount of 1750 gives 250. A negative result becomes the
                            // problem.
                            val adjusted = AppHelpers.roundCashAmount(saleFloorCents, currentSettings, payment1 == "cash")
                            val change = if (payment1 == "cash" && cashCentsTyped != null) cashCentsTyped - adjusted else null
                            var problem: String? = null
                            if (change != null && change < 0) {
                                problem = "That\u2019s not enough cash. They need to give at least the total."
                            }
                            val payments: List<DeskPayment> = listOf(
                                DeskPayment(
                                    method = payment1,
                                    amountCents = adjusted,
                                    tenderedCents = if (payment1 != "cash") null else cashCentsTyped,
                                )
                            )
                            payPlan = PayPlan(payments, adjusted, change, problem)
                        } else {
                            // When leaving the rest owing with one method, a blank first amount
                            // counts as 0. If it reaches the rounded total, the plan has no
                            // payments and a problem asking staff to turn the option off.
                            val firstCents = a_2.n(amount1Input) ?: 0
                            val cashMethod = payment1 == "cash"
                            val roundedPaid = AppHelpers.roundCashAmount(saleFloorCents, currentSettings, cashMethod && firstCents > 0)
                            payPlan = if (firstCents >= roundedPaid) {
                                PayPlan(
                                    payments = emptyList(),
                                    paidCents = firstCents,
                                    changeCents = null,
                                    problem = "That pays the whole sale. Turn off \u201cLeave the rest owing\u201d.",
                                )
                            } else {
                                // For a partial payment, change compares typed cash with the
                                // partial amount, not with the total. A first amount of 0 records
                                // no payment, so the whole sale stays owing.
                                val change = if (payment1 == "cash" && cashCentsTyped != null && firstCents > 0) cashCentsTyped - firstCents else null
                                val payments = if (firstCents > 0) listOf(
                                    DeskPayment(
                                        method = payment1,
                                        amountCents = firstCents,
                                        tenderedCents = if (payment1 != "cash") null else cashCentsTyped,
                                    )
                                ) else emptyList()
                                PayPlan(
                                    payments = payments,
                                    paidCents = firstCents,
                                    changeCents = change,
                                    problem = if (change != null && change < 0) "That\u2019s not enough cash. They need to give at least the amount." else null,
                                )
                            }
                        }
                    } else {
                        // The second amount is typed only when leaving the rest owing. Otherwise
                        // it is the remainder, so a total of 1000 with 600 first gives 400.
                        val firstCents = a_2.n(amount1Input) ?: 0
                        val secondCents = if (leaveRest) {
                            a_2.n(amount2Input) ?: 0
                        } else {
                            saleFloorCents - firstCents
                        }
                        // Both parts must be positive. Without leave-rest, a first amount at or
                        // above the total makes the remainder 0 or negative and falls to the last
                        // message. With leave-rest, parts that add up to the total or more are
                        // rejected.
                        val splitProblem = when {
                            firstCents > 0 && secondCents > 0 -> {
                                if (!leaveRest || firstCents + secondCents < saleFloorCents) {
                                    null
                                } else {
                                    "That pays the whole sale. Turn off \u201cLeave the rest owing\u201d."
                                }
                            }
                            leaveRest -> {
                                "Type an amount for each way to pay."
                            }
                            else -> {
                                "Type the first amount. It has to be less than the total."
                            }
                        }
                        // Only one cash part is checked, and payment1 wins when both methods are
                        // cash. Change is typed cash minus that part, so 500 typed against a cash
                        // part of 400 gives 100.
                        val cashToCheck = if ("cash" == payment1) firstCents else if ("cash" == payment2) secondCents else null
                        val change = if (cashToCheck != null && cashCentsTyped != null) cashCentsTyped - cashToCheck else null
                        // Both parts are recorded even when a problem exists. Typed cash is
                        // attached as tendered to every part whose method is cash.
                        val payments = listOf(
                            DeskPayment(payment1, firstCents, if (payment1 != "cash") null else cashCentsTyped),
                            DeskPayment(payment2, secondCents, if (payment2 != "cash") null else cashCentsTyped),
                        )
                        // Problems with the split amounts take precedence over the cash-shortfall
                        // message.
                        val problem = if (splitProblem != null) {
                            splitProblem
                        } else if (change != null && change < 0) {
                            "That\u2019s not enough cash. They need to give at least the cash part."
                        } else {
                            null
                        }
                        payPlan = PayPlan(payments, firstCents + secondCents, change, problem)
                    }
                }
                // The adjustment applies only when the plan holds exactly one payment and it is
                // cash, with roundCash set. Two cash parts or an empty payment list give 0. For
                // example, 1237 ÷ 5 = 247.4 rounds to 247, and × 5 gives 1235, an adjustment of
                // -2. Likewise, 1238 becomes 1240, an adjustment of +2.
                val methodsUsed = payPlan.payments.map { it.method }
                // Cash-only sales round the total to the nearest 5 cents; this is the difference.
                val cashRoundAdj = if (methodsUsed == listOf("cash") && currentSettings.roundCash) {
                    (BigDecimal(saleFloorCents).divide(BigDecimal(5), 20, RoundingMode.HALF_UP)
                        .setScale(0, RoundingMode.HALF_UP).toInt() * 5) - saleFloorCents
                } else {
                    0
                }
                // The customer type picks the payload. Member or Guest without a selection gives
                // null, which blocks canPay. Any other type is a walk-in carrying the typed email,
                // even when that email is blank.
                val customerSelection: DeskCallback? = when {
                    customerType.value == "Member" -> memberSelection.value?.let { sel ->
                        Member(sel.first, sel.second)
                    }
                    customerType.value == "Guest" -> guestSelection.value?.let { sel ->
                        GuestPayload(sel.first, sel.second)
                    }
                    else -> WalkIn(customerEmail.value)
                }
                // This checks memberSelection whatever the customer type. A membership line sold
                // to a guest or walk-in therefore blocks payment until a member is selected.
                val needsMember = lines.isNotEmpty() && lines.any { it.product.isMembership } &&
                    memberSelection.value == null
                // Paying needs a non-empty cart, no pending change, a plan without a problem, a
                // customer payload and no missing member.
                val canPay = lines.isNotEmpty() && !hasPendingChange.value && payPlan.problem == null &&
                    customerSelection != null && !needsMember
                composer.startReplaceGroup(-1262400660)
                // The LoadSellScreenEffect is rebuilt only when saleKey or the clientName state
                // object changes. Its run reference is remembered and handed to CollapsibleSection
                // as a suspend function.
                val onCollapseVisibility = composer.changed(saleKey) or composer.changed(clientName)
                var onCollapseVisibilityFn = composer.rememberedValue()
                if (onCollapseVisibility || onCollapseVisibilityFn === Composer.Empty) {
                    onCollapseVisibilityFn = LoadSellScreenEffect(
                        saleKey, draftState, quantityState, priceState, taxState, dateState,
                        clientName, errorMessageState,
                    )::run
                    composer.updateRememberedValue(onCollapseVisibilityFn)
                }
                val onCollapse = onCollapseVisibilityFn as suspend () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1262375038)
                // DeskListContent is remembered and rebuilt when any listed input differs, with
                // changed comparing by equality and changedInstance by identity. Totals and
                // PayPlan are built fresh on every call, so their identity checks report a change
                // whenever this body runs.
                val headerChanged = composer.changed(currencySymbol) or composer.changed(currentTheme) or
                    composer.changed(clientName) or composer.changedInstance(navController) or
                    composer.changed(saleKey) or composer.changed(routeState) or composer.changed(route) or
                    composer.changed(memberState) or composer.changedInstance(context) or composer.changed(lines) or
                    composer.changed(discountInput) or composer.changed(paymentMethod1) or
                    composer.changed(splitEnabled) or composer.changed(paymentMethod2) or composer.changed(amount1) or
                    composer.changed(amount2) or composer.changed(cashGiven) or composer.changed(cartLines) or
                    composer.changed(leaveRestOwing) or composer.changed(memberSelection) or
                    composer.changed(guestSelection) or composer.changed(customerEmail) or
                    composer.changed(noteState) or composer.changed(customerType) or composer.changed(confirmState) or
                    composer.changed(tipState) or composer.changed(tipAmountState) or
                    composer.changed(currentSettings) or composer.changedInstance(products) or
                    composer.changed(dueDateState) or composer.changed(isReadOnly) or
                    composer.changedInstance(totalsSummary) or composer.changed(discountPercent) or
                    composer.changed(cashRoundAdj) or composer.changedInstance(scope) or composer.changed(taxEnabled) or
                    composer.changed(isMember) or composer.changedInstance(payPlan) or composer.changed(isPrinting) or
                    composer.changedInstance(customerSelection) or composer.changed(needsMember) or
                    composer.changed(canPay)
                var lineProvider = composer.rememberedValue()
                if (headerChanged || lineProvider === Composer.Empty) {
                    // The argument order must match the DeskListContent constructor exactly. Many
                    // arguments share the MutableState type, so a swap would still compile.
                    lineProvider = DeskListContent(
                        isReadOnly, lines, dateState, currencySymbol, currentTheme, clientName,
                        navController, saleKey, route, routeState, memberState, context, changeState,
                        discountInput, paymentMethod1, splitEnabled, paymentMethod2, amount1, amount2,
                        cashGiven, cartLines, leaveRestOwing, memberSelection, guestSelection,
                        customerEmail, noteState, customerType, confirmState, tipState, tipAmountState,
                        reserveState, products, receiptNumberState, currentSettings, taxState,
                        quantityState, dueDateState, priceState, totalsSummary, discountPercent,
                        cashRoundAdj, scope, taxEnabled, isMember, payPlan, isPrinting,
                        customerSelection, needsMember, canPay, hasPendingChange,
                        errorMessageState, addedDropIn, shownReceipt,
                    )
                    composer.updateRememberedValue(lineProvider)
                }
                val headerContent = lineProvider as DeskListContent
                composer.endReplaceGroup()
                // The remembered loader, the list state and the list content go to
                // CollapsibleSection; the other arguments are passed as literals.
                GymUiComponents.CollapsibleSection(
                    null,
                    onCollapse,
                    null,
                    lazyListState,
                    headerContent,
                    composer,
                    0,
                    5,
                )
            } else {
                // Without settings, a non-empty errorMessageState is shown as text in the theme's
                // error color with a weight-600 style. Otherwise a loading placeholder appears,
                // and each of these gets its own replace group.
                val error = errorMessageState.value
                if (error.isNotEmpty()) {
                    composer.startReplaceGroup(-482380453)
                    val message = errorMessageState.value
                    val style = DeskTypography.forState(TypeScale.oftenOwed, FontWeight.W600)
                    O0_2.b(
                        message,
                        c_2.t(m_2.a, 20f),
                        currentTheme.error,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        48,
                        0,
                        65528,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-482214479)
                    GymUiComponents.LoadingPlaceholder(null, null, composer, 0, 3)
                    composer.endReplaceGroup()
                }
                // Closes the group opened before the null check, which this branch kept open
                // around its nested groups.
                composer.endReplaceGroup()
            }
        }
    }
}
