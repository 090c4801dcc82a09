/*
 * Creates notification channels under versioned ids with a sound taken from a resource, first
 * deleting any channels under earlier ids for the same base. The id is the base plus "_" plus
 * CHANNEL_VERSION. Because legacyChannelIds lists every earlier form, raising the version replaces
 * old channels with fresh ones.
 */
package app.icon

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri

object NotificationChannels {
    /**
     * Raising this number yields new ids, since a created channel's sound can no longer be changed
     * by the app.
     */
    private const val CHANNEL_VERSION = 2

    val notificationSoundAttributes: AudioAttributes =
        AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

    /**
     * For example, base "alerts" gives "alerts_2".
     */
    fun versionedChannelId(base: String): String = "${base}_$CHANNEL_VERSION"

    fun createChannel(
        context: Context,
        base: String,
        icon: Int,
        make: (String) -> NotificationChannel,
    ) {
        // Without a NotificationManager, no channel work happens.
        val nm = context.getSystemService(NotificationManager::class.java) ?: return
        // Any exception inside is swallowed; the return below is non-local and exits createChannel
        // itself.
        runCatching {
            // Clean up old channel IDs
            for (oldId in legacyChannelIds(base)) {
                val existing = nm.getNotificationChannel(oldId)
                if (existing != null) {
                    nm.deleteNotificationChannel(oldId)
                }
            }
            val id = versionedChannelId(base)
            // If the channel already exists, don't overwrite it.
            if (nm.getNotificationChannel(id) != null) return
            // The factory gets the versioned id, and its sound is then replaced here.
            val channel = make(id)
            channel.setSound(
                soundUri(context, icon),
                notificationSoundAttributes,
            )
            nm.createNotificationChannel(channel)
        }
    }

    fun soundUri(context: Context, icon: Int): Uri {
        // Use resource type and entry name, falling back to the raw id.
        val res = context.resources
        val resourceSegment = runCatching {
            val typeName = res.getResourceTypeName(icon)
            val entryName = res.getResourceEntryName(icon)
            "$typeName/$entryName"
        }.getOrElse { icon.toString() }

        return Uri.parse("android.resource://${context.packageName}/$resourceSegment")
    }

    fun legacyChannelIds(base: String): List<String> = buildList {
        add(base)
        // With CHANNEL_VERSION at 2 this range is empty, so only the bare base is removed.
        for (v in 2..<CHANNEL_VERSION) {
            add("${base}_$v")
        }
    }
}
