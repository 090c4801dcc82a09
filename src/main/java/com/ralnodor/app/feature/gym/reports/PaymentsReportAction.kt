/*
 * Bundles a payments-report share into a click handler. Invoking it clears the loading flag, then,
 * if a report is present, marks a submission as started and launches sharePaymentsExcel in the
 * given scope with the state holders it updates.
 */
package com.ralnodor.app.feature.gym.reports

import android.content.Context
import androidx.compose.runtime.MutableState
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Click action that launches submission of the current payments report, if any. */
class PaymentsReportAction(
    val scope: CoroutineScope,
    val isLoading: MutableState<Boolean>,
    val report: MutableState<PaymentsReport?>,
    val isSubmitting: MutableState<Boolean>,
    val context: Context,
    val gymId: String,
    val problemState: MutableState<Pair<LocalDate, LocalDate>>,
    val daysState: MutableState<String?>,
) : () -> Unit {
    /**
     * isLoading is cleared either way. Without a report nothing is launched and isSubmitting is
     * left unchanged. Otherwise isSubmitting becomes true before the coroutine starts.
     */
    override fun invoke() {
        isLoading.value = false
        report.value?.let { r ->
            isSubmitting.value = true
            scope.launch {
                sharePaymentsExcel(
                    context,
                    r,
                    gymId,
                    problemState,
                    daysState,
                    isSubmitting,
                )
            }
        }
    }
}
