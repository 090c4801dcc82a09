/*
 * Exports the payments report: the account map is loaded once and cached in shared state, the file
 * is written on the IO dispatcher, then shared, and busy is cleared however it ends.
 */
package com.ralnodor.app.feature.gym.reports

import android.content.Context

import androidx.compose.runtime.MutableState

import com.ralnodor.app.feature.gym.GymMemberExporter

import errors.isCancellationChain
import errors.userMessageFor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Writes the report in the chosen format and shares it; other failures go to [onProblem] and close the sheet. */
internal suspend fun exportAccounting(
    gymId: String,
    context: Context,
    report: PaymentsReport,
    onProblem: (String) -> Unit,
    onDismiss: () -> Unit,
    accounts: MutableState<Map<String, Account>?>,
    format: MutableState<AccountingFormat>,
    busy: MutableState<Boolean>,
) {
    try {
        // A null map means not loaded yet, and the loaded map is stored so later exports skip the
        // load.
        val known = accounts.value ?: Accounting.loadAccounts(gymId).also { accounts.value = it }
        val file = withContext(Dispatchers.IO) { AccountingWriteBlock(context, format.value, report, known)(this) }
        // Qbo, Xero and Csv get text/csv, while Qbd and Sage50 get text/plain.
        GymMemberExporter.shareFile(context, file, if (format.value.ext == "csv") "text/csv" else "text/plain", file.nameWithoutExtension)
    } catch (e: Exception) {
        // A cancelled export is rethrown, so it neither reports a problem nor closes the sheet.
        if (isCancellationChain(e)) throw e
        onProblem(userMessageFor(e))
        onDismiss()
    } finally { busy.value = false }
}
