package com.ralnodor.app.feature.social.data

import com.ralnodor.app.AppContainer
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Per-gym read tracking for announcements, persisted in SharedPreferences keyed
 * by the lowercased gym id; an author never gets a badge on their own announcement.
 */
object AnnouncementReadTracker {
    /** gym id (lowercased) -> read announcement ids. */
    @JvmField
    val readByGym = MutableStateFlow<Map<String, Set<String>>>(emptyMap())

    val readFlow: StateFlow<Map<String, Set<String>>> = readByGym.asStateFlow()

    /** Mirrors SharedPreferences changes to the read ids into [readByGym]. */
    private var listener: android.content.SharedPreferences.OnSharedPreferenceChangeListener? = null

    private fun ensureListening() {
        if (listener != null) return
        val l = android.content.SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == null) return@OnSharedPreferenceChangeListener
            // removePrefix returns the key unchanged without the prefix, so a difference marks a
            // read-ids key whose suffix is the lowercased gym id.
            val gym = key.removePrefix("gym.announcements.read.")
            if (gym != key) {
                val ids = runCatching { prefs.getStringSet(key, emptySet())?.toSet() }.getOrNull().orEmpty()
                readByGym.update { it + (gym to ids) }
            }
        }
        // The listener is stored only after it registers, so a failed registration is retried next
        // call. The field keeps it strongly reachable, since SharedPreferences holds listeners
        // weakly.
        runCatching { AppContainer.prefs.sharedPreferences.registerOnSharedPreferenceChangeListener(l) }
            .onSuccess { listener = l }
    }

    private fun readKey(gymId: String): String = "gym.announcements.read.${gymId.lowercase()}"

    @JvmStatic
    fun loadReadIds(gymId: String): Set<String> = runCatching {
        AppContainer.prefs.sharedPreferences.getStringSet(readKey(gymId), emptySet())?.toSet()
    }.getOrNull() ?: emptySet()

    /** An announcement is unread if someone else posted it after the gym's last-seen
     *  time and it isn't in [readIds]. */
    fun isUnread(item: Announcement, myUserId: String?, readIds: Set<String>): Boolean {
        // Your own announcements are never unread.
        if (myUserId != null && item.createdBy?.contains(myUserId) == true) return false
        val followedAt = runCatching {
            AppContainer.prefs.sharedPreferences
                .getFloat("gym.announcements.lastSeen.${item.gymId.lowercase()}", 0f).toDouble()
        }.getOrDefault(0.0)
        // Last-seen is stored in seconds. 0 means unset, and then everything since the epoch
        // counts.
        val followSince = if (followedAt == 0.0) Instant.EPOCH else Instant.ofEpochMilli((followedAt * 1000).toLong())
        // Items created at or before the cutoff count as read.
        if (!item.created.isAfter(followSince)) return false
        return item.id.lowercase() !in readIds
    }

    fun markRead(item: Announcement) {
        ensureListening()
        val gym = item.gymId.lowercase()
        val current = loadReadIds(gym)
        val id = item.id.lowercase()
        // When the id is already read, the stored set is republished to the flow and nothing is
        // written.
        if (id in current) { readByGym.update { it + (gym to current) }; return }

        // Keep at most 300 read ids per gym, including the new one.
        var trimmed = current + id
        // Beyond 300 ids, it keeps the last 300 in the set's iteration order.
        if (trimmed.size > 300) trimmed = trimmed.toList().takeLast(300).toSet()
        readByGym.update { it + (gym to trimmed) }
        // Memory is updated first, so a failed write leaves it ahead of storage until reload.
        runCatching { AppContainer.prefs.sharedPreferences.edit().putStringSet(readKey(gym), trimmed).apply() }
    }

    fun readIdsFor(gymId: String): Set<String> {
        ensureListening()
        // On a cache miss the ids load once from prefs and are cached under the lowercased id.
        return readByGym.value[gymId.lowercase()] ?: loadReadIds(gymId).also { ids ->
            readByGym.update { it + (gymId.lowercase() to ids) }
        }
    }
}
