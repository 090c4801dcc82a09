package com.ralnodor.app.backend

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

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
    /**
     * SupervisorJob keeps one failed launch from cancelling the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val flushMutex = Mutex()
    private var queue = mutableListOf<Queued>()

    private const val FLUSH_BATCH = 20
    private const val MAX_QUEUE = 500

    @Serializable
    private data class Queued(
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

    fun track(event: AnalyticsEvent, props: Map<String, String> = emptyMap(), gymID: String? = null) {
        // If the user has not enabled analytics, drop every event on the floor.
        // Nothing is queued, so nothing is ever flushed to the server.
        if (!UserSettings.snapshot().analyticsEnabled) return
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
        // The network call runs on a copy taken under the lock, so track can keep queueing during
        // the post.
        val snapshot = flushMutex.withLock { queue.toList() }
        if (snapshot.isEmpty()) return

        val payload = snapshot.map {
            Wire(
                name = it.name,
                props = it.props,
                occurredAt = Instant.fromEpochMilliseconds(it.occurredAt).toString(),
                installId = Identity.installId,
                gymId = it.gymID,
                appVersion = Platform.appVersion,
                platform = Platform.name,
                isDebug = Platform.isDebug,
            )
        }

        // A failed post or thrown error leaves the queue untouched, so those events are retried on
        // the next flush.
        runCatching {
            Api.postJson(Api.path("/events"), payload)
            // Success — drop what we sent (events queued mid-flight are kept).
            flushMutex.withLock {
                // Removes the sent entries from the head of the queue. Events appended while the
                // post was in flight stay queued.
                queue = queue.drop(snapshot.size).toMutableList()
                saveQueue()
            }
        }
    }
}
