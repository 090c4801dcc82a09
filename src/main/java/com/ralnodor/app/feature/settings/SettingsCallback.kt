/*
 * Backs the settings screen's icon picker and training-reminder controls as a one-argument
 * function whose behaviour is set by mode. Mode 0 switches the app icon, mode 1 runs on resume to
 * re-check notification permission, and modes 2 and 3 turn reminders on or off. The reminder paths
 * keep the reminders.enabled preference, the Compose state and the reminder schedule in step. Mode
 * 3 first asks for notification permission on Android 13 and later when it is missing.
 */
package com.ralnodor.app.feature.settings

import android.Manifest
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.icon.AppIconManager
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.onboarding.TrainingReminders

class SettingsCallback : Function1<Any?, Any> {
    val mode: Int
    val context: Context
    val state: MutableState<Any?>
    val holder: Any  // MutableState<Boolean> or the notification permission launcher

    /**
     * Sets mode 3, with holder as the launcher that requests notification permission.
     */
    constructor(context: Context, holder: ManagedActivityResultLauncher<String, Boolean>, state: MutableState<Any?>) {
        mode = 3; this.context = context; this.holder = holder; this.state = state
    }

    /**
     * The caller picks mode 0 or 1, and holder is a MutableState<Boolean>: mode 0 sets it true
     * after a successful icon switch, and mode 1 uses it as the reminders flag.
     */
    constructor(context: Context, state: MutableState<Any?>, holder: MutableState<Any?>, mode: Int) {
        this.mode = mode
        this.context = context
        this.holder = holder
        this.state = state
    }

    constructor(state: MutableState<Any?>, context: Context, holder: MutableState<Any?>) {
        mode = 2; this.context = context; this.holder = holder; this.state = state
    }

    override fun invoke(arg: Any?): Any {
        return when (mode) {
            0 -> { // icon picker callback (returns Unit)
                val id = arg as String
                // Picking the icon already selected does nothing; if the switch fails, tell the user.
                if (id != state.value) {
                    val applied = AppIconManager.enableIcon(context, id)
                    if (applied) {
                        (holder as MutableState<Boolean>).value = true
                    } else {
                        Toast.makeText(context, "This phone didn't let the icon change.", Toast.LENGTH_SHORT).show()
                    }
                }
                Unit
            }
            1 -> { // LifecycleResumeEffect body → returns its pause/dispose result
                state.value = !TrainingReminders.canPostNotifications(context)
                // On resume: if notifications are now blocked, turn reminders off too.
                if (state.value as Boolean) {
                    val f = holder as MutableState<Boolean>
                    if (f.value) {
                        f.value = false
                        AppContainer.prefs.setBoolean("reminders.enabled", false)
                    }
                }
                NoOpLifecycleCallback()
            }
            2 -> { // (Boolean) -> Unit
                val on = arg as Boolean
                // In this mode state holds the inverse of the switch, and holder holds the switch
                // itself.
                state.value = !on
                (holder as MutableState<Boolean>).value = on
                AppContainer.prefs.setBoolean("reminders.enabled", on)
                TrainingReminders.rescheduleSoon(context)
                Unit
            }
            else -> { // (Boolean) -> Unit
                val on = arg as Boolean
                // Example: turning on with SDK 34 and no permission launches the request and
                // leaves the state and preference unchanged, while turning off, or running SDK 32,
                // writes them at once.
                if (on && Build.VERSION.SDK_INT >= 33 && !TrainingReminders.canPostNotifications(context)) {
                    (holder as ManagedActivityResultLauncher<String, Boolean>).launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    state.value = on
                    AppContainer.prefs.setBoolean("reminders.enabled", on)
                    TrainingReminders.rescheduleSoon(context)
                }
                Unit
            }
        }
    }
}
