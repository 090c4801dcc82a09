/*
 * Forwards all four arguments to loadPayments as they are, the same call that loadPaymentsOnEnter
 * makes.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.runtime.MutableState
import java.time.LocalDate

suspend fun loadPaymentsOnRetry(
    gymId: String,
    shown: MutableState<Pair<LocalDate, LocalDate>>,
    report: MutableState<PaymentsReport?>,
    problem: MutableState<String?>,
) = loadPayments(gymId, shown, report, problem)
