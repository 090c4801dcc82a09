package com.ralnodor.app.backend

import android.content.SharedPreferences
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Checks for a newer app release; [Row] carries the latest released version
 * and the store link to it.
 */
object AppUpdateNotice {
    /** Holds the latest published version when it is an upgrade over this build
     *  (and the user hasn't hidden that exact version), or null. */
    val updateNotice = MutableStateFlow<String?>(null)
    val updateNoticeFlow: StateFlow<String?> = updateNotice.asStateFlow()

    /** Where the app can be updated from. The server may replace it with a store or download URL that has a known prefix. */
    @Volatile var storeUrl: String = "https://play.google.com/store/apps/details?id=com.example.app"

    @Volatile private var checking = false

    /**
     * Neither field has a default, so a payload missing either key fails to decode.
     */
    @Serializable
    private data class Row(
        @SerialName("latest_version") val latestVersion: String,
        @SerialName("store_url") val storeUrl: String,
    )

    /** Fetches the latest published version + store URL (cached ~6h) and publishes whether an
     *  update is available. Fetch and parse errors are ignored. When [latest] is supplied, it
     *  re-evaluates against that directly instead of re-fetching. */
    suspend fun check(preferences: SharedPreferences, own: String, force: Boolean = false, latest: String? = null) {
        if (latest != null) {
            publishIfNewer(preferences, own, latest)
            return
        }
        /**
         * Skips a second fetch while one is in flight; the finally block below clears the flag
         * even when the fetch returns early.
         */
        if (checking) return
        val last = preferences.getLong("appUpdate.lastCheck", 0)
        /**
         * Within 6 hours (21,600,000 ms) of the last successful fetch, the cached version is
         * re-evaluated instead; a stored 0 means no fetch has succeeded yet.
         */
        if (!force && last > 0 && System.currentTimeMillis() - last < 6 * 3_600_000L) {
            preferences.getString("appUpdate.latest", null)?.let { publishIfNewer(preferences, own, it) }
            return
        }
        checking = true
        try {
            val row = runCatching {
                val result = Backend.client
                    .postgrest
                    .rpc("latest_app_version", buildJsonObject { put("p_platform", "android") })
                Backend.json.decodeFromString(ListSerializer(Row.serializer()), result.data).firstOrNull()
            }.getOrNull() ?: return
            // The check time is stored only once a row has arrived.
            preferences.edit()
                .putLong("appUpdate.lastCheck", System.currentTimeMillis())
                .putString("appUpdate.latest", row.latestVersion)
                .apply()
            // Only honor a store URL from the server that starts with a known prefix and ignore anything else.
            if (row.storeUrl.startsWith("https://play.google.com/") || row.storeUrl.startsWith("https://app.example/download")) storeUrl = row.storeUrl
            publishIfNewer(preferences, own, row.latestVersion)
        } finally {
            checking = false
        }
    }

    private fun publishIfNewer(preferences: SharedPreferences, own: String, latest: String) {
        // Only publish when the published version is a real upgrade (numeric part-by-part compare), not merely a different string (a downgrade or a parse blip must not nag).
        val latestParts = latest.split(".").map { it.toIntOrNull() ?: 0 }
        val ownParts = own.split(".").map { it.toIntOrNull() ?: 0 }
        // Missing or non-numeric parts count as 0. For example, "1.10" against "1.9" gives [1,10]
        // and [1,9], and 10 > 9 is true; "1.2" against "1.2.0" has no differing part, so it is
        // false.
        val cmp = (0 until maxOf(latestParts.size, ownParts.size)).firstNotNullOfOrNull { i ->
            val latestPart = latestParts.getOrElse(i) { 0 }
            val ownPart = ownParts.getOrElse(i) { 0 }
            if (latestPart != ownPart) (latestPart > ownPart) else null
        } ?: false
        // An equal or older version clears any notice published earlier.
        if (!cmp) {
            updateNotice.value = null
            return
        }
        val hidden = preferences.getString("appUpdate.hiddenVersion", null)
        val until = preferences.getLong("appUpdate.hiddenUntil", 0L)
        // A hidden version is suppressed only for that exact string and only until hiddenUntil;
        // any other newer release still shows.
        updateNotice.value = if (hidden == latest && System.currentTimeMillis() < until) null else latest
    }
}
