package com.ralnodor.app.feature.gym.shifts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter
import com.ralnodor.app.feature.gym.ui.RowPadding
import theme.LocalAppColors
import theme.bodyText
import theme.captionText

/**
 * One staff member's totals for the loaded range: name, shift count and rounded hours, then the
 * sales and PT sessions when there are any, and how many shifts still need a fix.
 */
@Composable
fun ShiftTotalRow(total: ShiftTotal, currency: String) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxWidth().padding(RowPadding)) {
        Row(Modifier.fillMaxWidth()) {
            Text(total.name, Modifier.weight(1f), color = colors.textPrimary, style = bodyText)
            Text(ShiftFormatter.formatDuration(total.roundedMinutes), color = colors.textPrimary, style = bodyText)
        }
        val details = listOfNotNull(
            if (total.shifts == 1) "1 shift" else "${total.shifts} shifts",
            total.salesCount.takeIf { it > 0 }?.let { "$it sales · ${ScheduleFormatter.formatPrice(total.salesCents, currency)}" },
            total.sessions.takeIf { it > 0 }?.let { "$it PT" },
            total.toFix.takeIf { it > 0 }?.let { "$it to fix" },
        ).joinToString(" · ")
        Text(details, color = colors.textMuted, style = captionText)
    }
}

/** [ShiftTotalRow] as the hand-called list content calls it. */
@JvmName("ShiftTotalRowHandCalled")
fun ShiftTotalRow(total: ShiftTotal, currency: String, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { ShiftTotalRow(total, currency) }

/** A message across the list's width; [isProblem] draws it in the error colour. */
@Composable
fun FullWidthMessage(text: String, isProblem: Boolean) {
    val colors = LocalAppColors.current
    Text(
        text,
        Modifier.fillMaxWidth().padding(RowPadding),
        color = if (isProblem) colors.error else colors.textMuted,
        style = bodyText,
    )
}
