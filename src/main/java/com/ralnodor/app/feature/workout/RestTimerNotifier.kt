/*
 * Posts a high-priority alarm-category notification saying rest is over. showRestNotification
 * returns early when POST_NOTIFICATIONS is required and not granted or no NotificationManager is
 * available, then creates the rest_timer channel, builds a tap intent to MainActivity and posts
 * under the fixed id 4207, so a new notification replaces an earlier one still shown.
 */
package com.ralnodor.app.feature.workout

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.icon.NotificationChannels

object RestTimerNotifier {
    @JvmField
    val CHANNEL_ID: String = NotificationChannels.versionedChannelId("rest_timer")

    @JvmStatic
    fun showRestNotification(context: Context) {
        // The runtime notification permission exists only from Android 13 (TIRAMISU); on older
        // versions this check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        context.getSystemService(NotificationManager::class.java) ?: return
        NotificationChannels.createChannel(
            context,
            "rest_timer",
            2131755013,
            WorkoutLambdaSwitch(2) as (String) -> android.app.NotificationChannel,
        )
        // Tapping the notification brings the app back to the front.
        val intent = Intent(Intent.ACTION_MAIN)
            .setClassName(context.packageName, "com.ralnodor.app.MainActivity")
        // NEW_TASK is needed because the context need not be an Activity; CLEAR_TOP with
        // SINGLE_TOP brings back a running MainActivity rather than stacking another one.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls refresh the same
        // PendingIntent, and from Android 12 a mutability flag such as FLAG_IMMUTABLE is
        // mandatory.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(2131165527)
            .setContentTitle("Rest is over")
            .setContentText("Time for your next set.")
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .apply {
                if (pendingIntent != null) {
                    setContentIntent(pendingIntent)
                }
            }
            .build()

        // notify can throw, for example a SecurityException if the permission is revoked after the
        // check; runCatching swallows any failure so the caller never sees it.
        runCatching {
            NotificationManagerCompat.from(context).notify(4207, notification)
        }
    }
}
