/*
 * Keeps logged results in memory by lowercase athlete id, mirrors them into a per-user JSON cache
 * file, and sends every local write to the backend table through an ordered outbox. A write first
 * changes the in-memory map through putEntries, then queues an Operation; enqueue persists the
 * queue and starts flush, and flush runs a single drainOutbox job that sends items from the head
 * one at a time. Loading an athlete first flushes, then fetches all of their rows in pages and
 * merges them, keeping local copies of entries still queued or touched after the fetch began.
 * Every public entry point calls ensureCache first: it binds all of this state to the signed-in
 * user, saving the previous user's data and resetting it when the user changes.
 */
package com.ralnodor.app.feature.prs.data

import app.util.AppHelpers
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.prs.model.EntryRow
import com.ralnodor.app.feature.prs.model.ImportedResult
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceSelection
import com.ralnodor.app.feature.prs.model.PerformanceSides
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.coroutines.cancellation.CancellationException

/**
 * The logged results of the signed-in user and of the athletes they coach: kept in memory by
 * athlete, cached on the device with an outbox of writes not yet sent, and synced with the
 * `performance_entries` table.
 */
object PerformanceStore {
    /**
     * Starts as Unknown after reset; set to Available after a successful send or fetch, and to
     * NotDeployed when a backend error maps to that kind.
     */
    enum class Availability {
        Unknown,
        Available,
        NotDeployed,
    }

    /**
     * Thrown by editCustomMetric with a message that states why the edit was refused.
     */
    class MetricEditException(message: String) : Exception(message)

    /**
     * Thrown by importResults when nobody is signed in or any one result can't be added.
     */
    class ImportException(message: String) : Exception(message)

    /**
     * An edit to an existing entry, serializable so it can wait in the cache file's outbox;
     * recordedOn is kept as text and parsed again when applied.
     */
    @Serializable
    data class Change(
        val id: String,
        val athleteId: String,
        val value: Double,
        val recordedOn: String,
        val note: String? = null,
        val leftValue: Double? = null,
        val rightValue: Double? = null,
        val sendsSides: Boolean? = null,
    ) {
        /**
         * Example: an entry with value 100 and sides 50/50, given a Change with value 110 and
         * sendsSides null, comes back with value 110 and no sides. With value 100 it keeps 50/50.
         * With sendsSides true it takes this Change's sides, even when both are null.
         */
        fun apply(entry: PerformanceEntry): PerformanceEntry {
            // Per-side values are replaced when sent, and dropped when the value changes without them.
            val perSide = when {
                sendsSides == true -> entry.copy(leftValue = sides?.left, rightValue = sides?.right)
                value != entry.value -> entry.copy(leftValue = null, rightValue = null)
                else -> entry
            }
            // A recordedOn that doesn't parse keeps the entry's old day and does not fail the
            // edit.
            val date: LocalDate? = AppHelpers.parseLocalDate(recordedOn)
            return perSide.copy(
                value = value,
                recordedOn = date ?: entry.recordedOn,
                note = note,
            )
        }

        /**
         * Null only when both sides are missing; a single known side still yields a
         * PerformanceSides with the other side null.
         */
        val sides: PerformanceSides?
            get() = when {
                leftValue == null && rightValue == null -> null
                else -> PerformanceSides(leftValue, rightValue)
            }
    }

    /** A queued write; [entryId] names the entry row it touches. */
    @Serializable
    sealed class Operation {
        /**
         * Used to mark entries as pending in the UI state and to keep local copies during load's
         * merge.
         */
        abstract val entryId: String

        /** Writes the whole row (new results, and custom tests renamed). */
        @Serializable
        @SerialName("upsert")
        data class Upsert(val row: EntryRow) : Operation() {
            /**
             * The id of the row being written.
             */
            override val entryId: String get() = row.id
        }

        /**
         * Sends only the edited columns, not the whole row; see send.
         */
        @Serializable
        @SerialName("update")
        data class Update(val change: Change) : Operation() {
            /**
             * The id of the entry being edited.
             */
            override val entryId: String get() = change.id
        }

