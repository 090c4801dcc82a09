package com.ralnodor.app.backend

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import io.github.jan.supabase.postgrest.postgrest
import java.io.File
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject

object Analytics {
    @Volatile
    var appVersion: String? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val flushMutex = Mutex()
    private var queue: MutableList<Queued> = mutableListOf()
    private lateinit var appContext: Context
    private var lastFlush: Long = 0

    fun flushSoon() {
        scope.launch { flush() }
    }

    private fun saveQueue() {
        try {
            val file = File(appContext.filesDir, "analytics-queue.json")
            file.writeText(Backend.json.encodeToString(ListSerializer(Queued.serializer()), queue))
        } catch (_: Throwable) {
            // Best-effort queue buffering; a lost write is tolerated.
        }
    }

    private fun prefs(): SharedPreferences = appContext.getSharedPreferences("ralnodor", Context.MODE_PRIVATE)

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

    fun setEnabled(enabled: Boolean) {
        prefs().edit().putBoolean("analytics.enabled", enabled).apply()
        // Disabling clears the queue. Enabling again does not bring back events that were
        // discarded.
        if (!enabled) {
            scope.launch {
                flushMutex.withLock {
                    queue.clear()
                    saveQueue()
                }
            }
        }
    }

    fun track(event: AnalyticsEvent, props: Map<String, String> = emptyMap()) {
        // Events tracked before init() are dropped, not buffered.
        if (!::appContext.isInitialized) return
        // Analytics is on unless the preference has been set to false.
        if (!prefs().getBoolean("analytics.enabled", true)) return
        // Read here so the event keeps the version in effect at call time, not when the coroutine
        // runs.
        val version = appVersion
        scope.launch {
            flushMutex.withLock {
                queue.add(Queued(event.name, props, System.currentTimeMillis(), version))
                saveQueue()
            }
        }
    }

    suspend fun flush() {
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
            var version: String? = null
            try {
                @Suppress("DEPRECATION")
                val info = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                version = info.versionName
            } catch (_: Throwable) {
                // No version label.
            }
            val wire = batch.map { q ->
                Wire(
                    eventName = q.name,
                    props = q.props,
                    occurredAt = Instant.ofEpochMilli(q.occurredAt).toString(),
                    installId = installID.lowercase(),
                    gymId = q.gymID?.lowercase(),
                    appVersion = version,
                    platform = "android",
                    isDebug = (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0,
                )
            }
            try {
                val events = Backend.json.encodeToJsonElement(ListSerializer(Wire.serializer()), wire)
                Backend.getClient().postgrest.rpc(
                    "log_app_events",
                    buildJsonObject { put("p_events", events) },
                )
            } catch (_: Throwable) {
                // On failure the batch stays queued and the expiry above is the only pruning.
                return@withLock // keep queue for later - analytics must never fail the caller
            }
            // track() cannot add while the mutex is held, so the first batch.size entries are
            // exactly the events just sent.
            queue.drop(batch.size).let {
                queue = it.toMutableList()
            }
            saveQueue()
        }
    }
}
