/*
 * ActionButtonAction is a zero-argument callback whose kind decides what it does with its payload:
 * call a one-argument callback, open exact-alarm settings, zero a float state, bump an int state,
 * navigate up, or publish a summary request's workout id. The payload must be the type its kind
 * casts to, or the call throws.
 */
package com.ralnodor.app.feature.workout

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import com.ralnodor.app.nav.NavSelectionFlows

/** Zero-argument callbacks: [kind] picks what is done with the captured [payload]. */
class ActionButtonAction(val payload: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = payload as (Any?) -> Unit
                // The wrapped callback receives null as its argument.
                callback(null)
            }
            1 -> {
                // The prompt is hidden first, so it closes even when no settings screen can be
                // opened.
                ExactAlarmPrompt.isPresented.value = false
                val context = payload as Context
                // Open the exact-alarm access screen, falling back to the app's details page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // On versions below Android 12 nothing is launched; only the prompt is
                    // dismissed.
                    val intent = Intent(
                        "android.settings.REQUEST_SCHEDULE_EXACT_ALARM",
                        Uri.parse("package:" + context.packageName)
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // If the exact-alarm screen can't be started, the app details page is tried,
                    // and a failure there is swallowed as well.
                    runCatching { context.startActivity(intent) }.onFailure {
                        runCatching {
                            context.startActivity(
                                Intent(
                                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                                    Uri.parse("package:" + context.packageName)
                                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        }
                    }
                }
            }
            2 -> @Suppress("UNCHECKED_CAST") run { (payload as MutableFloatState).floatValue = 0f }
            // The count goes up by one, e.g. 2 becomes 3.
            3 -> @Suppress("UNCHECKED_CAST") run { val it = payload as MutableIntState; it.intValue++ }
            4 -> (payload as androidx.navigation.NavHostController).navigateUp()
            else -> NavSelectionFlows.pendingWorkoutId.value = (payload as SummaryRequest).workoutId
        }
    }
}