        /**
         * Removes one row by id.
         */
        @Serializable
        @SerialName("delete")
        data class Delete(val id: String) : Operation() {
            /**
             * The id of the row being removed.
             */
            override val entryId: String get() = id
        }
    }

    /**
     * A queued write operation together with its attempt and strike bookkeeping.
     */
    @Serializable
    data class OutboxItem(
        val id: String = AppHelpers.randomUuid(),
        val operation: Operation,
        val wasAttempted: Boolean = false,
        val strikes: Int = 0,
        val firstStrikeAt: Long? = null,
        val lastStrikeAt: Long? = null,
    )

    /**
     * Holds a single id field.
     */
    @kotlinx.serialization.Serializable
    private data class RowId(val id: String)

    /**
     * The defaults let a file that lacks either list decode with that list empty.
     */
    @Serializable
    private data class CacheFile(
        val entries: List<EntryRow> = emptyList(),
        val outbox: List<OutboxItem> = emptyList(),
    )

    /**
     * Every send and fetch goes through this one table.
     */
    private const val TABLE = "performance_entries"
    /**
     * The column list that fetchRows selects, matching the fields EntryRow decodes.
     */
    private const val COLUMNS =
        "id, athlete_id, metric, label, unit, better, category, value, recorded_on, note, left_value, right_value, logged_by, created_at"

    /** The gym context and roster the store syncs for. */
    @JvmField
    val _state = MutableStateFlow(PerformanceState())

    /**
     * Writable status that this store updates as sends and loads succeed or fail; state is its
     * read-only view.
     */
    @JvmField
    val uiState = MutableStateFlow(PerformanceStatus())

    @JvmField
    val state: StateFlow<PerformanceStatus> = uiState.asStateFlow()

    /**
     * Keys are always lowercased by putEntries; lists are kept sorted newest first.
     */
    private val entriesState = MutableStateFlow<Map<String, List<PerformanceEntry>>>(emptyMap())

    /** Entries by lowercase athlete id, newest first. */
    @JvmField
    val entries: StateFlow<Map<String, List<PerformanceEntry>>> = entriesState.asStateFlow()

    /**
     * Only ever incremented, so a collector sees a new value after each change even when the map
     * looks equal.
     */
    private val revisionState = MutableStateFlow(0)

    /** Bumped on every change to [entries]. */
    @JvmField
    val revision: StateFlow<Int> = revisionState.asStateFlow()

    /**
     * Same flow as revision.
     */
    val version: StateFlow<Int> get() = revision

    private val announcementState = MutableStateFlow<LogAnnouncement?>(null)

    /** The last result logged from the PR screens, for the saved / new PB toast. */
    val announcement: StateFlow<LogAnnouncement?> = announcementState.asStateFlow()

    /** When the oldest unsent change was queued; 0 when nothing waits. */
    @JvmField
    var pendingSince = 0L

    /**
     * Returns this object.
     */
    val instance: PerformanceStore get() = this

    /**
     * The user whose data is in memory; ensureCache compares it with the current key to detect a
     * sign-in or a user switch.
     */
    private var cacheUser: String? = null
    /**
     * Queued writes in send order; index 0 is the next item to send, and the list is written to
     * the cache file after each change.
     */
    private var outbox: MutableList<OutboxItem> = mutableListOf()
    /**
     * Set while drainOutbox waits on send, and cleared afterwards or when the drain ends.
     */
    private var inFlightItemId: String? = null
    /**
     * The drain that is running, if any; flush reuses it, so at most one drain runs at a time.
     */
    private var flushJob: Deferred<PrFlags>? = null
    /**
     * Athlete id to the time of their last successful load, in milliseconds, which drives the
     * 30-second skip in load.
     */
    private val lastLoadedAt = HashMap<String, Long>()
    /**
     * Entry id (lowercase) to the time of its last local change; load keeps local copies of
     * entries touched after its fetch started.
     */
    private val touchedAt = HashMap<String, Long>()
    /**
     * Cache writes are launched on this single-slot dispatcher, so two writes of the shared temp
     * file never run at once.
     */
    private val ioDispatcher = Dispatchers.IO.limitedParallelism(1)

