package com.ralnodor.app.feature.onboarding

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.ralnodor.app.AppContainer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

internal object TrainingReminders {

    private val nudgeVariants = listOf(
        "No workout planned today" to "Build one in a minute and hit the gym.",
        "Nothing on the calendar today" to "Pick a muscle, add a few exercises and go.",
        "Keep your week on track" to "No workout planned today. Build one and get it done.",
    )

    /**
     * Days ahead of today on which to suggest a training plan. These nudges carry the route to
     * the plans screen.
     */
    private val followUpDays = listOf(5, 14)

    // Request codes: the weekday slots (0-6) and one per follow-up.
    private val trainingRoutes = (0..6) + followUpDays.map { it + 100 }

    /**
     * Below API 33, posting notifications needs no runtime grant.
     */
    private val Context.hasNotificationPermission: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED

    // Null when the preferences cannot be reached.
    private val prefs: SharedPreferences?
        get() = runCatching { AppContainer.prefs.sharedPreferences }.getOrNull()

    /** The preferences the receiver reads; null when they cannot be reached. */
    val preferences: SharedPreferences? get() = prefs

    fun canPostNotifications(context: Context): Boolean = context.hasNotificationPermission

    /** The wall-clock hour and minute the app should prompt, defaulted to 08:00. */
    private fun reminderTime(): LocalTime = LocalTime.of(
        prefs?.getInt("reminders.hour", 8) ?: 8,
        prefs?.getInt("reminders.minute", 0) ?: 0,
    )

    private fun buildReminderIntent(
        context: Context,
        requestCode: Int,
        reminder: Reminder?,
    ): PendingIntent {
        val intent = Intent(context, TrainingReminderReceiver::class.java).apply {
            // A distinct action per slot keeps each alarm's intent separate. Extras are ignored
            // when matching, so a bare intent built with a null reminder cancels the armed one.
            action = "com.ralnodor.app.TRAINING_REMINDER.$requestCode"
            if (reminder != null) {
                putExtra("id", reminder.id)
                putExtra("title", reminder.title)
                putExtra("body", reminder.body)
                // Follow-up prompts carry the in-app route to open.
                putExtra("trainingRoute", reminder.route)
            }
        }
        // Offset 7_300 maps slots 0-6 to 7300-7306 and the follow-ups to 7405 and 7414.
        // FLAG_UPDATE_CURRENT swaps in the new extras on re-arm.
        return PendingIntent.getBroadcast(
            context,
            7_300 + requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    // Runs [reschedule] in the app scope so callers need not suspend.
    fun rescheduleSoon(context: Context) {
        AppContainer.mainScope.launch {
            reschedule(context)
        }
    }

    /**
     * Cancel and re-arm the training nudges.
     */
    suspend fun reschedule(context: Context) {
        val alarmManager = context.getSystemService(AlarmManager::class.java) ?: return

        // Always drop previously armed alarms first so stale entries never linger.
        trainingRoutes.forEach { id ->
            alarmManager.cancel(buildReminderIntent(context, id, null))
        }

        // Nothing is scheduled while reminders are off or notifications may not be posted.
        val enabled = prefs?.getBoolean("reminders.enabled", false) == true
        // Checked after cancelling, so turning reminders off also clears any armed alarms.
        if (!enabled || !context.hasNotificationPermission) return

        // Days that already have a saved workout get no nudge.
        val start = LocalDate.now()
        // Reaching back 7 days covers saved days earlier in the current week, which count toward
        // the target.
        val busyDays = AppContainer.db.workoutDao()
            .observeSavedWorkouts()
            .first()
            .map { LocalDate.ofEpochDay(it.workout.date) }
            .toSet()

        val zone = ZoneId.systemDefault()
        val now = LocalDateTime.now()
        val usualTime = reminderTime()

        // Weekly training target, 1 to 7 days, defaulting to 3. A week that already reaches it
        // gets no further nudges.
        val weeklyTarget =
            (prefs?.getInt("onboarding.weeklyDays", 3) ?: 3).takeIf { it != 0 }?.coerceIn(1, 7) ?: 3
        val today = now.toLocalDate()
        val reminders = (0 until 7).mapNotNull { offset ->
            val date = today.plusDays(offset.toLong())
            val at = date.atTime(usualTime)
            // Today is skipped once its reminder time has passed.
            if (!at.isAfter(now) || date in busyDays) return@mapNotNull null

            // The saved workouts in this date's week.
            val weekStart = date.with(DayOfWeek.MONDAY)
            val plannedThisWeek = busyDays.count {
                !it.isBefore(weekStart) && it.isBefore(weekStart.plusDays(7))
            }
            // With a target of 3 and Monday and Wednesday saved, Friday is still nudged. A third
            // saved day silences the week. A stored 0 counts as 3.
            if (plannedThisWeek >= weeklyTarget) return@mapNotNull null

            // Offsets 0, 3 and 6 share the first message.
            val (title, body) = nudgeVariants[offset % nudgeVariants.size]

            // The id equals the day offset, matching the 0-6 slots cancelled above.
            Reminder(id = offset, at = at, title = title, body = body, route = null)
        }.toMutableList()

        // Follow-ups are always armed, whatever the busy days or weekly target, with ids 105 and
        // 114.
        followUpDays.forEachIndexed { index, offset ->
            val title = if (index == 0) {
                "Need a program to follow?"
            } else {
                "Ready to get back to it?"
            }
            reminders.add(
                Reminder(
                    id = offset + 100,
                    at = today.plusDays(offset.toLong()).atTime(usualTime),
                    title = title,
                    body = "Check out the free and paid plans. Pick one you can commit to.",
                    route = "plans",
                )
            )
        }

        // Inexact, but allowed to fire while idle. Times are converted with the zone read at
        // scheduling.
        reminders.forEach { reminder ->
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                reminder.at.atZone(zone).toInstant().toEpochMilli(),
                buildReminderIntent(context, reminder.id, reminder),
            )
        }
    }
}
