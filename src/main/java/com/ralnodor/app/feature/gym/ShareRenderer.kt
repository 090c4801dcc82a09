package com.ralnodor.app.feature.gym

import android.app.NotificationChannel
import android.app.NotificationManager
import com.ralnodor.app.AppContainer
import com.ralnodor.app.R

/**
 * Channel factory handed to NotificationChannels.createChannel; [kind] picks the channel:
 * 7 builds the gym notices channel and 8 the gym chat channel, each under the id it is given.
 */
class ShareRenderer(private val kind: Int) : (String) -> NotificationChannel {
    override fun invoke(id: String): NotificationChannel {
        val name = AppContainer.context.getString(
            if (kind == 8) R.string.notif_channel_gym_chat else R.string.notif_channel_gym_notices,
        )
        return NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)
    }
}
