/*
 * Draws the amount part of a desk sale as a composable lambda whose behaviour is fixed by its
 * mode. Mode 1 draws a section titled with the amount still owing. The body of that section is a
 * new mode 0 instance built from the same fields. Mode 0 shows the payment method choice and the
 * amount field. When the method is cash, it also shows the cash given and any change. The payment
 * method, amount and cash states belong to the caller, and both modes read and write them
 * directly, so edits made in the body reach the caller.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.*
import com.ralnodor.app.feature.calendar.CalendarStateUpdater
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import components.FormControls
import app.theme.AppColors

/**
 * Amount entry of a desk sale. Mode 1 is the lazy list item showing what is owed,
 * mode 0 the section body with method choice, amount, cash given and change.
 */
class DeskAmountContent private constructor(
    @JvmField val mode: Int,
    @JvmField val sale: Sale,
    @JvmField val cashGiven: Int?,
    @JvmField val amountDue: Int,
    @JvmField val colors: AppColors,
    @JvmField val enabled: Boolean,
    @JvmField val paymentMethod: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val amount: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val cashInput: androidx.compose.runtime.MutableState<Any?>,
) : Function3<Any?, androidx.compose.runtime.i, Int, Unit> {

    /**
     * Creates the mode 1 (owing item) instance. Only the order of the first three parameters, with
     * sale first, sets it apart from the mode 0 constructor.
     */
    constructor(
        sale: Sale,
        cashGiven: Int?,
        amountDue: Int,
        colors: AppColors,
        enabled: Boolean,
        paymentMethod: androidx.compose.runtime.MutableState<Any?>,
        amount: androidx.compose.runtime.MutableState<Any?>,
        cashInput: androidx.compose.runtime.MutableState<Any?>,
    ) : this(1, sale, cashGiven, amountDue, colors, enabled, paymentMethod, amount, cashInput)

    /**
     * Creates the mode 0 (section body) instance. Callers pick it by passing cashGiven first.
     */
    constructor(
        cashGiven: Int?,
        amountDue: Int,
        sale: Sale,
        colors: AppColors,
        enabled: Boolean,
        paymentMethod: androidx.compose.runtime.MutableState<Any?>,
        amount: androidx.compose.runtime.MutableState<Any?>,
        cashInput: androidx.compose.runtime.MutableState<Any?>,
    ) : this(0, sale, cashGiven, amountDue, colors, enabled, paymentMethod, amount, cashInput)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: Any?,
        composer: androidx.compose.runtime.i,
        changed: Int,
    ) {
        when (mode) {
            0 -> {
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.c_2.s(
                        androidx.compose.foundation.layout.m0_2.f(androidx.compose.ui.m_2.a, 1.0f),
                        GymUiComponents.contentPadding,
                    )
                    val arrangement = androidx.compose.foundation.layout.h.g(8f)
                    val methodState = paymentMethod
                    val isEnabled = enabled
                    // A full-width padded row, spaced by 8 between children, holds the method
                    // choice from DeskSectionContent3. That choice is bound to the payment method
                    // state, which is treated as holding a String.
                    androidx.compose.foundation.layout.D_2.a(
                        rowModifier,
                        arrangement,
                        null,
                        0,
                        0,
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            -956872281,
                            DeskSectionContent3(isEnabled, methodState as androidx.compose.runtime.MutableState<String>, 0),
                            composer,
                        ),
                        composer,
                        1572918,
                        60,
                    )
                    GymUiComponents.SectionDivider(0.0f, composer, 0, 1)
                    val amountState = amount
                    // The amount state must hold a String, or this cast throws.
                    val amountText = amountState.value as String
                    val currentComposer = composer as androidx.compose.runtime.m_2
                    currentComposer.W(141099377)
                    var onAmountChange = currentComposer.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // A new updater is built only while the composer's stored slot is still empty.
                    // After that the stored updater is reused for the amount field.
                    if (onAmountChange === empty) {
                        onAmountChange = CalendarStateUpdater(amountState, 28)
                        currentComposer.g0(onAmountChange)
                    }
                    currentComposer.q(false)
                    FormControls.LabeledField(
                        "Amount",
                        amountText,
                        onAmountChange as (String) -> Unit,
                        null,
                        0,
                        currentComposer,
                        390,
                        24,
                    )
                    // The cash field and the change row exist only while the method value is
                    // exactly "cash".
                    if ((methodState.value as String) == "cash") {
                        GymUiComponents.SectionDivider(0.0f, currentComposer, 0, 1)
                        val cashState = cashInput
                        val cashText = cashState.value as String
                        currentComposer.W(141104208)
                        var onCashChange = currentComposer.M()
                        if (onCashChange === empty) {
                            onCashChange = CalendarStateUpdater(cashState, 29)
                            currentComposer.g0(onCashChange)
                        }
                        currentComposer.q(false)
                        FormControls.LabeledField(
                            "Cash given",
                            cashText,
                            onCashChange as (String) -> Unit,
                            null,
                            0,
                            currentComposer,
                            390,
                            24,
                        )
                        // The change comes from the cashGiven and amountDue values passed in, not
                        // from the text in cashInput, so it updates only when the caller passes
                        // new values.
                        val given = cashGiven
                        if (given != null) {
                            val due = amountDue
                            // Change is only shown once the cash covers the amount due
                            if (given >= due) {
                                // For example, if 2000 is given and 1500 is due, 500 is formatted
                                // in the sale's currency. If the amount given equals the amount
                                // due, a change of zero is shown.
                                val change = ReceiptFormat.formatMoney(given - due, sale.currency)
                                val accent = colors.accent
                                FormControls.ValueRow(
                                    "Change",
                                    change,
                                    true,
                                    androidx.compose.ui.graphics.y(accent),
                                    currentComposer,
                                    390,
                                    0,
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The title is "Owing " followed by the formatted sale.balanceCents, not by
                    // amountDue.
                    val owing = CalendarUtils.concatTwo(
                        "Owing ",
                        ReceiptFormat.formatMoney(sale.balanceCents, sale.currency),
                    )
                    // The body is built with the cashGiven-first constructor, so the nested
                    // instance runs mode 0 with the same states and values.
                    GymUiComponents.GymSection(
                        null,
                        null,
                        owing,
                        null,
                        0L,
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            -1542462206,
                            DeskAmountContent(cashGiven, amountDue, sale, colors, enabled, paymentMethod, amount, cashInput),
                            composer,
                        ),
                        composer,
                        1572864,
                        59,
                    )
                }
            }
        }
    }
}
