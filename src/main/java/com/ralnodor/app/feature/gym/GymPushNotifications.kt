package com.ralnodor.app.feature.gym

import android.content.Context
import androidx.core.content.edit
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.ralnodor.app.AppContainer
import com.ralnodor.app.CaseDispatchFunction
import com.ralnodor.app.R
import kotlinx.coroutines.launch
import app.icon.NotificationChannels

/**
 * Handles push notifications for the Gym surface.
 */
object GymPushNotifications {

    val gymNoticesChannelId: String = NotificationChannels.versionedChannelId("gym_notices")
    val gymChatChannelId: String = NotificationChannels.versionedChannelId("gym_chat")

    /**
     * Volatile makes writes from one thread visible to readers on others.
     */
    @Volatile
    @JvmField
    var instance: CaseDispatchFunction? = null

    /** Registers the gym notification channels and requests the FCM token when possible. */
    fun setUpNotifications() {
        val ctx: Context = AppContainer.context
        // Channels are created before the Firebase checks, so they exist even when push is
        // unavailable.
        NotificationChannels.createChannel(
            ctx,
            base = "gym_notices",
            icon = R.string.notif_channel_gym_notices,
            make = ShareRenderer(7),
        )
        NotificationChannels.createChannel(
            ctx,
            base = "gym_chat",
            icon = R.string.notif_channel_gym_chat,
            make = ShareRenderer(8),
        )

        // A failing lookup counts as no app. FirebaseMessaging.getInstance needs an initialized
        // default app.
        val hasFirebaseApp = runCatching {
            FirebaseApp.getApps(ctx).isNotEmpty()
        }.getOrDefault(false)
        if (!hasFirebaseApp) return

        // Best-effort only; requires signed-in user.
        if (GymAccount.currentUserId() == null) return
        // Failures while requesting the token are swallowed. The token arrives later through the
        // listener.
        runCatching {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                GymPushTokenListener(this),
            )
        }
    }

    /** Registers [token] for this device and remembers it once registered. */
    fun store(token: String) {
        AppContainer.mainScope.launch {
            // The token is saved only after registration succeeds. A failed registration leaves
            // the previous stored value.
            if (GymAccount.registerDeviceToken(token)) {
                AppContainer.prefs.sharedPreferences.edit { putString("gym.push.registeredToken", token) }
            }
        }
    }

    /**
     * Removes this device's token registration and forgets the stored token once removal
     * succeeds. Without a stored token, removal is still requested while a user is signed in.
     */
    suspend fun forgetToken() {
        val token = AppContainer.prefs.sharedPreferences.getString("gym.push.registeredToken", null)
        // Nothing is removed when there is no stored token and no one is signed in.
        if (token == null && GymAccount.currentUserId() == null) return

        val removed = GymAccount.unregisterDeviceTokens(token)
        // On failure the stored token is kept, so a later call retries with it.
        if (!removed) return
        AppContainer.prefs.sharedPreferences.edit { remove("gym.push.registeredToken") }
    }
}
