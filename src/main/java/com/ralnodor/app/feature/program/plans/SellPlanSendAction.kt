/*
 * Checks a plan pitch held in Compose state, then submits it through a backend RPC and reports the
 * result. Invoking the action sets problem to the first failing check. If every check passes, it
 * sets phase to "sending", then to "sent" or "failed" once the coroutine finishes, each with
 * haptics and analytics.
 */
package com.ralnodor.app.feature.program.plans

import android.content.Context
import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.program.ui.Haptics
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class SellPlanSendAction(
    private val scope: CoroutineScope,
    private val phase: MutableState<String>,
    private val pitch: MutableState<PlanPitch>,
    private val problem: MutableState<String?>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // Ignores repeat taps while a submit is running, so one pitch is not sent twice.
        if (phase.value == "sending") return
        val p = pitch.value
        // The checks run in order, so only the first failing field's message is shown; null means
        // all of them passed.
        problem.value =
            when {
                p.name.isBlank() -> "Add your name."
                !p.email.trim().matches(Regex("\\S+@\\S+\\.\\S+")) -> "Add an email address I can reply to."
                p.coaching.isBlank() -> "Say what you coach."
                p.planName.isBlank() -> "Give the plan a name."
                p.trains.isBlank() -> "Say what the plan trains."
                !p.isOwnWork -> "Check the box to say the plan is your own work."
                else -> null
            }
        if (problem.value != null) {
            Haptics.heavy()
            return
        }
        phase.value = "sending"
        val source =
            "Android app " + (runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: "?")
        scope.launch {
            // The pitch is read again once the coroutine runs.
            val current = pitch.value
            val sent =
                withContext(Dispatchers.IO) {
                    // Any thrown error, such as a network failure, yields false and is reported as
                    // failed.
                    runCatching {
                        val args = buildJsonObject {
                            put("p_answers", current.toJson())
                            put("p_source", source)
                        }
                        Backend.client.postgrest
                            .rpc("submit_plan_application", args)
                            .data
                            .trim() == "true"
                    }.getOrDefault(false)
                }
            if (sent) {
                phase.value = "sent"
                Haptics.tap()
                Analytics.track(AnalyticsEvent.SellPlanSent, mapOf("via" to "form"))
            } else {
                phase.value = "failed"
                Haptics.heavy()
                Analytics.track(AnalyticsEvent.SellPlanSendFailed)
            }
        }
    }
}
