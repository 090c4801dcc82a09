/*
 * Shows one caption line for each refund of a sale inside a column, with a divider between
 * consecutive refunds. Each line is built in a StringBuilder in a fixed order: the refunded amount
 * and method, any amount taken off what was owed, who refunded it, a short local date and the
 * reason. Blank or unparsable parts are left out. The sale's currency and zone drive the money and
 * date formatting.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.theme.AppColors
import app.theme.TypeScale

class RefundsSectionContent(
    val sale: Sale,
    val palette: AppColors
) : Function3<ColumnScope, Composer, Int, Unit> {

    public override fun invoke(gymSection: ColumnScope, composer: Composer, changed: Int) {
        // The body is skipped only when the composer reports skipping and the changed flags,
        // masked with 0x11, equal 16; otherwise every refund is drawn again.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            sale.refunds.forEachIndexed { index, refund ->
                composer.startReplaceGroup(1564824789)
                // The divider goes before every refund except the first, so three refunds get two
                // dividers; an empty refund list draws nothing.
                if (index > 0) {
                    drawComposable(composer, 0) { GymUiComponents.SectionDivider() }
                }
                composer.endReplaceGroup()
                val currency: String = sale.currency
                val zone = sale.zone
                val locale: Locale = Locale.getDefault()
                // Refund line: amount and method, then who refunded it, when and why.
                val builder = StringBuilder()
                // Any method other than "cash" or "card_machine", unknown values included, reads
                // as "to the card".
                val amountText: String =
                    ReceiptFormat.formatMoney(refund.amountCents, currency) + " " +
                        when (refund.method) {
                            "cash" -> "in cash"
                            "card_machine" -> "on the card machine"
                            else -> "to the card"
                        }
                // Example: amount 500 and owing 200 give the amount with its method, then " and "
                // and the owing amount " off what was owed". Amount 0 with owing 200 drops the
                // method text entirely. Owing zero or below shows only the amount and method.
                builder.append(
                    if (refund.owingCents <= 0) {
                        amountText
                    } else if (refund.amountCents > 0) {
                        amountText + " and " + ReceiptFormat.formatMoney(refund.owingCents, currency) + " off what was owed"
                    } else {
                        ReceiptFormat.formatMoney(refund.owingCents, currency) + " off what was owed"
                    }
                )
                val refundedBy: String? = refund.refundedBy
                if (refundedBy != null) {
                    // A blank name counts as absent, so no dangling " by " is written.
                    val refundedByName: String? = if (refundedBy.isBlank()) null else refundedBy
                    if (refundedByName != null) {
                        builder.append(" by ".plus(refundedByName))
                    }
                }
                val refundedAt: String? = refund.refundedAt
                if (refundedAt != null) {
                    // Accept both offset timestamps and plain UTC instants.
                    val instant: Instant? =
                        runCatching { OffsetDateTime.parse(refundedAt).toInstant() }.getOrNull()
                            ?: runCatching { Instant.parse(refundedAt) }.getOrNull()
                    // If neither parse succeeds, the date is left out rather than failing the
                    // render. The month-day pattern uses the default locale, and periods are
                    // stripped, so an abbreviated month such as "Sept." becomes "Sept".
                    if (instant != null) {
                        builder.append(
                            ", " + DateTimeFormatter.ofPattern("MMM d", locale)
                                .format(instant.atZone(zone)).replace(".", "")
                        )
                    }
                }
                val reason: String? = refund.reason
                if (reason != null) {
                    // As with the name, a blank reason adds nothing, so the line never ends in ":
                    // ".
                    val reasonText: String? = if (reason.isBlank()) null else reason
                    if (reasonText != null) {
                        builder.append(": ".plus(reasonText))
                    }
                }
                drawComposable(composer, 0) { Text(
                    text = builder.toString(),
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(GymUiComponents.contentPadding),
                    color = palette.textSecondary,
                    style = TypeScale.caption
                ) }
            }
        }
    }
}
