/*
 * Runs a chosen action on a report in the background. On invoke it wraps handleReportAction in a
 * suspend lambda, sets busy to true and the draft to "", then launches runChatReportsAction with
 * the lambda and the states.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.SocialReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReportActionHandler(
    private val busyState: MutableState<Boolean>,
    private val draftState: MutableState<String?>,
    private val sendingState: MutableState<List<SocialReport>?>,
    private val backend: GymContext,
    private val scope: CoroutineScope,
) : (SocialReport, String) -> Unit {
    override fun invoke(report: SocialReport, action: String) {
        // Defers the call; handleReportAction only runs when runChatReportsAction invokes act.
        val act: suspend () -> Unit = { handleReportAction(report, action) }
        val ctx = backend
        val group = sendingState
        val late = draftState
        val finish = busyState
        // Both writes happen before launch, so they are already in place when invoke returns.
        busyState.value = true
        draftState.value = ""
        scope.launch { runChatReportsAction(act, ctx, group, late, finish) }
    }
}
