/*
 * Click handler for the share chip: it sets the sharing flag at once, then runs exportAccounting
 * in the given scope with the file name, report, callbacks and state holders.
 */
package com.ralnodor.app.feature.gym.reports

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShareExportAction(
    private val scope: CoroutineScope,
    private val sharingState: MutableState<Boolean>,
    private val fileName: String,
    private val context: Context,
    private val report: PaymentsReport,
    private val onExport: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val doneState: MutableState<Map<String, Account>?>,
    private val errorState: MutableState<AccountingFormat>,
) : () -> Unit {
    override fun invoke() {
        // The flag is set before launching so the chip shows busy right away. Clearing it is left
        // to exportAccounting, which receives the same holder.
        sharingState.value = true
        scope.launch {
            exportAccounting(
                fileName,
                context,
                report,
                onExport,
                onDismiss,
                doneState,
                errorState,
                sharingState,
            )
        }
    }
}
