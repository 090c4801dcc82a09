/*
 * Shows the panel that follows a completed sale. It has a tappable summary of the sale: title,
 * customer and total, any change due and any balance owing. Below that comes an optional note on
 * whether a training session was marked paid, then buttons to print, email, skip the receipt or
 * start a new sale. The caller owns all state and callbacks. Email only writes the sale into the
 * shared emailDialogSale state for the caller to act on, and print goes to
 * AppHelpers.printReceipt. The summary block and the "Open receipt" link both navigate with
 * navController.toSaleDone using the same session id and sale.
 */
package com.ralnodor.app.feature.gym.desk

import com.ralnodor.app.feature.gym.desk.ReceiptFormat.formatMoney
import com.ralnodor.app.feature.gym.desk.ReceiptFormat.owingLabel
import com.ralnodor.app.feature.gym.desk.ReceiptFormat.receiptTitle
import app.support.AppHelpers
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymSellRoute
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.SalePillButton
import com.ralnodor.app.ui.components.tapClickable
import theme.WodSoupColors
import theme.WodSoupType
import theme.withFontWeight

/**
 * The marked flag has three states: true shows a paid note, false shows a warning that may include
 * err, and null shows no note. err is read only in the false case.
 */
@Composable
internal fun ReceiptPanel(
    navController: NavHostController,
    sessionId: String,
    route: GymSellRoute,
    sale: Sale,
    marked: Boolean?,
    err: String,
    colors: WodSoupColors,
    context: Context,
    emailDialogSale: MutableState<Sale?>,
    onNoReceipt: () -> Unit,
    onNewSale: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(GymUiComponents.contentPadding),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Tapping the summary block opens the receipt.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .tapClickable(onClick = { navController.toSaleDone(sessionId, sale) })
                .semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                receiptTitle(sale.receiptNo),
                style = WodSoupType.displaySmall.withFontWeight(FontWeight.Medium),
                color = colors.primary,
            )
            Text(
                "${sale.customer} · ${formatMoney(sale.totalCents, sale.currency)}",
                style = WodSoupType.bodySmall,
                color = colors.secondary,
            )
            // Only the first payment whose changeCents is non-null and above zero is shown. For
            // example, change values null, 0 and 500 give one line for 500. Zero or negative
            // change never shows, and a second positive amount is ignored.
            sale.payments.mapNotNull { it.changeCents }.firstOrNull { it > 0 }?.let { change ->
                Text(
                    "Change to give back ${formatMoney(change, sale.currency)}",
                    style = WodSoupType.headlineLarge.withFontWeight(FontWeight.Medium),
                    color = colors.accent,
                )
            }
            // The owing line appears only for a strictly positive balance, so zero or negative
            // balances hide it.
            if (sale.balanceCents > 0) {
                Text(
                    owingLabel(sale.balanceCents, sale.currency),
                    style = WodSoupType.bodySmall.withFontWeight(FontWeight.Light),
                    color = colors.balance,
                )
            }
        }
        when (marked) {
            true -> {
                // The first name is trimmed, so "  Ana " becomes "Ana". A null, empty or
                // whitespace-only name falls back to "The member".
                val m = route.memberFirst?.trim()?.takeIf { it.isNotEmpty() } ?: "The member"
                Text(
                    "$m’s personal training is marked paid.",
                    style = WodSoupType.bodySmall.withFontWeight(FontWeight.Light),
                    color = colors.primary,
                )
            }
            false -> {
                // A blank or whitespace-only err gives the plain message. Otherwise the trimmed
                // text is placed between the two sentences, followed by a space.
                val extra = err.trim()
                val msg =
                    if (extra.isEmpty()) {
                        "The sale went through, but the session wasn’t marked paid. Mark it paid on Schedule."
                    } else {
                        "The sale went through, but the session wasn’t marked paid. $extra Mark it paid on Schedule."
                    }
                Text(
                    msg,
                    style = WodSoupType.bodySmall.withFontWeight(FontWeight.Light),
                    color = colors.warning,
                )
            }
            null -> Unit
        }

        // Each button has weight 1f, so the two split the row width equally after the 8dp gap.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            SalePillButton(
                label = "Print",
                onClick = { AppHelpers.printReceipt(context, sale) },
                modifier = Modifier.weight(1f),
            )
            // No email is sent here. Setting the state to this sale is the signal the caller
            // reads, and the caller is expected to clear it again.
            SalePillButton(
                label = "Email",
                onClick = { emailDialogSale.value = sale },
                modifier = Modifier.weight(1f),
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            SalePillButton(
                label = "No receipt",
                onClick = { onNoReceipt() },
                modifier = Modifier.weight(1f),
            )
            SalePillButton(
                label = "New sale",
                onClick = { onNewSale() },
                modifier = Modifier.weight(1f),
            )
        }

        // The heightIn minimum keeps the tap target at least 44dp tall. Because the padding comes
        // after tapClickable, the 12dp of vertical padding lies inside the clickable area.
        Text(
            text = "Open receipt",
            style = WodSoupType.bodySmall.withFontWeight(FontWeight.Light),
            color = colors.accent,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 44.dp)
                .tapClickable(onClick = { navController.toSaleDone(sessionId, sale) })
                .padding(vertical = 12.dp),
        )
    }
}