    // ---- Reading ----------------------------

    fun entriesForAthlete(athleteId: String): List<PerformanceEntry> =
        entriesState.value[athleteId.lowercase()].orEmpty()

    /**
     * Same as entriesForAthlete.
     */
    fun entriesOf(athleteId: String): List<PerformanceEntry> = entriesForAthlete(athleteId)

    /** One athlete's entries of one metric, oldest first. */
    fun entriesForMetric(athleteId: String, metricKey: String): List<PerformanceEntry> =
        entriesForAthlete(athleteId).filter { it.metricKey == metricKey }
            .sortedWith(PerformanceEntry.newestFirst).reversed()

    /**
     * Same as entriesForMetric.
     */
    fun entriesFor(athleteId: String, metricKey: String): List<PerformanceEntry> =
        entriesForMetric(athleteId, metricKey)

    /**
     * False when nobody is signed in; ids are compared without regard to case.
     */
    fun belongsToCurrentUser(entry: PerformanceEntry): Boolean {
        val me = PrBackend.currentLowerKey() ?: return false
        return entry.athleteId.equals(me, ignoreCase = true)
    }

    /** Whether the item may be sent, merged or dropped: anything but the one in flight. */
    @JvmStatic
    fun isReadyToSend(item: OutboxItem): Boolean = item.id != inFlightItemId

    // ---- Writing ----------------------------

    /**
     * Logs one result for [athleteId] (the signed-in user when null). Returns null when nobody is
     * signed in or the value can't be stored; else the saved entry and whether it is the
     * athlete's best for that metric.
     */
    fun addResult(
        performance: PerformanceMetric,
        value: Double,
        recordedOn: LocalDate,
        comment: String?,
        sides: PerformanceSides? = null,
        athleteId: String? = null,
        announce: Boolean = true,
    ): LogResult? {
        // Makes sure the signed-in user's cache is loaded before the map is read or changed.
        val me = ensureCache() ?: return null
        // Rejects NaN, infinities and negatives.
        if (!value.isFinite() || value < 0) return null
        // Lowercased to match the map keys, so "Ab" and "ab" share one list.
        val athlete = (athleteId ?: me).lowercase()
        val entry = PerformanceEntry.create(
            athleteId = athlete,
            metric = performance,
            value = value,
            recordedOn = recordedOn,
            note = comment?.trim()?.takeIf { it.isNotEmpty() },
            values = sides,
            loggedBy = me,
        )
        // Taken before the new entry is added. With no earlier results, all() on an empty list is
        // true, so a metric's first result is always a best.
        val earlier = entriesForAthlete(athlete).filter { it.metricKey == entry.metricKey }
        // A best beats every earlier result of the metric; equal values never count as better.
        val isBest = earlier.all { PerformanceSelection.isBetter(entry.value, it.value, performance.better) }
        // The local state changes first, so the UI shows the result before it reaches the backend.
        putEntries(athlete, entriesForAthlete(athlete) + entry)
        touch(entry.id)
        // The whole row is queued as an upsert, which also creates the row on the server.
        enqueue(Operation.Upsert(entry.toRow()))
        val result = LogResult(entry, isBest)
        if (announce) announcementState.value = LogAnnouncement(result = result)
        return result
    }

    /** Java callers' form of [addResult]; they pass every argument, whatever [mask] says. */
    @JvmStatic
    fun addResultWithDefaults(
        performance: PerformanceMetric,
        value: Double,
        recordedOn: LocalDate,
        comment: String?,
        sides: PerformanceSides?,
        athleteId: String?,
        mask: Int,
    ): LogResult? = addResult(performance, value, recordedOn, comment, sides, athleteId)

