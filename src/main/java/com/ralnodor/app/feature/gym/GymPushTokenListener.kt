/*
 * Passes a successfully fetched, non-blank FCM token to GymPushNotifications for storing and
 * ignores failed or blank results.
 */
package com.ralnodor.app.feature.gym

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class GymPushTokenListener(
    @JvmField
    val notifications: GymPushNotifications,
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) return
        val token = task.result?.ifBlank { null } ?: return
        notifications.store(token)
    }
}
