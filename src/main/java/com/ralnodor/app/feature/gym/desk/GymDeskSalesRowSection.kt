/*
 * Renders desk sale rows as tappable rows that each open that sale's receipt screen. The class
 * holds the rows, navigation controller, gym id and palette. Its invoke composable is called
 * inside a column and emits, per row, a left column of text lines and a right-hand total. The text
 * lines are built from optional fields, so null or blank values drop out instead of leaving stray
 * separators.
 */
package com.ralnodor.app.feature.gym.desk

import com.ralnodor.app.Routes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.AppComponents
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

class GymDeskSalesRowSection(
    private val rows: List<DeskSales.Row>,
    private val navController: NavController,
    private val gymId: String,
    private val palette: AppColors,
) {
    /**
     * Callers invoke this from a ColumnScope. Rows are laid out in list order.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Dividers go only before the second and later rows, so none appears above the first row
        // or below the last.
        rows.forEachIndexed { index, row ->
            if (index > 0) GymUiComponents.SectionDivider()
            // Keying on navController, gymId and row reuses the same click lambda across
            // recompositions and rebuilds it only when one of these changes.
            val onClick = remember(navController, gymId, row) {
                { navController.navigate(Routes.receipt(gymId, row.id, true)) }
            }
            // Merging descendants with a Button role lets accessibility services treat the whole
            // row as one button.
            Row(
                modifier = AppComponents.clickableRow(Modifier.fillMaxWidth(), onClick, false, 7)
                    .padding(GymUiComponents.contentPadding)
                    .semantics(mergeDescendants = true) { role = Role.Button },
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight makes this column take the leftover width, so the total on the right
                // keeps its natural width.
                Column(modifier = Modifier.weight(1f)) {
                    // Receipt number and customer
                    Text(
                        text = listOfNotNull(
                            row.receiptNo?.let { ReceiptFormat.receiptTitle(it) },
                            row.customer,
                        ).joinToString(" · "),
                        color = palette.textPrimary,
                        style = FontStyles.withWeight(TypeScale.body, FontWeight.SemiBold),
                    )
                    // Items, payment methods and seller
                    val items = row.items?.takeIf { it.isNotBlank() }
                    val methods = row.methods?.takeIf { it.isNotBlank() }
                    // Null or blank parts are skipped before joining. For example, items "Day
                    // pass", methods "Cash" and a blank seller give "Day pass · Cash".
                    val servedBy = row.soldBy?.takeIf { it.isNotBlank() }?.let { "Served by $it" }
                    Text(
                        text = listOfNotNull(items, methods, servedBy).joinToString(" · "),
                        color = palette.textSecondary,
                        style = TypeScale.caption,
                    )
                    val owingCents = row.owingCents
                    // Status is matched against the literal "failed". A minimal Sale is built from
                    // just the id and status so ReceiptFormat.statusMessage can be reused.
                    if (row.status == "failed") {
                        Text(
                            text = ReceiptFormat.statusMessage(Sale(id = row.id, status = "failed")),
                            color = palette.danger,
                            style = FontStyles.withWeight(TypeScale.caption, FontWeight.SemiBold),
                        )
                    }
                    // The owing line appears only for a positive amount; zero or negative owing
                    // shows nothing.
                    if (owingCents > 0) {
                        Text(
                            text = ReceiptFormat.owingLabel(owingCents, row.currency),
                            color = palette.warning,
                            style = FontStyles.withWeight(TypeScale.caption, FontWeight.SemiBold),
                        )
                    }
                    // Like owing, the refund line appears only when the refunded amount is above
                    // zero.
                    if (row.refundedCents > 0) {
                        Text(
                            text = "Refunded " + ReceiptFormat.formatMoney(row.refundedCents, row.currency),
                            color = palette.textSecondary,
                            style = TypeScale.caption,
                        )
                    }
                }
                // The total is always shown, formatted in the row's own currency.
                Text(
                    text = ReceiptFormat.formatMoney(row.totalCents, row.currency),
                    color = palette.textPrimary,
                    style = FontStyles.withWeight(TypeScale.title, FontWeight.SemiBold),
                )
            }
        }
    }

}
