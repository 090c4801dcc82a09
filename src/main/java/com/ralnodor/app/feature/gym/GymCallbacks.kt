/*
 * Implements one shared function type whose behaviour is picked by [kind], so a single class can
 * stand in for many unrelated lambdas: CSV header text, accessibility semantics, a lifecycle
 * effect, the gender prompt answer, notification channel builders and JSON settings. Each branch
 * casts its argument to the type that branch expects, so a wrong kind or argument fails with a
 * ClassCastException.
 */
package com.ralnodor.app.feature.gym

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.lifecycle.ProcessLifecycleOwner
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.RxWeights as GenderPreferences
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.excel.ColumnSpec
import com.ralnodor.app.feature.gym.model.GymWaiverDocument
import kotlinx.serialization.json.JsonBuilder

// Small one-argument callbacks; [kind] selects which one runs.
class GymCallbacks(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
                0 -> (p1 as GymWaiverDocument).title
                1 -> GymMemberExporter.escapeCsv((p1 as ColumnSpec).title)
                2 -> with(p1 as SemanticsPropertyReceiver) { hideFromAccessibility() }
                // Registers the observer on the process lifecycle and returns a dispose that
                // removes it, so leaving the composition detaches it.
                3 -> with(p1 as DisposableEffectScope) { val l = run { val observer = GymRootLifecycleObserver(); val lifecycle = ProcessLifecycleOwner.get().lifecycle; lifecycle.addObserver(observer); object : DisposableEffectResult { override fun dispose() { lifecycle.removeObserver(observer) } } }; l }
                4 -> with(p1 as SemanticsPropertyReceiver) { }
                5 -> with(p1 as SemanticsPropertyReceiver) { }
                // The prompt is marked as asked even when no choice arrives; a null argument only
                // skips the choice.
                6 -> { AppContainer.prefs.setBoolean("rxGenderAsked", true); if (p1 != null) GenderPreferences.choose(p1 as RxGender); Unit }
                7 -> NotificationChannel(p1 as String, "Gym notices", NotificationManager.IMPORTANCE_HIGH).apply { description = "Announcements, workouts and messages from your gym"; enableVibration(true) }
                8 -> NotificationChannel(p1 as String, "Chat messages", NotificationManager.IMPORTANCE_HIGH).apply { description = "New messages in your gym's group chats"; enableVibration(true) }
                else -> with(p1 as JsonBuilder) { ignoreUnknownKeys = true; coerceInputValues = true; isLenient = true; explicitNulls = true; encodeDefaults = true }
            }
}
