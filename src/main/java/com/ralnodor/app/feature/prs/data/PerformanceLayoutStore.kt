/*
 * Keeps one athlete's ordering of groups and tests, mirrored to shared preferences and to a remote
 * performance_layouts table. load switches to the athlete's stored copy, then adopts the remote
 * row only when its updated_at is newer. Otherwise a locally flagged unsent layout is uploaded.
 * Uploads are debounced. The layout is saved locally as unsent first, and the flag is cleared only
 * after a successful upsert. loadedAthlete is rechecked after each suspension so that a switch of
 * athlete discards stale work.
 */
package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.prs.model.PerformanceLayout
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object PerformanceLayoutStore {
    private val _layouts = MutableStateFlow(PerformanceLayout())
    val layouts: StateFlow<PerformanceLayout> = _layouts.asStateFlow()
    /** The layout itself, for the reorder handlers that rewrite it. */
    internal val layoutState: MutableStateFlow<PerformanceLayout> get() = _layouts
    internal var loadedAthlete: String? = null
        private set
    private var uploadJob: Job? = null

    suspend fun load(athlete: String?) {
        // Clearing loadedAthlete also makes any pending upload for the previous athlete stop at
        // its athlete check.
        if (athlete == null) { loadedAthlete = null; _layouts.value = PerformanceLayout(); return }
        // The local copy is read only on a switch, so reloading the same athlete keeps the
        // in-memory layout with any reorders not yet saved.
        if (athlete != loadedAthlete) { loadedAthlete = athlete; _layouts.value = loadLocal(athlete)?.layout ?: PerformanceLayout() }
        try {
            val result = Backend.client.from("performance_layouts")
                .select(Columns.raw("user_id, group_order, test_order, updated_at")) {
                    filter { eq("user_id", athlete) }
                    limit(1)
                }
            // Another load may have switched athletes while the query ran, and its result must not
            // overwrite the newer athlete's layout.
            if (loadedAthlete != athlete) return
            val row = PrBackend.decodeRows(result.data) { PrBackend.lenientJson.decodeFromJsonElement(Row.serializer(), it) }.firstOrNull()
            val remoteAt = row?.updatedAt?.parseIso()
            // A local layout without a timestamp counts as oldest. Remote 1000 against local 900
            // replaces the layout, while 1000 against 1000 keeps the local one.
            if (row != null && remoteAt != null && remoteAt > (_layouts.value.updatedAt ?: Long.MIN_VALUE)) {
                val remote = PerformanceLayout(row.groupOrder ?: emptyList(), row.testOrder ?: emptyMap(), remoteAt)
                _layouts.value = remote
                saveLocal(remote, athlete, unsent = false)
            } else if (loadLocal(athlete)?.unsent == true) {
                scheduleUpload(0L, athlete)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // The remote layout is optional; the local one stays in place.
        }
    }

    fun scheduleUpload(ms: Long, athlete: String) {
        // Only the most recently scheduled upload runs; a cancelled job ends inside its delay.
        uploadJob?.cancel()
        uploadJob = AppContainer.mainScope.launch {
            runScheduledUpload(ms, athlete)
        }
    }

    private suspend fun runScheduledUpload(ms: Long, athlete: String) {
        delay(ms)
        // The in-memory layout belongs to the loaded athlete only; after a switch it is not sent.
        if (loadedAthlete != athlete) return
        val layout = _layouts.value
        // Flagged unsent before the network call, so a failed or interrupted upload is retried by
        // a later load.
        saveLocal(layout, athlete, unsent = true)
        // An existing timestamp is kept and only an unstamped layout gets the current time, while
        // the row sends now, which may be later than this local stamp.
        val stamped = layout.copy(updatedAt = layout.updatedAt ?: nowMs())
        val now = nowMs().toIso()
        // Upload failures are swallowed and leave the stored copy flagged unsent.
        runCatching {
            val table = PrBackend.table("performance_layouts")
            val row = Row(
                userId = athlete,
                groupOrder = layout.groups,
                testOrder = layout.tests,
                updatedAt = now,
            )
            table.upsert(listOf(row)) { onConflict = "user_id"; ignoreDuplicates = false }
            // Reached only when the upsert returns without throwing.
            _layouts.value = stamped
            saveLocal(stamped, athlete, unsent = false)
        }
    }

    internal fun saveLocal(layout: PerformanceLayout, athlete: String, unsent: Boolean) {
        runCatching {
            // One preference key per athlete, lowercased; write failures are ignored.
            AppContainer.prefs.sharedPreferences.edit().putString(
                "performanceLayout.${athlete.lowercase()}",
                PrBackend.lenientJson.encodeToString(Stored.serializer(), Stored(layout, unsent)),
            ).apply()
        }
    }

    /**
     * Null when nothing is stored or the stored JSON cannot be decoded.
     */
    private fun loadLocal(athlete: String): Stored? = runCatching {
        AppContainer.prefs.sharedPreferences.getString("performanceLayout.${athlete.lowercase()}", null)
            ?.let { PrBackend.lenientJson.decodeFromString(Stored.serializer(), it) }
    }.getOrNull()

    @Serializable private data class Row(
        @SerialName("user_id") val userId: String,
        @SerialName("group_order") val groupOrder: List<String>? = null,
        @SerialName("test_order") val testOrder: Map<String, List<String>>? = null,
        @SerialName("updated_at") val updatedAt: String? = null,
    )
    @Serializable private data class Stored(val layout: PerformanceLayout, val unsent: Boolean)

    val instance: PerformanceLayoutStore get() = this

    private fun nowMs(): Long = System.currentTimeMillis()

    /**
     * Formats the epoch milliseconds as an ISO-8601 instant in UTC, the form that parseIso reads
     * back.
     */
    private fun Long.toIso(): String = java.time.Instant.ofEpochMilli(this).toString()

    /** An ISO instant or offset date-time as epoch milliseconds; null when unreadable. */
    private fun String.parseIso(): Long? =
        runCatching { java.time.OffsetDateTime.parse(this).toInstant().toEpochMilli() }.getOrNull()
            ?: runCatching { java.time.Instant.parse(this).toEpochMilli() }.getOrNull()
}
