package com.ralnodor.app.feature.onboarding

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import com.ralnodor.app.AppContainer
import com.ralnodor.app.R

import kotlinx.coroutines.launch

// Posts reminders that came due, and reschedules them after a reboot or an app update.
class TrainingReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED ||
            intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED
        ) {
            // Scheduled alarms don't survive a reboot or reinstall, so set them up again here.
            val pending = goAsync()
            // goAsync keeps the broadcast alive until finish; runCatching ensures finish is still
            // reached when rescheduling throws.
            AppContainer.mainScope.launch {
                runCatching { TrainingReminders.reschedule(context.applicationContext) }
                pending.finish()
            }
            return
        }
        intent ?: return
        // A missing id falls back to 0; the request code and notification id below are both offset
        // from it.
        val id = intent.getIntExtra("id", 0)
        // A reminder without a title is dropped; a missing body just becomes empty text.
        val title = intent.getStringExtra("title") ?: return
        val body = intent.getStringExtra("body").orEmpty()
        // Optional deep link handed on to the activity when the notification is tapped.
        val route = intent.getStringExtra("trainingRoute")

        // Reminders stay off unless explicitly enabled; null preferences count as off too.
        if (TrainingReminders.preferences?.getBoolean("reminders.enabled", false) != true) return
        if (!TrainingReminders.canPostNotifications(context)) return
        // No alert while the app is in the foreground; if the lifecycle can't be read, treat the
        // app as being in the background.
        val inForeground = runCatching {
            ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        }.getOrDefault(false)
        if (inForeground) {
            return
        }

        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // Re-creating an existing channel is harmless: Android keeps it and only refreshes name
        // and description.
        manager.createNotificationChannel(
            NotificationChannel(
                "training_reminders", "Training reminders", NotificationManager.IMPORTANCE_DEFAULT,
            ).apply { description = "Days with no workout planned, and plans when you've been away" },
        )
        // Request code id + 7400 keeps each reminder's tap intent separate; FLAG_UPDATE_CURRENT
        // refreshes its extras, such as a new route.
        val tap = PendingIntent.getActivity(
            context, id + 7400,
            Intent(Intent.ACTION_MAIN).setClassName(context.packageName, "com.ralnodor.app.MainActivity").apply {
                // SINGLE_TOP with CLEAR_TOP reuses a running MainActivity instead of stacking
                // another copy.
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP,
                )
                if (route != null) putExtra("trainingRoute", route)
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val notification = NotificationCompat.Builder(context, "training_reminders")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(tap)
            .build()
        // Notification id id + 7500, so a repeat of one reminder replaces its earlier
        // notification; posting failures are swallowed.
        runCatching { NotificationManagerCompat.from(context).notify(id + 7500, notification) }
    }
}
