/*
 * Handles Firebase Cloud Messaging events for the app: refreshed tokens go to
 * GymPushNotifications.store, and each incoming message is first offered to the handler in
 * GymPushNotifications.instance through a route parsed from its data payload. If no route parses
 * or the handler does not return true, the message is shown as a system notification instead.
 * Tapping it reopens MainActivity with the whole payload copied into the intent extras.
 */
package com.ralnodor.app.feature.gym

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ralnodor.app.R
import com.ralnodor.app.backend.GymBrands

class GymPushService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        GymPushNotifications.store(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val route = GymPushRoute.parseRoute(message.data)
        val consumed = route?.let {
            // A missing handler or a null result counts as not consumed, so the message falls
            // through to a system notification.
            GymPushNotifications.instance?.invoke(it) as Boolean?
        } ?: false
        if (consumed) return

        val title = message.notification?.title ?: message.data["title"]
        // A message with no body in either the notification part or the data map is dropped
        // without showing anything.
        val body = message.notification?.body ?: message.data["body"] ?: return
        val appContext = applicationContext
        val appName = GymBrands.brand.value?.brand?.appName
        val messageId = message.messageId
        // The same id is the notification id and the PendingIntent request code, so a repeat with
        // the same message id (or the same body when the id is absent) replaces the earlier
        // notification and its extras.
        val notificationId = (messageId ?: body).hashCode()
        if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
        ) {
            // Posting needs the runtime notification permission on Android 13+.
            return
        }
        val intent = Intent(Intent.ACTION_MAIN)
            .setClassName(appContext.packageName, "com.ralnodor.app.MainActivity")
            .addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP,
            )
            .putExtra("ralnodor.fromPush", true)
        // Data entries such as "kind" arrive in MainActivity as string extras next to the fromPush
        // flag.
        message.data.forEach { (key, value) -> intent.putExtra(key, value) }
        val contentIntent = PendingIntent.getActivity(
            appContext,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        // Chat pushes go to the chat channel; every other kind goes to the notices channel.
        val targetChannelId = when (message.data["kind"]) {
            "chat" -> GymPushNotifications.gymChatChannelId
            else -> GymPushNotifications.gymNoticesChannelId
        }
        // The title falls back from the payload title to the brand app name, then to a fixed name.
        val notification = NotificationCompat.Builder(appContext, targetChannelId)
            .setSmallIcon(R.drawable.vibearena_notification_icon)
            .setContentTitle(title ?: appName ?: "RalnoDor")
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setCategory(NotificationCompat.CATEGORY_SOCIAL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .apply {
                if (contentIntent != null) {
                    setContentIntent(contentIntent)
                }
            }
            .build()
        // Any exception from posting is swallowed, so delivery failures are silent.
        runCatching {
            NotificationManagerCompat.from(appContext).notify(notificationId, notification)
        }
    }
}
