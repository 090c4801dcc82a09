package app

import android.app.TimePickerDialog
import android.text.format.DateFormat
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.onboarding.TrainingReminders
import com.ralnodor.app.feature.settings.ReminderTimeListener
import com.ralnodor.app.feature.settings.SettingsCallback
import com.ralnodor.app.feature.settings.WeeklyDaysStepper
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import sections.FormSection

/**
 * The training reminders group in Settings: the on/off switch (asking for the notification
 * permission first where it is needed) and, while on, the time of day they come at and the days a
 * week they aim for.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ReminderSettings() {
    val context = LocalContext.current
    val prefs = AppContainer.prefs.sharedPreferences
    val enabled = remember { mutableStateOf<Any?>(prefs.getBoolean("reminders.enabled", false)) }
    // True while the system blocks this app's notifications.
    val blocked = remember { mutableStateOf<Any?>(!TrainingReminders.canPostNotifications(context)) }
    val time = remember {
        mutableStateOf(LocalTime.of(prefs.getInt("reminders.hour", 8), prefs.getInt("reminders.minute", 0)))
    }
    // The training days a week the reminders aim for (1 to 7), as onboarding set it.
    val weeklyDays = remember { mutableIntStateOf(prefs.getInt("onboarding.weeklyDays", 3).coerceIn(1, 7)) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        SettingsCallback(blocked, context, enabled).invoke(granted)
    }
    val onSwitch = remember(launcher) { SettingsCallback(context, launcher, enabled) }
    LifecycleResumeEffect(Unit) {
        SettingsCallback(context, blocked, enabled, 1).invoke(null)
        onPauseOrDispose { }
    }

    val on = enabled.value as Boolean
    FormSection(
        "Reminders",
        if (blocked.value as Boolean) "Notifications are off for this app in your phone's settings." else null,
    ) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Training reminders", Modifier.weight(1f))
            Switch(checked = on, onCheckedChange = { onSwitch.invoke(it) })
        }
        if (on) {
            Row(
                Modifier.fillMaxWidth()
                    .clickable {
                        TimePickerDialog(
                            context,
                            ReminderTimeListener(context, time),
                            time.value.hour,
                            time.value.minute,
                            DateFormat.is24HourFormat(context),
                        ).show()
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("Time", Modifier.weight(1f))
                Text(time.value.format(DateTimeFormatter.ofPattern("HH:mm")))
            }
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("Days per week", Modifier.weight(1f))
                TextButton(onClick = { WeeklyDaysStepper(context, weeklyDays, 0).invoke() }) { Text("\u2212") }
                Text(weeklyDays.intValue.toString())
                TextButton(onClick = { WeeklyDaysStepper(context, weeklyDays, 1).invoke() }) { Text("+") }
            }
        }
    }
}
