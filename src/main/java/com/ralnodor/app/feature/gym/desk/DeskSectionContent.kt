/*
 * Renders two desk section bodies with Compose. The waiver body picks one of three presentations:
 * inline text, a tappable link that passes the PDF path and waiver to the navigator, or a muted
 * hint. It then binds a name field and a consent toggle straight to caller-owned MutableState
 * holders, so the caller reads the signature back from those same objects. The receipts body
 * switches on a nullable list: null means not yet known, empty means none, and otherwise there is
 * one row per receipt with dividers between rows. Each row parses its timestamp and joins only the
 * metadata parts that apply into a single line.
 */
package com.ralnodor.app.feature.gym.desk

import com.ralnodor.app.feature.gym.desk.ReceiptFormat.formatMoney
import com.ralnodor.app.feature.gym.desk.ReceiptFormat.owingLabel as formatBalanceDue
import com.ralnodor.app.feature.gym.desk.ReceiptFormat.receiptTitle as formatReceiptNumber
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.ralnodor.app.Routes
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale
import com.ralnodor.app.ui.components.clickableSurface
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Section bodies for the kiosk desk: the guest waiver with its signing fields, and the list of
 * past receipts.
 */

/** The waiver card: titled with the waiver's own title, or "Waiver" when that is blank. */
@Composable
internal fun WaiverSection(
    waiver: GuestWaiver,
    colors: AppColors,
    navigator: NavController,
    nameState: MutableState<String>,
    consentState: MutableState<Boolean>,
) {
    // isBlank covers empty and whitespace-only titles alike, so a title of "  " also falls back to
    // "Waiver".
    val title = waiver.title
    GymUiComponents.GymSection(title = if (title.isBlank()) "Waiver" else title) {
        SignedWaiverText(waiver, colors, navigator, nameState, consentState)
    }
}

/** The waiver text (or a link to its PDF, or a plain hint), then the name field and the consent checkbox. */
@Composable
internal fun SignedWaiverText(
    waiver: GuestWaiver,
    colors: AppColors,
    navigator: NavController,
    nameState: MutableState<String>,
    consentState: MutableState<Boolean>,
) {
    val body = waiver.body
    val sourcePdfPath = waiver.sourcePdfPath
    // Branch order sets priority: a non-blank body wins even when a PDF path is also set, and the
    // link appears only when the body is null or blank and the path is non-null.
    when {
        !body.isNullOrBlank() -> Text(
            body,
            style = TypeScale.bodySmall, color = colors.textPrimary,
            modifier = Modifier.padding(GymUiComponents.contentPadding),
        )
        // The click lambda is remembered against navigator, path and waiver, so it is rebuilt only
        // when one of those changes.
        sourcePdfPath != null -> Text(
            text = "Open the waiver",
            style = FontStyles.withFontWeight(TypeScale.bodyLarge, FontWeight.SemiBold),
            color = colors.accent,
            modifier = Modifier
                .fillMaxWidth()
                .clickableSurface(onClick = remember(navigator, sourcePdfPath, waiver) {
                                            { navigator.openSignedConsentPdf(sourcePdfPath, waiver) }
                                        })
                .padding(GymUiComponents.contentPadding),
        )
        else -> Text(
            "Read the gym's waiver on paper or on gymsite.example.",
            style = TypeScale.bodySmall, color = colors.textMuted,
            modifier = Modifier.padding(GymUiComponents.contentPadding),
        )
    }
    GymUiComponents.SectionDivider()
    Column(
        modifier = Modifier.fillMaxWidth().padding(GymUiComponents.contentPadding),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text("Type your full name to sign", style = FontStyles.withFontWeight(TypeScale.labelLarge, FontWeight.SemiBold), color = colors.textMuted)
        // Reading the value here subscribes this composable to nameState, so each keystroke
        // written back recomposes the field with the new text.
        val name = nameState.value
        // The unkeyed remember keeps its first lambda for as long as this composable stays in the
        // composition, so writes go to the nameState instance passed on first composition.
        GymUiComponents.GymTextField(
            value = name,
            onValueChange = remember { { value: String -> nameState.value = value } },
            modifier = Modifier.fillMaxWidth(),
            placeholder = "Full name",
            capitalization = KeyboardCapitalization.Words,
            textStyle = FontStyles.withFontWeight(TypeScale.headlineLarge, FontWeight.SemiBold),
            autoCorrect = false,
        )
    }
    GymUiComponents.SectionDivider()
    // The toggle flips the stored value itself rather than taking a new value as an argument; like
    // the name handler, it is remembered without keys.
    AgeConfirmCheckbox(consentState.value, remember { { consentState.value = !consentState.value } })
}

