/*
 * Draws one report item in a lazy list: a line summing up the kept payments, refunds and date
 * range, then a share chip that starts the export. The counts come from Accounting.summarize. The
 * chip's click handler is a remembered ShareExportAction that shares the busy, done and error
 * state holders with this item, so the busy flag it sets shows in the chip on the next
 * composition.
 */
package com.ralnodor.app.feature.gym.reports

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.TypeScale
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

internal class ReportItemContent(
    private val context: Context,
    private val busyState: MutableState<Boolean>,
    private val doneState: MutableState<Map<String, Account>?>,
    private val errorState: MutableState<AccountingFormat>,
    private val summary: PaymentsSummary,
    private val report: PaymentsReport,
    private val fileName: String,
    private val onDismiss: () -> Unit,
    private val onExport: (String) -> Unit,
    private val scope: CoroutineScope,
    private val colors: AppColors,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips the whole item when the changed flags mark nothing as changed and the composer
        // allows skipping.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        drawComposable(composer, changed) {
        // Recomputed on every composition, and summarize books the whole report day by day just to
        // produce these counts. This local hides the summary constructor property inside the
        // block.
        val summary = Accounting.summarize(report)
        // Three payments with one refund read as "3 payments, 1 refund, <from> to <to>."
        val summaryText =
            if (summary.payments == 0) {
                "No payments in these days."
            } else {
                // Zero refunds add nothing. In a US-English locale, 1234 refunds read as ", 1,234
                // refunds".
                val refundsText =
                    when (summary.refunds) {
                        0 -> ""
                        1 -> ", 1 refund"
                        else ->
                            ", " +
                                NumberFormat.getIntegerInstance(Locale.getDefault()).format(summary.refunds) +
                                " refunds"
                    }
                val paymentsText =
                    if (summary.payments == 1) {
                        "1 payment"
                    } else {
                        NumberFormat.getIntegerInstance(Locale.getDefault()).format(summary.payments) + " payments"
                    }
                "$paymentsText$refundsText, ${report.from} to ${report.to}."
            }
        Text(
            text = summaryText,
            style = TypeScale.bodySmall,
            color = colors.textColor,
            modifier = Modifier.padding(20.dp, 4.dp, 20.dp, 12.dp),
        )
        val busy = busyState.value
        // The action is rebuilt only when one of these keys changes. The busy, done and error
        // holders are not keys, so the action keeps the ones it was first built with.
        val onClick =
            remember(scope, fileName, context, report, onExport, onDismiss) {
                ShareExportAction(
                    scope,
                    busyState,
                    fileName,
                    context,
                    report,
                    onExport,
                    onDismiss,
                    doneState,
                    errorState,
                )
            }
        // this.summary is the constructor's summary, not the local one, and it decides whether the
        // chip is enabled.
        GymUiComponents.IconChip("Share file", busy, this.summary.payments > 0, onClick, null, null)
        Spacer(Modifier.height(8.dp))
        }
    }
}
