/*
 * Passes the gym id and the shown range, report and problem states straight to loadPayments,
 * unchanged.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.runtime.MutableState
import java.time.LocalDate

suspend fun loadPaymentsOnEnter(
    gymId: String,
    shown: MutableState<Pair<LocalDate, LocalDate>>,
    report: MutableState<PaymentsReport?>,
    problem: MutableState<String?>,
) = loadPayments(gymId, shown, report, problem)