    /** Edits the value, day, note and sides of a logged result. */
    fun updateResult(entry: PerformanceEntry, value: Double, recordedOn: LocalDate, note: String?, sides: PerformanceSides?): PerformanceEntry? {
        // Same checks as addResult.
        ensureCache() ?: return null
        if (!value.isFinite() || value < 0) return null
        val change = Change(
            id = entry.id,
            athleteId = entry.athleteId,
            value = value,
            recordedOn = recordedOn.toString(),
            note = note?.trim()?.takeIf { it.isNotEmpty() },
            leftValue = sides?.left,
            rightValue = sides?.right,
            sendsSides = true,
        )
        // sendsSides is always true here, so passing null sides clears both sides locally and in
        // the update sent.
        val updated = change.apply(entry)
        // Replaces the entry in place by id; the list is sorted again by putEntries, so a changed
        // day can move it.
        putEntries(entry.athleteId, entriesForAthlete(entry.athleteId).map { if (it.id == entry.id) updated else it })
        touch(entry.id)
        enqueue(Operation.Update(change))
        return updated
    }

    /**
     * Removes the entry locally at once, then queues the delete.
     */
    fun deleteResult(entry: PerformanceEntry) {
        ensureCache() ?: return
        putEntries(entry.athleteId, entriesForAthlete(entry.athleteId).filterNot { it.id == entry.id })
        touch(entry.id)
        enqueue(Operation.Delete(entry.id))
    }

    /** Saves every imported result for the signed-in user, then sends them. */
    internal suspend fun importResults(results: List<ImportedResult>) {
        // Checked once up front; addResult still checks the value of each result.
        ensureCache() ?: throw ImportException("Sign in to import results.")
        // Stops at the first result that fails. The results added before it stay saved and queued,
        // and flush is not reached.
        for (r in results) {
            addResult(r.metric, r.value, r.day, r.note, announce = false)
                ?: throw ImportException("A result couldn't be imported.")
        }
        flush()
    }

    /** Renames a custom test and changes its direction and category on every result logged to it. */
    suspend fun editCustomMetric(
        metric: PerformanceMetric,
        name: String,
        better: PerformanceBetter,
        category: PerformanceCategory,
    ): PerformanceMetric {
        // The checks run before any state changes, so a rejected edit leaves every entry
        // untouched.
        if (!metric.isCustom) throw MetricEditException("Only custom tests can be edited.")
        val trimmed = name.trim()
        if (trimmed.isEmpty()) throw MetricEditException("Enter a name.")
        ensureCache() ?: throw MetricEditException("Sign in to edit this test.")
        val edited = metric.copy(name = trimmed, better = better, category = category)
        // Covers every athlete held in memory, not just the signed-in user. Each matching entry is
        // touched and queued as a whole-row upsert.
        for ((athlete, list) in entriesState.value) {
            val changed = list.map { e ->
                if (e.metricKey != metric.key) e
                else e.copy(label = edited.name, better = better.raw, category = category.raw).also {
                    touch(it.id)
                    enqueue(Operation.Upsert(it.toRow()))
                }
            }
            putEntries(athlete, changed)
        }
        // Waits for the queued upserts to be sent, or for the drain to stop, before the edited
        // metric is returned.
        flush()
        return edited
    }

    // ---- Cache ----------------------------

    /** Loads the signed-in user's cache into memory (once per user). */
    @JvmStatic
    fun activateCache() {
        // Runs ensureCache only, so no network call is made.
        ensureCache()
    }

    /** Saves and drops what is in memory, as on sign-out. */
    @JvmStatic
    fun unloadCache() {
        // Cancelled first, so the drain can't keep changing the outbox after it has been saved.
        flushJob?.cancel()
        // Must run before cacheUser is cleared, because saveCache writes nothing without a user.
        saveCache()
        cacheUser = null
        reset()
    }

    /**
     * An unforced load of the signed-in user's own results, so it is skipped within 30 seconds of
     * the last one.
     */
    suspend fun activate() {
        val me = ensureCache() ?: return
        load(me, false)
    }

    /**
     * The same load, but forced past the 30-second skip.
     */
    suspend fun refresh() {
        val me = ensureCache() ?: return
        load(me, true)
    }