/**
 * Desk receipts. While the list is still unknown a skeleton row shows, unless there is an error
 * message; an empty list shows a plain line. Desk receipts open their own screen on tap.
 */
@Composable
internal fun SectionReceipts(
    receipts: List<MyReceipt>?,
    colors: AppColors,
    errorState: MutableState<String>,
    navigator: NavController,
    gymId: String,
) {
    when {
        // While the list is unknown, a non-empty errorState suppresses the skeleton, so this
        // branch draws nothing at all.
        receipts == null -> if (errorState.value.isEmpty()) {
            GymUiComponents.Skeleton(Modifier.fillMaxWidth().height(56.dp))
        }
        receipts.isEmpty() -> Text(
            "No receipts yet.",
            style = TypeScale.bodyLarge,
            color = colors.textMuted,
            modifier = Modifier.padding(GymUiComponents.contentPadding),
        )
        else -> receipts.forEachIndexed { index, receipt ->
            if (index > 0) {
                // The divider is drawn only before rows after the first, so n receipts get n − 1
                // dividers.
                GymUiComponents.SectionDivider()
            }
            // The comparison is exact and case-sensitive: only kind "desk" gets a tap target and a
            // receipt number, and other kinds render the same row without either.
            val isDesk = receipt.kind == "desk"
            // mergeDescendants makes accessibility services treat the whole row, texts included,
            // as one item.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (isDesk) {
                            // The row's sale opens in the receipt screen, and the lambda is
                            // keyed by receipt so each row keeps its own.
                            Modifier.clickableSurface(onClick = remember(navigator, gymId, receipt) {
                                {
                                    navigator.navigate(Routes.receipt(gymId, receipt.id, false))
                                }
                            })
                        } else {
                            // An empty Modifier leaves the chain unchanged for non-desk rows.
                            Modifier
                        }
                    )
                    .padding(GymUiComponents.contentPadding)
                    .semantics(mergeDescendants = true) {},
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // weight(1f) gives the text column all the remaining width, which pushes the
                // amount to the trailing edge at its natural size.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        receipt.description ?: "Payment",
                        style = FontStyles.withFontWeight(TypeScale.bodyLarge, FontWeight.SemiBold),
                        color = colors.textPrimary,
                    )
                    // The device zone and locale are used, so the same receipt can show a
                    // different day or month name on different devices.
                    val zone = ZoneId.systemDefault()
                    val at = receipt.at
                    val locale = Locale.getDefault()
                    // The timestamp may carry an offset or be a plain UTC instant.
                    val instant = runCatching { OffsetDateTime.parse(at).toInstant() }.getOrNull()
                        ?: runCatching { Instant.parse(at) }.getOrNull()
                    // If both parses fail, instant is null and the date part is left out rather
                    // than showing the raw string. Any period the locale adds to the month
                    // abbreviation is removed, and takeIf turns the "" fallback into null so
                    // listOfNotNull drops it.
                    val date = (instant?.let {
                        DateTimeFormatter.ofPattern("MMM d, yyyy", locale).format(it.atZone(zone)).replace(".", "")
                    } ?: "").takeIf { it.isNotEmpty() }
                    // The value is null when receiptNo is null or the receipt is not a desk
                    // receipt.
                    val number = receipt.receiptNo?.let { formatReceiptNumber(it) }
                        .takeIf { receipt.kind == "desk" }
                    // The balance appears only when balanceCents is above zero. For example, a
                    // dated desk receipt with a number, a balance of 500 and no refund joins three
                    // parts, and its line turns warning-coloured.
                    val balance = formatBalanceDue(receipt.balanceCents, receipt.currency)
                        .takeIf { receipt.balanceCents > 0 }
                    // A refund part appears only for a positive refundedCents, so zero or negative
                    // values add nothing.
                    val refunded = "Refunded ${formatMoney(receipt.refundedCents, receipt.currency)}"
                        .takeIf { receipt.refundedCents > 0 }
                    Text(
                        listOfNotNull(date, number, balance, refunded).joinToString(" \u00b7 "),
                        style = TypeScale.labelLarge,
                        color = if (receipt.balanceCents > 0) colors.warning else colors.textMuted,
                    )
                }
                // The amount always shows, formatted from amountCents in the receipt's own
                // currency.
                Text(
                    formatMoney(receipt.amountCents, receipt.currency),
                    style = FontStyles.withFontWeight(TypeScale.bodySmall, FontWeight.SemiBold),
                    color = colors.textPrimary,
                )
            }
        }
    }
}
