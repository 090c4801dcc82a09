/*
 * Renders member charges as a vertical list of cards, each showing the description, an optional
 * sent date, the total including tax and a pay button. Each card first computes the total in cents
 * from the base amount and tax percent and formats it with BillingFormatter. The button then calls
 * onPay with that charge. The selected marker disables every button while it is non-null and
 * highlights the button whose ChargeAction matches the charge id. The zone and now values are used
 * only to format the sent date.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import java.time.Instant
import java.time.ZoneId
import java.util.Locale

@Composable
internal fun ChargeListContent(
    charges: List<MemberCharge>,
    onPay: (MemberCharge) -> Unit,
    isTreasurer: Boolean,
    selected: BillingMarker?,
    colors: AppColors,
    zone: ZoneId,
    now: Instant,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        charges.forEach { charge ->
            // Base amount plus the rounded tax share.
            val total = Math.round(charge.amountCents * charge.taxPercent / 100.0).toInt() + charge.amountCents
            // For example, 1999 cents at 8.5% gives a tax share of 169.915, which rounds to 170,
            // so 2169 cents is formatted.
            val amount = BillingFormatter.formatPriceWithDefaults(
                total, charge.currency,
            )
            Column(
                modifier = Modifier.fillMaxWidth().cardSurface().padding(18.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
                        Text(charge.description, color = colors.textPrimary, style = textStyle(17, FontWeight.SemiBold))
                        val createdAt = charge.createdAt
                        // The label is null when createdAt is null or cannot be parsed, and in
                        // that case no date line is drawn.
                        val sentLabel = createdAt
                            ?.let { BillingFormatter.parseInstant(it) }
                            ?.let { "Sent ${BillingFormatter.formatDate(it, now, zone, Locale.getDefault())}" }
                        if (sentLabel != null) {
                            Text(
                                sentLabel,
                                color = colors.textSecondary, style = textStyle(13),
                            )
                        }
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(3.dp),
                        horizontalAlignment = Alignment.End,
                    ) {
                        Text(
                            amount,
                            color = colors.textPrimary, style = numericTextStyle(17, FontWeight.Bold),
                        )
                        // The breakdown shows the pre-tax price and the percent, and appears only
                        // for a positive tax rate.
                        if (charge.taxPercent > 0.0) {
                            val locale = Locale.getDefault()
                            Text(
                                "${BillingFormatter.formatPrice(charge.amountCents, charge.currency, locale, true)} + ${BillingFormatter.formatPercent(charge.taxPercent, locale)} tax",
                                color = colors.textSecondary, style = textStyle(12),
                            )
                        }
                    }
                }
                // A charge counts as selected only when the marker equals a ChargeAction built
                // from this charge's id.
                val isSelected = selected == ChargeAction(charge.id)
                // If formatting gives no amount, the label falls back to plain Pay. The click
                // lambda is remembered per onPay and charge, so it is rebuilt only when one of
                // them changes.
                PillButton(
                    amount?.let { "Pay $it" } ?: "Pay",
                    remember(onPay, charge) { { onPay(charge) } },
                    kind = if (isTreasurer) PillKind.Neutral else PillKind.Lime,
                    isSelected = isSelected, enabled = selected == null,
                )
            }
        }
    }
}