    /**
     * Starts a refresh without waiting for it.
     */
    fun scheduleSync() {
        AppContainer.mainScope.launch { refresh() }
    }

    /**
     * Clears everything except cacheUser, which ensureCache sets next.
     */
    private fun reset() {
        entriesState.value = emptyMap()
        outbox = mutableListOf()
        inFlightItemId = null
        flushJob = null
        pendingSince = 0L
        lastLoadedAt.clear()
        touchedAt.clear()
        uiState.value = PerformanceStatus()
        // Bumped so observers redraw with the emptied map.
        revisionState.value = revisionState.value + 1
    }

    /** The signed-in user, with their cache loaded; null when signed out. */
    private fun ensureCache(): String? {
        // Lowercased key of the signed-in user, or null when signed out.
        val me = PrBackend.currentLowerKey()
        // The usual case: the same user as before, so nothing is reloaded.
        if (me == cacheUser) return me
        // The previous user's data is saved before reset clears it, since saveCache reads what is
        // still in memory.
        if (cacheUser != null) {
            flushJob?.cancel()
            saveCache()
        }
        reset()
        cacheUser = me
        // When signed out, the state stays empty and cacheUser becomes null.
        if (me == null) return null
        // With no readable file, the user starts with an empty map and an empty outbox.
        val cached = readCacheFile(me) ?: return me
        // Rows that don't convert to entries are dropped.
        val byId = cached.entries.mapNotNull { it.toEntry() }.associateBy { it.id }.toMutableMap()
        outbox = cached.outbox.toMutableList()
        // Pending operations are replayed on top of the cached rows.
        for (item in outbox) {
            // An Update applies only when its entry exists; a Delete of an unknown id changes
            // nothing.
            when (val op = item.operation) {
                is Operation.Upsert -> op.row.toEntry()?.let { byId[it.id] = it }
                is Operation.Update -> byId[op.change.id]?.let { byId[it.id] = op.change.apply(it) }
                is Operation.Delete -> byId.remove(op.id)
            }
        }
        // Grouped by each entry's athleteId, then sorted newest first.
        entriesState.value = byId.values.groupBy { it.athleteId }.mapValues { (_, v) -> v.sortedWith(PerformanceEntry.newestFirst) }
        // Set to the time of loading, because outbox items hold no time of queuing.
        if (outbox.isNotEmpty()) pendingSince = System.currentTimeMillis()
        uiState.value = uiState.value.copy(
            hasPendingChanges = outbox.isNotEmpty(),
            pendingEntryIds = outbox.map { it.operation.entryId }.toSet(),
        )
        revisionState.value = revisionState.value + 1
        return me
    }

    /**
     * The file is <filesDir>/PerformanceEntries/<user>.json. Any failure to build the path gives
     * null, and the read or write is then skipped.
     */
    private fun cacheFileFor(user: String): File? = try {
        File(File(AppContainer.context.filesDir, "PerformanceEntries"), "${user.lowercase()}.json")
    } catch (_: Throwable) {
        null
    }

    /**
     * A missing, unreadable or malformed file gives null rather than an error.
     */
    private fun readCacheFile(user: String): CacheFile? {
        val file = cacheFileFor(user) ?: return null
        if (!file.exists()) return null
        return runCatching { PrBackend.lenientJson.decodeFromString(CacheFile.serializer(), file.readText()) }.getOrNull()
    }

    /**
     * Failures are swallowed, so a failed write leaves the previous file in place.
     */
    private fun writeCacheFile(cache: CacheFile, user: String) {
        val file = cacheFileFor(user) ?: return
        try {
            file.parentFile?.mkdirs()
            // Written to a temporary file first, so a partial write never replaces the cache.
            val temp = File(file.parentFile, "${file.name}.tmp")
            temp.writeText(PrBackend.lenientJson.encodeToString(CacheFile.serializer(), cache))
            temp.renameTo(file)
        } catch (_: Throwable) { }
    }

