/*
 * Renders one line of text summing up today's takings, built from sales.today. Cash is always
 * listed first. Cheque, card machine, card and other amounts are added in that order only when
 * they are non-zero, and the parts are joined with a middle dot after "Today: ". For example, with
 * cash 1200, cheque 0 and card 500 the line reads Today:, then Cash 1200 formatted, then a dot,
 * then Card 500 formatted; the amounts are formatted by ReceiptFormat.formatMoney in the given
 * currency. The line uses bodySmall text at weight W600 in colors.textSecondary.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.*
import com.ralnodor.app.feature.calendar.CalendarUtils
import app.theme.AppColors
import theme.AppTypography
import theme.withWeight

class TodaySummaryItem(
    val sales: DeskSales,
    val currency: String,
    val colors: AppColors,
) : Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.i, Int, Unit> {
    override fun invoke(
        item: androidx.compose.foundation.lazy.LazyItemScope,
        composer: androidx.compose.runtime.i,
        i: Int
    ) {
        // Nothing changed since the last composition: skip the whole group
        if ((i and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
            return
        }

        val totals = sales.today
        // The currency code is lowercased, so "USD" and "usd" both give the "Check" spelling; any
        // other code gives "Cheque".
        val isUsd = currency.lowercase() == "usd"
        val parts = mutableListOf(CalendarUtils.concatTwo("Cash ", ReceiptFormat.formatMoney(totals.cashCents, currency)))

        // The checks test for non-zero, so negative amounts are listed as well; only an exact zero
        // is left out.
        if (totals.chequeCents != 0) {
            val chequeLabel = if (isUsd) "Check" else "Cheque"
            parts.add(chequeLabel + " " + ReceiptFormat.formatMoney(totals.chequeCents, currency))
        }
        if (totals.cardMachineCents != 0) {
            parts.add("Card machine " + ReceiptFormat.formatMoney(totals.cardMachineCents, currency))
        }
        if (totals.cardCents != 0) {
            parts.add("Card " + ReceiptFormat.formatMoney(totals.cardCents, currency))
        }
        if (totals.otherCents != 0) {
            parts.add("Other " + ReceiptFormat.formatMoney(totals.otherCents, currency))
        }

        val summary = CalendarUtils.concatTwo("Today: ", parts.joinToString(" \u00b7 "))
        val style = withWeight(AppTypography.bodySmall, androidx.compose.ui.text.font.FontWeight.W600)
        val textColor = colors.textSecondary
        androidx.compose.material3.O0_2.b(
            summary,
            androidx.compose.foundation.layout.c_2.u(androidx.compose.ui.m_2.a, 20f, 6f),
            textColor,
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
            65528
        )
    }
}
