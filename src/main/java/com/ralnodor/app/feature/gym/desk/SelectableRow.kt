/*
 * Draws the "Pay" section of the desk checkout: a row of payment-method chips, an optional second
 * "Then" method for splitting a payment, and, unless amounts are hidden, the amount fields, a
 * cash-counting panel, a change line and a switch for leaving a balance owing. Every choice lives
 * in MutableState or snapshot objects owned by the caller. The chips, fields and switch write
 * straight into those objects, and the next recomposition reads them back to decide which rows
 * appear. Totals and change arrive ready-made through amountDue and till, so this code only
 * displays them, apart from the split remainder it works out itself.
 */
package com.ralnodor.app.feature.gym.desk

import amounts.AmountField
import amounts.balanceRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.GymContentPadding
import com.ralnodor.app.feature.gym.ui.GymDivider
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.GymToggleRow as switchRow
import app.theme.AppColors
import theme.Body
import theme.BodyLg
import theme.WithFont

/**
 * Returns nothing; each edit lands in the passed states, so the caller must keep those states
 * across recompositions for choices to persist.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun SettleCard(
    paymentSettings: DeskSettings,
    cardOnFileAllowed: Boolean,
    selectedMethod: MutableState<String>,
    selectedCard: MutableState<CardOnFile?>,
    hideAmounts: Boolean,
    payNowAmount: MutableState<String>,
    secondAmount: MutableState<String>,
    amountDue: Totals,
    currencyCode: String,
    taps: SnapshotStateList<Int>,
    cashTendered: MutableState<String>,
    till: PayPlan,
    owesBalance: Boolean,
    leaveOwing: MutableState<Boolean>,
    theme: AppColors,
    showThenLabel: MutableState<Boolean>,
    thenMethod: MutableState<String>,
) {
    val us = paymentSettings.isUs
    // Fixed order with two optional entries: with a card reader present but card on file not
    // allowed, the list is cash, card_present, card_machine, cheque, other.
    val methods =
        (
            listOf("cash") +
                (if (paymentSettings.cardPresent) listOf("card_present") else emptyList()) +
                listOf("card_machine") +
                (if (cardOnFileAllowed) listOf("card_on_file") else emptyList()) +
                listOf("cheque", "other")
        )
    // Footer text under the section: the stored card's label when paying by card on file (null
    // while no card is picked), or a setup hint when card_present is chosen but the settings
    // report no card location.
    val cardCue =
        when {
            selectedMethod.value == "card_on_file" ->
                selectedCard.value?.let { ReceiptFormat.cardLabel(it) }
            selectedMethod.value == "card_present" && !paymentSettings.cardLocation ->
                "Set up card readers on the website first."
            else -> null
        }
    GymSection(title = "Pay", footer = cardCue) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(GymContentPadding),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The method chips, then "Pay two ways" (not while paying by card), as the first
                // commit's chip row draws them: picking a method keeps the second one different.
                PaymentOptionsContent(
                    methods, hideAmounts, showThenLabel as MutableState<Any?>, leaveOwing as MutableState<Any?>,
                    thenMethod as MutableState<Any?>, us, selectedMethod as MutableState<Any?>,
                    leaveOwing as MutableState<Any?>, thenMethod as MutableState<Any?>,
                )(this, currentComposer, 0)
            }
            // The second-method row and its label appear only while the split flag is set.
            if (showThenLabel.value) {
                Text(
                    "Then",
                    color = theme.inkMuted,
                    style = WithFont(BodyLg, FontWeight.Normal),
                )
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The primary method is filtered out, so with cash selected the second choice
                    // can only be one of the other methods.
                    methods.filter { it != selectedMethod.value }.forEach { m ->
                        VibrantChip(
                            label = ReceiptFormat.paymentMethodLabel(m, us),
                            color = kioskColor(m),
                            selected = thenMethod.value == m,
                            onClick = { thenMethod.value = m },
                        )
                    }
                }
            }
        }

        // With amounts hidden, no field, cash panel, change line or owing switch is drawn, only
        // the chips.
        if (!hideAmounts) {
            // In a split the first method always gets a typed amount; the second gets its own
            // field only when the rest may be left owing, and otherwise it is shown as the
            // computed remainder.
            if (showThenLabel.value) {
                GymDivider()
                AmountField(
                    ReceiptFormat.paymentMethodLabel(selectedMethod.value, us),
                    payNowAmount.value,
                    { payNowAmount.value = it },
                )
                GymDivider()
                if (leaveOwing.value) {
                    AmountField(
                        ReceiptFormat.paymentMethodLabel(thenMethod.value, us),
                        secondAmount.value,
                        { secondAmount.value = it },
                    )
                } else {
                    // The second method covers whatever the first one does not.
                    val paying = io.sentry.config.a_2.n(payNowAmount.value) ?: 0
                    // The remainder is the total minus the first amount: a total of 5000 with 2000
                    // typed shows 3000, formatted in the given currency.
                    balanceRow(
                        ReceiptFormat.paymentMethodLabel(thenMethod.value, us),
                        ReceiptFormat.formatMoney(amountDue.total - paying, currencyCode),
                    )
                }
            } else if (leaveOwing.value) {
                GymDivider()
                AmountField("Paying now", payNowAmount.value, { payNowAmount.value = it })
            }

            // && binds before ||, so the cash block shows when cash is the primary method, or when
            // a split is on and cash is the second method.
            if ("cash" == selectedMethod.value || showThenLabel.value && "cash" == thenMethod.value) {
                GymDivider()
                AmountField(
                    "Cash given",
                    cashTendered.value,
                    {
                        // Typing a figure by hand drops the tapped bills, which also hides the
                        // tally line, since that line only shows for a non-empty list.
                        cashTendered.value = it
                        taps.clear()
                    },
                )
                // Bill counting for cash payments.
                val bills = till.payments.firstOrNull { it.method == "cash" }?.amountCents
                if (null != bills) {
                    Column(
                        modifier = Modifier.padding(GymContentPadding),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Text(
                            "Tap the bills they hand you.",
                            color = theme.inkMuted,
                            style = BodyLg,
                        )
                        FlowRow(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            BillCounter(bills, paymentSettings, taps, cashTendered)
                        }
                        // The tally groups equal values, largest first: taps of 20, 5, 20 read "2
                        // × 20 + 1 × 5".
                        if (taps.isNotEmpty()) {
                            Text(
                                taps.groupingBy { it }.eachCount().entries
                                    .sortedByDescending { it.key }
                                    .joinToString(" + ") { "${it.value} × ${it.key}" },
                                color = theme.inkSoft,
                                style = WithFont(Body, FontWeight.Normal),
                            )
                        }
                    }
                }
                // Change is only shown from zero upward.
                val change =
                    till.changeCents?.takeIf { it >= 0 }
                // A null change from the plan also hides the row; exactly zero is still drawn,
                // highlighted in amber.
                if (null != change) {
                    balanceRow("Change", ReceiptFormat.formatMoney(change, currencyCode), true, theme.amber)
                }
            }

            // The switch is offered only when the caller reports a balance owed.
            if (owesBalance) {
                GymDivider()
                switchRow("Leave the rest owing", leaveOwing.value, { checked ->
                    leaveOwing.value = checked
                    // Switching it off empties both typed amounts, so in a split the remainder row
                    // falls back to the full total until a first amount is typed again.
                    if (!checked) {
                        payNowAmount.value = ""
                        secondAmount.value = ""
                    }
                })
            }
        }
    }
}
