/*
 * Renders the price summary for the sale as a three-argument function whose role is chosen by
 * kind, in the same two-role form as the sale list. Any non-zero kind is a lazy list item that
 * wraps a GymSection whose content is a second TotalsContent with kind 0 built from the same
 * values. Kind 0 lays out a column of SummaryRow calls, from subtotal through an optional
 * discount, the taxes and rounding, down to the total. totals supplies the amounts and settings
 * the tax labels. discountRate only labels the discount row, and rounding is added on top of
 * totals.total.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.*
import com.ralnodor.app.feature.calendar.CalendarText
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.ranges.coerceIn
import shared.ComposeHelpers
import app.util2.AppUtils

/**
 * All inputs are only read here and nothing in this class writes back to them. rounding is an
 * amount formatted with formatMoney like the totals, not a rounding mode.
 */
class TotalsContent(
    val totals: Totals,
    val currency: String,
    val discountRate: Double,
    val settings: DeskSettings,
    val rounding: Int,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        // Kind 0 needs a ColumnScope receiver and any other kind needs a LazyItemScope. A
        // mismatched receiver throws ClassCastException at the cast.
        when (this.kind) {
            0 -> {
                p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.i
                val dirty = (p3 as Number).toInt()
                // Uses the same skip rule as the sale list: dirty masked with 0x11 equal to 16,
                // together with impl.D() returning true, leaves only impl.Q() to run.
                if ((dirty and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val columnModifier = androidx.compose.foundation.layout.c_2.v(
                        androidx.compose.ui.m_2.a,
                        0f,
                        8f,
                        1,
                    )
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.c,
                        androidx.compose.ui.Alignment.Start,
                        composer,
                        0,
                    )
                    val impl = composer as androidx.compose.runtime.m_2
                    val hash = impl.P
                    val locals = impl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, columnModifier)
                    val constructor = androidx.compose.ui.node.g_2.b
                    impl.a0()
                    if (impl.O) {
                        impl.m(constructor)
                    } else {
                        impl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (impl.O || impl.M() != hash) {
                        ComposeHelpers.updateCompoundKeyHash(hash, impl, hash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // The subtotal row is always shown, even when the subtotal is zero.
                    AppUtils.SummaryRow(
                        "Subtotal",
                        ReceiptFormat.formatMoney(totals.subtotal, currency),
                        false,
                        null,
                        composer,
                        6,
                        12,
                    )
                    impl.W(1974833646)
                    val discountAmount = totals.discount
                    // The discount row appears only for a non-zero amount, so a non-zero rate with
                    // a zero discount shows no row. The amount is negated for display, so a
                    // discount of 500 is shown as the formatted -500.
                    if (discountAmount != 0) {
                        // Percentage rounded to two places and kept within 0..100
                        val percent = BigDecimal.valueOf(discountRate)
                            .setScale(2, RoundingMode.HALF_UP)
                            .coerceIn(BigDecimal.ZERO, BigDecimal(100))
                            .toDouble()
                        // The percent comes from discountRate, not from the amount. A rate of
                        // 12.345 becomes 12.35, 150 becomes 100 and -3 becomes 0. A NaN or
                        // infinite rate makes BigDecimal.valueOf throw NumberFormatException.
                        AppUtils.SummaryRow(
                            CalendarText.concat("Discount ", ReceiptFormat.formatPercent(percent)),
                            ReceiptFormat.formatMoney(-discountAmount, currency),
                            false,
                            null,
                            composer,
                            0,
                            12,
                        )
                    }
                    impl.q(false)
                    // The first tax row is always shown, labelled by settings.tax1Name, even when
                    // totals.tax1 is zero.
                    AppUtils.SummaryRow(
                        settings.tax1Name,
                        ReceiptFormat.formatMoney(totals.tax1, currency),
                        false,
                        null,
                        composer,
                        0,
                        12,
                    )
                    impl.W(1974841836)
                    // The second tax row depends only on whether a label is configured, not on the
                    // amount, so a named second tax of 0 is still shown.
                    if (settings.tax2Name != null) {
                        AppUtils.SummaryRow(
                            settings.tax2Name,
                            ReceiptFormat.formatMoney(totals.tax2, currency),
                            false,
                            null,
                            composer,
                            0,
                            12,
                        )
                    }
                    impl.q(false)
                    impl.W(1974845284)
                    val roundingAmount = rounding
                    // Rounding is shown with its own sign only when it is non-zero. It is not part
                    // of totals, which is why the Total row adds it.
                    if (roundingAmount != 0) {
                        AppUtils.SummaryRow(
                            "Rounding",
                            ReceiptFormat.formatMoney(roundingAmount, currency),
                            false,
                            null,
                            composer,
                            6,
                            12,
                        )
                    }
                    impl.q(false)
                    // Total adds rounding to totals.total: 4999 with rounding 1 shows the
                    // formatted 5000, and with rounding -4 it shows 4995. This is the only row
                    // that passes true as the third argument.
                    AppUtils.SummaryRow(
                        "Total",
                        ReceiptFormat.formatMoney(totals.total + roundingAmount, currency),
                        true,
                        null,
                        composer,
                        390,
                        8,
                    )
                    impl.q(true)
                }
            }

            else -> {
                // The lazy item role wraps a fresh kind 0 TotalsContent, built from the same
                // inputs, in a GymSection. It passes null where the sale list passes "Sale".
                p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.i
                val dirty = (p3 as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    GymUiComponents.GymSection(
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            1693824860,
                            TotalsContent(totals, currency, discountRate, settings, rounding, 0),
                            composer,
                        ),
                        composer,
                        1572864,
                        63,
                    )
                }
            }
        }
    }
}
