package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.prs.model.EntryRow
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.coroutines.cancellation.CancellationException

/**
 * Results of the coached athletes on one metric at a time, for the team board. Read only: the
 * coach's own logging goes through [PerformanceStore].
 */
object TeamResultsStore {
    private val entriesState = MutableStateFlow<Map<String, List<PerformanceEntry>>>(emptyMap())
    private val statusState = MutableStateFlow(PerformanceStatus())

    /** Entries by lowercase athlete id, newest first. */
    val entries: StateFlow<Map<String, List<PerformanceEntry>>> = entriesState.asStateFlow()

    val status: StateFlow<PerformanceStatus> = statusState.asStateFlow()

    /** metric key → when it was last loaded, with the athletes it covered. */
    private val loadedAt = HashMap<String, Pair<Long, Set<String>>>()

    /**
     * Loads [metricKey] for every athlete in [athleteIds], 80 ids a request. Unforced loads of the
     * same metric and athletes are skipped within 30 seconds.
     */
    suspend fun load(athleteIds: List<String>, metricKey: String, force: Boolean) {
        val ids = athleteIds.map { it.lowercase() }.toSet()
        if (ids.isEmpty()) return
        val last = loadedAt[metricKey]
        if (!force && last != null && last.second == ids && System.currentTimeMillis() - last.first < 30_000L) return
        statusState.value = statusState.value.copy(loadingAthletes = statusState.value.loadingAthletes + ids)
        try {
            val fetched = ArrayList<PerformanceEntry>()
            for (chunk in ids.toList().chunked(80)) {
                var offset = 0L
                while (true) {
                    val result = Backend.client.from("performance_entries").select(
                        Columns.raw("id, athlete_id, metric, label, unit, better, category, value, recorded_on, note, left_value, right_value, logged_by, created_at"),
                    ) {
                        filter {
                            isIn("athlete_id", chunk)
                            eq("metric", metricKey)
                        }
                        order("recorded_on", Order.DESCENDING)
                        order("id", Order.ASCENDING)
                        range(offset, offset + 999)
                    }
                    val rows = PrBackend.decodeRows(result.data) { row ->
                        PrBackend.lenientJson.decodeFromJsonElement(EntryRow.serializer(), row).toEntry()
                    }
                    fetched.addAll(rows.filterIsInstance<PerformanceEntry>())
                    if (rows.size < 1000) break
                    offset += 1000
                }
            }
            // Each athlete's entries of this metric are replaced; other metrics stay.
            val byAthlete = fetched.groupBy { it.athleteId }
            entriesState.value = entriesState.value.toMutableMap().apply {
                for (id in ids) {
                    val others = this[id].orEmpty().filter { it.metricKey != metricKey }
                    this[id] = (others + byAthlete[id].orEmpty()).sortedWith(PerformanceEntry.newestFirst)
                }
            }
            loadedAt[metricKey] = System.currentTimeMillis() to ids
            statusState.value = statusState.value.copy(
                availability = PerformanceStore.Availability.Available,
                isOffline = false,
                teamLoadFailed = false,
                knownAthletes = statusState.value.knownAthletes + ids,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (error: Throwable) {
            statusState.value = when (PrBackend.toResultError(error, treatDuplicateAsSaved = false)) {
                SyncErrorKind.Offline -> statusState.value.copy(isOffline = true)
                SyncErrorKind.NotDeployed -> statusState.value.copy(availability = PerformanceStore.Availability.NotDeployed)
                else -> statusState.value.copy(teamLoadFailed = true)
            }
        } finally {
            statusState.value = statusState.value.copy(loadingAthletes = statusState.value.loadingAthletes - ids)
        }
    }
}