    /**
     * The rows and a copy of the outbox are taken on the calling thread, so later changes don't
     * alter the write already launched.
     */
    private fun saveCache() {
        val user = cacheUser ?: return
        val cache = CacheFile(entriesState.value.values.flatten().map { it.toRow() }, outbox.toList())
        AppContainer.ioScope.launch(ioDispatcher) { writeCacheFile(cache, user) }
    }

    /**
     * Replaces one athlete's list whole and bumps revision once.
     */
    private fun putEntries(athleteId: String, list: List<PerformanceEntry>) {
        entriesState.value = entriesState.value + (athleteId.lowercase() to list.sortedWith(PerformanceEntry.newestFirst))
        revisionState.value = revisionState.value + 1
    }

    /**
     * pendingSince is set only when the queue goes from empty to non-empty, so it keeps the time
     * of the oldest waiting change.
     */
    private fun enqueue(operation: Operation) {
        if (outbox.isEmpty()) pendingSince = System.currentTimeMillis()
        outbox.add(OutboxItem(operation = operation))
        afterQueueChange()
        // A flush already running waits for that drain, which keeps looping until the outbox is
        // empty and so also sends this item.
        AppContainer.mainScope.launch { flush() }
    }

    /**
     * Run after every change to the outbox, so the UI flags and the cache file match the queue.
     */
    private fun afterQueueChange() {
        if (outbox.isEmpty()) pendingSince = 0L
        uiState.value = uiState.value.copy(
            hasPendingChanges = outbox.isNotEmpty(),
            pendingEntryIds = outbox.map { it.operation.entryId }.toSet(),
        )
        saveCache()
    }

    /**
     * Keyed in lowercase to match the ids load compares.
     */
    private fun touch(id: String) {
        touchedAt[id.lowercase()] = System.currentTimeMillis()
    }

    // ---- Sync ----------------------------

    /** Sends the queued writes, one at a time and in order. */
    suspend fun flush() {
        // When a drain is already running, this call only waits for it; errors are ignored, and
        // needsReload is handled by the caller that started the drain.
        val existing = flushJob
        if (existing != null) {
            runCatching { existing.await() }
            return
        }
        val me = ensureCache() ?: return
        // Nothing is sent without a backend session; the items stay queued for a later flush.
        if (outbox.isEmpty() || !PrBackend.hasSession()) return
        // Runs in the app's main scope, so cancelling this caller doesn't stop the drain.
        val job = AppContainer.mainScope.async { drainOutbox(me) }
        flushJob = job
        // Clears the field only if it still refers to this job, so a newer drain is never
        // forgotten.
        job.invokeOnCompletion { if (flushJob === job) flushJob = null }
        val flags = try {
            job.await()
        } catch (_: CancellationException) {
            if (flushJob === job && !job.isActive) flushJob = null
            return
        }
        if (flushJob === job) flushJob = null
        // A refused write leaves local data that may differ from the server. Clearing the load
        // times makes the next unforced load of every athlete fetch again.
        if (flags.needsReload) {
            lastLoadedAt.clear()
        }
    }

    /** Gives pending writes up to four seconds before the account signs out. */
    suspend fun flushBeforeSignOut() {
        // Returns at once when nothing is queued and no drain is running.
        ensureCache() ?: return
        if (outbox.isEmpty() && flushJob == null) return
        // The timeout ends only the wait here; the drain keeps running in the main scope until it
        // ends or unloadCache cancels it.
        withTimeoutOrNull(4000L) { flush() }
    }

