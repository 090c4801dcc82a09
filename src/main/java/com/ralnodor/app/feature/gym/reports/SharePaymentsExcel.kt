/*
 * Builds a payments workbook for the shown date range on the IO dispatcher and hands it to
 * GymMemberExporter.shareFile with the spreadsheet MIME type. Any failure that is not a
 * cancellation chain becomes a user-facing message in problem. A cancellation leaves problem
 * untouched.
 */
package com.ralnodor.app.feature.gym.reports

import android.content.Context
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymMemberExporter
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.support.AppHelpers

suspend fun sharePaymentsExcel(
    context: Context,
    report: PaymentsReport,
    gymName: String,
    shown: MutableState<Pair<LocalDate, LocalDate>>,
    problem: MutableState<String?>,
    isSharing: MutableState<Boolean>,
) {
    try {
        val (from, to) = shown.value
        // Build the workbook on the IO dispatcher.
        val file = withContext(Dispatchers.IO) {
            PaymentsExcel.file(context, gymName, report, from, to)
        }
        GymMemberExporter.shareFile(
            context, file,
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            file.nameWithoutExtension,
        )
    } catch (e: Exception) {
        if (!AppHelpers.isCancellationChain(e)) {
            problem.value = AppHelpers.userMessageFor(e)
        }
    } finally {
        // Runs on success, failure and cancellation alike, so the sharing flag clears on every
        // exit path.
        isSharing.value = false
    }
}
