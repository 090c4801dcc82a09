package com.ralnodor.app.feature.gym.reports

import androidx.compose.runtime.MutableState
import app.support.AppHelpers
import java.time.LocalDate

/**
 * Loads the payments report for the range in [shown] into [report]. On failure the previous report
 * stays and [problem] gets the message; a cancelled load sets nothing.
 */
suspend fun loadPayments(
    gymId: String,
    shown: MutableState<Pair<LocalDate, LocalDate>>,
    report: MutableState<PaymentsReport?>,
    problem: MutableState<String?>,
) {
    val (from, to) = shown.value
    try {
        report.value = PaymentsData.fetchReport(gymId, from, to)
        problem.value = null
    } catch (e: Exception) {
        if (AppHelpers.isCancellationChain(e)) throw e
        problem.value = AppHelpers.userMessageFor(e)
    }
}