    /**
     * Returns flags that tell flush whether the queue stalled and whether a reload is needed.
     */
    private suspend fun drainOutbox(me: String): PrFlags {
        val flags = PrFlags()
        try {
            while (outbox.isNotEmpty()) {
                // The user can change while send is suspended, so this is checked before and after
                // every send.
                if (me != cacheUser) {
                    flags.stalledOn = true
                    break
                }
                val item = outbox.first()
                inFlightItemId = item.id
                // Marked before sending, so the cache file shows the item was tried even if the
                // app stops mid-send.
                outbox[0] = item.copy(wasAttempted = true)
                val outcome = try {
                    send(item.operation)
                    SyncErrorKind.Succeeded
                } catch (e: CancellationException) {
                    throw e
                } catch (error: Throwable) {
                    // For an upsert, a duplicate-key error counts as saved, so a row that already
                    // reached the server isn't sent again.
                    PrBackend.toResultError(error, treatDuplicateAsSaved = item.operation is Operation.Upsert)
                }
                inFlightItemId = null
                if (me != cacheUser) {
                    flags.stalledOn = true
                    break
                }
                when (outcome) {
                    // Removed by id rather than by index, so the right item goes even if the list
                    // was changed during the send.
                    SyncErrorKind.Succeeded, SyncErrorKind.Duplicate -> {
                        uiState.value = uiState.value.copy(availability = Availability.Available, isOffline = false, errorMessage = null)
                        outbox.removeAll { it.id == item.id }
                        touch(item.operation.entryId)
                        afterQueueChange()
                    }
                    // The item stays at the head; the drain stops and the queue waits for a later
                    // flush.
                    SyncErrorKind.Offline -> {
                        uiState.value = uiState.value.copy(isOffline = true)
                        flags.stalledOn = true
                        break
                    }
                    // The backend table is reported as missing, so the drain stops and the item
                    // stays queued.
                    SyncErrorKind.NotDeployed -> {
                        uiState.value = uiState.value.copy(availability = Availability.NotDeployed)
                        flags.stalledOn = true
                        break
                    }
                    is RefusedOutcome -> {
                        // A refused write is dropped and the athlete's rows are fetched again.
                        outbox.removeAll { it.id == item.id }
                        // The refusal's message is shown, and needsReload makes flush clear the
                        // load times.
                        uiState.value = uiState.value.copy(errorMessage = outcome.message)
                        flags.needsReload = true
                        afterQueueChange()
                    }
                    else -> {
                        // Retryable and unexplained failures keep the item at the head of the queue.
                        if (outcome is Unexplained) uiState.value = uiState.value.copy(errorMessage = outcome.message)
                        // Example: an item's first retryable failure sets strikes 1 and
                        // firstStrikeAt and lastStrikeAt to the same time; a second failure sets
                        // strikes 2 and moves only lastStrikeAt.
                        val index = outbox.indexOfFirst { it.id == item.id }
                        if (index >= 0) {
                            val now = System.currentTimeMillis()
                            val failing = outbox[index]
                            outbox[index] = failing.copy(
                                strikes = failing.strikes + 1,
                                firstStrikeAt = failing.firstStrikeAt ?: now,
                                lastStrikeAt = now,
                            )
                            // Saved here because afterQueueChange isn't called on this path.
                            saveCache()
                        }
                        flags.stalledOn = true
                        break
                    }
                }
            }
        } finally {
            // Cleared here too, so an exception or cancellation during send can't leave an item
            // marked as in flight.
            inFlightItemId = null
            uiState.value = uiState.value.copy(hasPendingChanges = outbox.isNotEmpty())
        }
        return flags
    }

    /**
     * Throws on any backend error; drainOutbox turns that error into an outcome.
     */
    private suspend fun send(operation: Operation) {
        val table = Backend.client.from(TABLE)
        when (operation) {
            is Operation.Upsert -> table.upsert(operation.row) { onConflict = "id" }
            is Operation.Update -> table.update({
                set("value", operation.change.value)
                set("recorded_on", operation.change.recordedOn)
                set("note", operation.change.note)
                // Side columns are written only when the change sends sides or holds at least one
                // side; otherwise the server keeps its left and right values.
                if (operation.change.sendsSides == true || operation.change.sides != null) {
                    set("left_value", operation.change.leftValue)
                    set("right_value", operation.change.rightValue)
                }
            }) { filter { eq("id", operation.change.id) } }
            is Operation.Delete -> table.delete { filter { eq("id", operation.id) } }
        }
    }

