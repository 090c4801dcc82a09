/*
 * Handles a time chosen in a time-picker dialog: it updates the shown reminder time, saves the
 * hour and minute to preferences, then has training reminders rescheduled.
 */
package com.ralnodor.app.feature.settings

import android.app.TimePickerDialog
import android.content.Context
import android.widget.TimePicker
import androidx.compose.runtime.MutableState
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.onboarding.TrainingReminders
import java.time.LocalTime

internal class ReminderTimeListener(
    private val context: Context,
    private val time: MutableState<LocalTime>,
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val picked = LocalTime.of(hourOfDay, minute)
        time.value = picked
        val value = time.value
        // Hour and minute are stored under separate keys, both read from the value just set.
        AppContainer.prefs.setInt(value.hour, "reminders.hour")
        AppContainer.prefs.setInt(value.minute, "reminders.minute")
        TrainingReminders.rescheduleSoon(context)
    }
}
