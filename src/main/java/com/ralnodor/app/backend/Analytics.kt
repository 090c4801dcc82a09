package com.ralnodor.app.backend

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import io.github.jan.supabase.postgrest.postgrest
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject

/**
 * Opt-in analytics, reached through [track]. Nothing is recorded unless the user
 * has switched [UserSettings.analyticsEnabled] on. Toggling it off purges the
 * local queue; waiting events flush as one small batch, never one-per-tap.
 *
 * Event names + props are the only things that may be tracked (see
 * [AnalyticsEvent]). This object must NEVER receive a workout or logged weight —
 * callers pass at most a count like `wods_in_bag`.
 */
object Analytics {
    @Volatile
    var appVersion: String? = null

    /**
     * SupervisorJob keeps one failed launch from cancelling the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val flushMutex = Mutex()
    private var queue = mutableListOf<Queued>()
    private lateinit var appContext: Context
    private var lastFlush: Long = 0

    private const val FLUSH_BATCH = 20
    private const val MAX_QUEUE = 500

    @Serializable
    internal data class Queued(
        val name: String,
        val props: Map<String, String>,
        val occurredAt: Long, // epoch millis
        val gymID: String?,
    )

    @Serializable
    private data class Wire(
        val name: String,
        val props: Map<String, String>,
        @SerialName("occurred_at") val occurredAt: String,
        @SerialName("install_id") val installId: String,
        @SerialName("gym_id") val gymId: String?,
        @SerialName("app_version") val appVersion: String?,
        val platform: String,
        @SerialName("is_debug") val isDebug: Boolean,
    )

    private fun saveQueue() {
        try {
            val file = File(appContext.filesDir, "analytics-queue.json")
            file.writeText(Backend.json.encodeToString(ListSerializer(Queued.serializer()), queue))
        } catch (_: Throwable) {
            // Best-effort queue buffering; a lost write is tolerated.
        }
    }

    fun prefs(): SharedPreferences = appContext.getSharedPreferences("ralnodor", Context.MODE_PRIVATE)

    fun init(app: Context) {
        appContext = app.applicationContext
        try {
            val file = File(appContext.filesDir, "analytics-queue.json")
            val text = file.readText()
            queue = Backend.json.decodeFromString(ListSerializer(Queued.serializer()), text).toMutableList()
        } catch (_: Throwable) {
            queue = mutableListOf()
        }
    }

    fun track(event: AnalyticsEvent, props: Map<String, String> = emptyMap(), gymID: String? = null) {
        // If the user has not enabled analytics, drop every event on the floor.
        // Nothing is queued, so nothing is ever flushed to the server.
        // Events tracked before init() are dropped, not buffered.
        if (!::appContext.isInitialized) return
        // Analytics is on unless the preference has been set to false.
        if (!prefs().getBoolean("analytics.enabled", true)) return
        scope.launch {
            var shouldFlush = false
            flushMutex.withLock {
                queue.add(Queued(event.wire, props, System.currentTimeMillis(), gymID))
                // Caps the queue at 500 by dropping the oldest, so the 501st event evicts the
                // first.
                if (queue.size > MAX_QUEUE) queue = queue.takeLast(MAX_QUEUE).toMutableList()
                saveQueue()
                // flush() is called after the lock is released because it takes flushMutex itself,
                // and Mutex is not reentrant, so calling it inside would deadlock.
                shouldFlush = queue.size >= FLUSH_BATCH
            }
            if (shouldFlush) flush()
        }
    }

    fun flushSoon() {
        scope.launch { flush() }
    }

    /** Flip analytics on/off. Disabling purges any queued+stored events so nothing
     *  is ever sent after the user opts out. */
    fun setEnabled(on: Boolean) {
        prefs().edit().putBoolean("analytics.enabled", on).apply()
        // Enabling needs no work here; only disabling purges the queue.
        if (on) return
        scope.launch {
            flushMutex.withLock {
                queue.clear()
                saveQueue()
            }
        }
    }

    private suspend fun flush() {
        if (!::appContext.isInitialized) return
        if (!prefs().getBoolean("analytics.enabled", true)) return
        flushMutex.withLock {
            // Drop events older than 25 days.
            val cutoff = System.currentTimeMillis() - 25L * 24 * 3600 * 1000
            queue.removeAll(OccurredBeforeFilter(cutoff))
            // At most 50 events are sent per call. The rest wait for a later flush.
            val batch = queue.take(50)
            if (batch.isEmpty()) return@withLock
            // Generated once and persisted, so later flushes reuse the same install id.
            val installID = prefs().getString("analytics.installID", null)
                ?: UUID.randomUUID().toString().also {
                    prefs().edit().putString("analytics.installID", it).apply()
                }
            var version: String? = appVersion
            try {
                @Suppress("DEPRECATION")
                val info = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                version = info.versionName
            } catch (_: Throwable) {
                // No version label.
            }
            val wire = batch.map { q ->
                Wire(
                    name = q.name,
                    props = q.props,
                    occurredAt = Instant.ofEpochMilli(q.occurredAt).toString(),
                    installId = installID.lowercase(),
                    gymId = q.gymID?.lowercase(),
                    appVersion = version,
                    platform = "android",
                    isDebug = (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0,
                )
            }
            // A failed post or thrown error leaves the queue untouched, so those events are retried
            // on the next flush.
            try {
                val events = Backend.json.encodeToJsonElement(ListSerializer(Wire.serializer()), wire)
                Backend.client.postgrest.rpc(
                    "log_app_events",
                    buildJsonObject { put("p_events", events) },
                )
            } catch (_: Throwable) {
                return@withLock // keep queue for later - analytics must never fail the caller
            }
            // Success — drop what we sent (events queued mid-flight are kept): track() cannot add
            // while the mutex is held, so the first batch.size entries are exactly the events sent.
            queue = queue.drop(batch.size).toMutableList()
            lastFlush = System.currentTimeMillis()
            saveQueue()
        }
    }
}