    /**
     * Fetches one athlete's results. Unforced loads are skipped within 30 seconds of the last one;
     * local changes still queued or made during the fetch win over the fetched rows.
     */
    suspend fun load(athleteId: String, force: Boolean) {
        // Loads of an athlete held in memory need the user's cache loaded first.
        ensureCache() ?: return
        val athlete = athleteId.lowercase()
        val last = lastLoadedAt[athlete]
        // Example: after a load at t=0, an unforced load at t=20 s returns early and one at t=31 s
        // fetches.
        if (!force && last != null && System.currentTimeMillis() - last < 30_000L) return
        // A second load of the same athlete returns while the first is still running.
        if (athlete in uiState.value.loadingAthletes) return
        uiState.value = uiState.value.copy(loadingAthletes = uiState.value.loadingAthletes + athlete)
        try {
            // Queued writes go first, so the fetch sees them on the server.
            flush()
            // Taken after the flush, so entries touched by that flush's sends count as pending.
            val started = System.currentTimeMillis()
            val rows = try {
                fetchRows(athlete)
            } catch (e: CancellationException) {
                throw e
            } catch (error: Throwable) {
                when (PrBackend.toResultError(error, treatDuplicateAsSaved = false)) {
                    SyncErrorKind.Offline -> uiState.value = uiState.value.copy(isOffline = true)
                    SyncErrorKind.NotDeployed -> uiState.value = uiState.value.copy(availability = Availability.NotDeployed)
                    else -> Unit
                }
                // lastLoadedAt isn't updated on failure, so the next load tries again at once;
                // loadingAthletes is still cleared by the finally.
                return
            }
            val pending = outbox.map { it.operation.entryId.lowercase() }.toSet()
            // Example: if a delete of entry X is queued, the server's X is left out and no local X
            // exists, so X stays deleted. An entry edited during the fetch keeps its local
            // version.
            fun isPending(id: String) = id in pending || (touchedAt[id] ?: 0L) >= started
            val merged = rows.filter { !isPending(it.id) } +
                entriesForAthlete(athlete).filter { isPending(it.id) }
            // Keeps the first copy of each id, which is the server's copy when an id is in both
            // lists.
            putEntries(athlete, merged.distinctBy { it.id })
            lastLoadedAt[athlete] = System.currentTimeMillis()
            uiState.value = uiState.value.copy(
                availability = Availability.Available,
                isOffline = false,
                knownAthletes = uiState.value.knownAthletes + athlete,
            )
            // Writes the merged rows so the next start shows them without a fetch.
            saveCache()
        } finally {
            // Runs on success, on early return and on error alike.
            uiState.value = uiState.value.copy(loadingAthletes = uiState.value.loadingAthletes - athlete)
        }
    }

    /**
     * Fetches pages of 1,000 rows. Example: 2,500 rows take three requests (1,000, 1,000, then
     * 500). Exactly 1,000 rows take a second request that comes back empty.
     */
    private suspend fun fetchRows(athleteId: String): List<PerformanceEntry> {
        val all = mutableListOf<PerformanceEntry>()
        var offset = 0L
        while (true) {
            val result = Backend.client.from(TABLE).select(Columns.raw(COLUMNS)) {
                filter { eq("athlete_id", athleteId) }
                // Ordering by day and then by id gives a fixed row order, so consecutive ranges
                // neither skip nor repeat rows.
                order("recorded_on", Order.DESCENDING)
                order("id", Order.ASCENDING)
                // range is inclusive at both ends, so offset to offset + 999 is 1,000 rows.
                range(offset, offset + 999)
            }
            val rows = PrBackend.decodeRows(result.data) { row ->
                PrBackend.lenientJson.decodeFromJsonElement(EntryRow.serializer(), row).toEntry()
            }
            // Keeps only the elements that are entries, dropping any others such as nulls.
            all.addAll(rows.filterIsInstance<PerformanceEntry>())
            // Compares the page size before that filtering, so a full page with undecodable rows
            // still leads to the next page.
            if (rows.size < 1000) return all
            offset += 1000
        }
    }
}
