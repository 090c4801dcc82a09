package messaging

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Turns delegation of the app's notifications to Google Play services on or off (API 29 and
 * later), then completes [task].
 */
class NotificationDelegationTask(
    private val context: Context,
    private val shouldDelegate: Boolean,
    private val task: TaskCompletionSource<Void>,
) : Runnable {
    override fun run() {
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                val manager = context.getSystemService(NotificationManager::class.java)!!
                if (shouldDelegate) {
                    manager.notificationDelegate = "com.google.android.gms"
                } else if (manager.notificationDelegate == "com.google.android.gms") {
                    // Only a delegation this app set is turned off.
                    manager.notificationDelegate = null
                }
            }
        } finally {
            task.trySetResult(null)
        }
    }
}
