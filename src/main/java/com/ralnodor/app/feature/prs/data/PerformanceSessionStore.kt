/*
 * Keeps one signed-in athlete's training sessions and plans in a state flow and applies every
 * local change to it at once. Each change is also queued as an operation in an outbox, which is
 * written to a per-athlete JSON cache file and pushed to the backend tables. ensureAthleteId is
 * the gate most calls pass first: when the signed-in athlete changes, it resets the state and
 * rebuilds it from that athlete's cache with the queued operations replayed. Changes record a
 * touch time and go through enqueueOperation, which coalesces the outbox by document id, saves the
 * cache and starts a flush. flush sends operations one at a time through drainOutbox, and load
 * fetches remote rows and merges them so that pending or recently touched local copies win.
 */
package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceSessionItem
import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan
import com.ralnodor.app.feature.prs.model.PerformanceSessionStep
import app.util.AppHelpers
import helpers.TextHelpers
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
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
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlin.coroutines.cancellation.CancellationException

object PerformanceSessionStore {

    /**
     * Each subclass carries a SerialName, so the outbox stored in the cache file decodes back to
     * the right operation. documentId is the key that enqueueOperation coalesces on and that
     * mergeRemote treats as pending; both compare it lower-cased.
     */
    @Serializable
    sealed class Operation {
        abstract val documentId: String

        @Serializable
        @SerialName("upsertSession")
        data class UpsertSession(val session: PerformanceSession) : Operation() {
            override val documentId: String get() = session.id
        }

        @Serializable
        @SerialName("deleteSession")
        data class DeleteSession(val id: String) : Operation() {
            override val documentId: String get() = id
        }

        @Serializable
        @SerialName("upsertPlan")
        data class UpsertPlan(val plan: PerformanceSessionPlan) : Operation() {
            override val documentId: String get() = plan.id
        }

        @Serializable
        @SerialName("deletePlan")
        data class DeletePlan(val id: String) : Operation() {
            override val documentId: String get() = id
        }
    }

    /**
     * The id tells apart two queued items for the same document. strikes, firstStrikeAt and
     * lastStrikeAt change only in drainOutbox on retryable failures, and together they decide when
     * the item is dropped.
     */
    @Serializable
    data class OutboxItem(
        val id: String = AppHelpers.randomUuid(),
        val operation: Operation,
        val strikes: Int = 0,
        val firstStrikeAt: Long? = null,
        val lastStrikeAt: Long? = null
    )

    /**
     * The per-athlete JSON envelope. The defaults let a file that lacks one of the lists decode
     * with that list empty.
     */
    @Serializable
    internal data class CacheFile(
        val sessions: List<PerformanceSession> = emptyList(),
        val plans: List<PerformanceSessionPlan> = emptyList(),
        val outbox: List<OutboxItem> = emptyList()
    )

    /**
     * Set only by ensureAthleteId and cleared on sign-out or clearCache. findSession and
     * currentSession return nothing unless it equals PrBackend.currentLowerKey().
     */
    private var currentAthleteId: String? = null
    /** The athlete whose sessions and plans are loaded. */
    val loadedKey: String? get() = currentAthleteId
    /**
     * Makes unforced loads within 30 seconds of the last successful one return early. resetState
     * clears it, so the next load for a new athlete always runs.
     */
    private var lastLoadedAt: Long? = null
    /**
     * The drain in progress. A second flush awaits this job instead of starting another one; the
     * job clears the field when it completes.
     */
    private var flushJob: Deferred<PrFlags>? = null
    /**
     * Id of the outbox item currently being sent, and null between sends; the finally block in
     * drainOutbox also clears it.
     */
    internal var inFlightItemId: String? = null
    /**
     * Pending operations in queue order, drained from the front. enqueueOperation removes any
     * earlier item first, so the outbox holds at most one item per lower-cased document id.
     */
    private var outbox: MutableList<OutboxItem> = mutableListOf()

    /**
     * Parallelism of one, so the cache writes and file deletions launched on it never run at the
     * same time against the same file.
     */
    private val ioDispatcher = Dispatchers.IO.limitedParallelism(1)
    private val _state = MutableStateFlow(PerformanceState2())
    /** The same state, for the Java callbacks that reset it. */
    @JvmField val mutableState: MutableStateFlow<PerformanceState2> = _state
    /**
     * Maps a lower-cased document id to the time of its last local change or successful send.
     * mergeRemote keeps local copies touched at or after a fetch began, then prunes older entries.
     */
    private val touchedAt = HashMap<String, Long>()
    /** When each deleted plan went, by lower-case id: the touch times, under the name plan deletion writes them by. */
    internal val deletedPlanTimes: HashMap<String, Long> get() = touchedAt

    val state: StateFlow<PerformanceState2> = _state.asStateFlow()

    /**
     * Returns null when the loaded athlete is not PrBackend's current key, so state loaded under
     * another key is not reported.
     */
    val currentSession: PerformanceSession?
        get() = if (PrBackend.currentLowerKey() != null && PrBackend.currentLowerKey() == currentAthleteId) {
            _state.value.findRunningSession()
        } else null

    fun findSession(id: String): PerformanceSession? {
        return if (PrBackend.currentLowerKey() != null && PrBackend.currentLowerKey() == currentAthleteId) {
            _state.value.findSession(id)
        } else null
    }

    /**
     * Returns null when no one is signed in or a session is already running. The name falls back
     * from the sanitized input to the plan's name, then to the default. recordedOn is the
     * local-zone date of now, while startedAt is a UTC instant, so near midnight the two can name
     * different days.
     */
    fun createSession(name: String, plan: PerformanceSessionPlan?): PerformanceSession? {
        val athleteId = ensureAthleteId() ?: return null
        if (currentSession != null) return null

        val sessionName = sanitizeName(name)
            ?: plan?.name
            ?: PerformanceSession.defaultSessionName()

        val now = System.currentTimeMillis()
        val session = PerformanceSession(
            AppHelpers.randomUuid(),
            athleteId,
            sessionName,
            null,
            Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()).toLocalDate().toString(),
            Instant.ofEpochMilli(now).toString(),
            null,
            plan?.id,
            plan?.steps ?: emptyList()
        )
        putSession(session)
        return session
    }

    fun stopSession(sessionId: String) {
        val session = findSession(sessionId) ?: return
        if (!session.isRunning) return

        // Clamps the end time to the start, so a clock set backwards cannot give an end before the
        // start.
        val now = maxOf(System.currentTimeMillis(), session.startedAt)
        val updated = session.copy(endedAtText = Instant.ofEpochMilli(now).toString())
        putSession(updated)
    }

    fun addEntry(entry: PerformanceEntry, sessionId: String, stepId: String?) {
        val session = findSession(sessionId) ?: return
        // With no step given, this picks the first step for the entry's metric that is neither
        // skipped nor complete, counting the entries already linked. The result is null when no
        // such step exists.
        val targetStepId = if (stepId == null) {
            val entryIds = entriesForSession(session).map { it.id }.toSet()
            session.steps.firstOrNull {
                it.metricKey == entry.metricKey && !session.isSkipped(it) && !session.isComplete(it, entryIds)
            }?.id
        } else {
            stepId
        }

        // Reads the session again after the step search. An entry already in the session is
        // ignored, so adding the same entry twice changes nothing.
        val currentSession = findSession(sessionId) ?: return
        val entryId = entry.id
        if (currentSession.hasItem(entryId)) return

        // Only link the entry to a step that still exists in the session.
        val linkedStepId = targetStepId?.takeIf { id ->
            currentSession.steps.any { it.id.equals(id, ignoreCase = true) }
        }

        // Item entry ids are stored lower-cased. Linking an entry to a step removes that step from
        // the skipped list, which un-skips it.
        val items = currentSession.items + PerformanceSessionItem(entryId.lowercase(), linkedStepId)
        var skipped = currentSession.skippedStepIds
        if (linkedStepId != null) {
            skipped = skipped.filterNot { it.equals(linkedStepId, ignoreCase = true) }
        }

        putSession(currentSession.copy(items = items, skippedStepIds = skipped))
    }

    /**
     * Only an entry for the same athlete (ignoring case) and the same recorded day as the running
     * session joins it.
     */
    fun addEntryToCurrentSession(entry: PerformanceEntry) {
        val session = currentSession ?: return
        if (!entry.athleteId.equals(session.athleteId, ignoreCase = true) || entry.recordedOn != session.recordedOn) return
        addEntry(entry, session.id, null)
    }

    /**
     * Ignores plans for another athlete, plans with no steps and plans with a blank name. Steps
     * are capped at 100. A plan with the same id in any case is replaced, and the list stays
     * sorted by name.
     */
    fun savePlan(plan: PerformanceSessionPlan) {
        val athleteId = ensureAthleteId() ?: return
        if (!plan.athleteId.equals(athleteId, ignoreCase = true) || plan.steps.isEmpty()) return
        val name = sanitizeName(plan.name) ?: return
        val normalized = plan.copy(name = name, steps = plan.steps.take(100))
        val current = _state.value
        val otherPlans = current.plans.filterNot { it.id.equals(normalized.id, ignoreCase = true) }
        _state.value = current.copy(plans = sortPlans(otherPlans + normalized))
        touch(normalized.id)
        enqueueOperation(Operation.UpsertPlan(normalized))
    }

    /**
     * Builds the stored plan from [original] (null for a new one) with the edited name and steps
     * for [athleteId], saves it as [savePlan] does and returns it, name trimmed and steps capped.
     */
    fun savePlan(
        original: PerformanceSessionPlan?,
        athleteId: String,
        name: String,
        steps: List<PerformanceSessionStep>,
    ): PerformanceSessionPlan {
        val plan = PerformanceSessionPlan(
            id = original?.id ?: AppHelpers.randomUuid(),
            athleteId = athleteId,
            name = sanitizeName(name) ?: name.trim(),
            steps = steps.take(100),
        )
        savePlan(plan)
        return plan
    }

    /**
     * When deleteEntries is true, it deletes only the linked entries that
     * PerformanceStore.belongsToCurrentUser accepts. The session itself is removed locally and a
     * delete is queued either way.
     */
    fun deleteSession(sessionId: String, deleteEntries: Boolean) {
        val session = findSession(sessionId) ?: return
        if (deleteEntries) {
            entriesForSession(session).filter { PerformanceStore.belongsToCurrentUser(it) }.forEach { PerformanceStore.deleteResult(it) }
        }
        val current = _state.value
        _state.value = current.copy(sessions = current.sessions.filterNot { it.id == session.id })
        touch(session.id)
        enqueueOperation(Operation.DeleteSession(session.id))
    }

    /** The state the plan library reads (its plans). */
    val library: StateFlow<PerformanceState2> get() = state

    /** The running session of the signed-in athlete, if any. */
    fun runningSession(): PerformanceSession? = currentSession

    /** A session name as it would be saved; null when nothing is left of it. */
    fun normalizedName(name: String): String? = sanitizeName(name)

    /** Saves a changed session. */
    fun saveSession(session: PerformanceSession) {
        // Saves only a session already visible for the current athlete, so this call never creates
        // a session.
        if (findSession(session.id) == null) return
        putSession(session)
    }

    /**
     * Starts a session named [name], from the plan [planId] when one is picked. Throws when it
     * can't start (signed out, or a session already running).
     */
    fun start(name: String, planId: String?): PerformanceSession {
        // The plan is matched ignoring case. An unknown or null id starts the session without a
        // plan.
        val plan = planId?.let { id -> _state.value.plans.firstOrNull { it.id.equals(id, ignoreCase = true) } }
        return createSession(name, plan)
            ?: throw IllegalStateException(
                if (currentSession != null) "A session is already running." else "Sign in to start a session."
            )
    }

    /** Renames a session and sets its note (trimmed; blank clears it). */
    fun updateSession(sessionId: String, name: String, note: String?) {
        val session = findSession(sessionId) ?: return
        val newName = sanitizeName(name) ?: return
        // The note is trimmed and cut to NOTE_LIMIT, and a blank note becomes null. A blank name
        // leaves the session untouched.
        val newNote = note?.trim()?.take(PerformanceSession.NOTE_LIMIT)?.takeIf { it.isNotEmpty() }
        putSession(session.copy(name = newName, note = newNote))
    }

    fun deletePlan(planId: String) {
        // Requires a signed-in athlete. An id that matches no loaded plan still queues a delete.
        ensureAthleteId() ?: return
        val current = _state.value
        _state.value = current.copy(plans = current.plans.filterNot { it.id.equals(planId, ignoreCase = true) })
        touch(planId)
        enqueueOperation(Operation.DeletePlan(planId))
    }

    /** Reloads the sessions and plans (throttled like any unforced load). */
    suspend fun refreshPlans() {
        load(false)
    }

    /**
     * Pushes pending operations first, then runs a throttled reload.
     */
    suspend fun flushIfSignedIn() {
        ensureAthleteId() ?: return
        flush()
        load(false)
    }

    @JvmStatic
    fun clearCache() {
        // Cancels any drain, then launches a cache write of the current snapshot and a deletion of
        // the athlete's file on ioDispatcher. It then clears the in-memory state and forgets the
        // athlete.
        flushJob?.cancel()
        currentAthleteId?.let { athleteId ->
            saveCache()
            trimCache(athleteId)
        }
        resetState()
        currentAthleteId = null
    }

    /**
     * Sorts by name, ignoring case. sortedWith is stable, so plans with equal names keep their
     * input order.
     */
    fun sortPlans(plans: List<PerformanceSessionPlan>): List<PerformanceSessionPlan> =
        plans.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })

    /**
     * Membership is decided by the set of lower-cased entry ids held in the session's items.
     */
    fun entriesForSession(session: PerformanceSession, all: List<PerformanceEntry>): List<PerformanceEntry> {
        val ids = session.items.map { it.entryId.lowercase() }.toSet()
        return all.filter { it.id in ids }
    }

    internal fun entriesForSession(session: PerformanceSession): List<PerformanceEntry> {
        return entriesForSession(session, PerformanceStore.entriesForAthlete(session.athleteId))
    }

    /**
     * Retargets every step of the given metric key to the new metric and leaves all other steps as
     * they are.
     */
    fun retargetSteps(
        metricKey: String,
        metric: PerformanceMetric,
        steps: List<PerformanceSessionStep>
    ): List<PerformanceSessionStep> {
        return steps.map { step ->
            if (step.metricKey == metricKey) step.retargeted(metric) else step
        }
    }

    /**
     * True for an ended session recorded today, or one recorded yesterday that ended less than
     * 3,600,000 ms (one hour) ago. For example, a session recorded yesterday that ended 40 minutes
     * ago counts.
     */
    fun isRecentlyEnded(session: PerformanceSession): Boolean {
        val now = System.currentTimeMillis()
        val endedAtMs = session.endedAt ?: return false
        val today = LocalDate.now()
        return session.recordedOn == today ||
            (session.recordedOn == today.minusDays(1) && now - endedAtMs < 3_600_000L)
    }

    /**
     * Trims the name, truncates it to 60 characters through TextHelpers, then trims again so the
     * cut leaves no trailing spaces. For example, "  Leg day  " becomes "Leg day", and "   "
     * becomes null.
     */
    fun sanitizeName(name: String): String? {
        val trimmed = name.trim()
        if (trimmed.isEmpty()) return null
        val limited = TextHelpers.truncate(60, trimmed).trim()
        return if (limited.isNotEmpty()) limited else null
    }

    /**
     * Clears all per-athlete memory. It leaves currentAthleteId and the cache file as they are;
     * callers handle those.
     */
    private fun resetState() {
        _state.value = PerformanceState2()
        outbox = mutableListOf()
        inFlightItemId = null
        flushJob = null
        lastLoadedAt = null
        touchedAt.clear()
    }

    @JvmStatic
    fun ensureAthleteId(): String? {
        val athleteId = AthleteAccount.signedInAthleteId()
        if (athleteId == null) {
            if (currentAthleteId != null) {
                flushJob?.cancel()
                val aid = currentAthleteId
                if (aid != null) {
                    saveCache()
                    trimCache(aid)
                }
                resetState()
                currentAthleteId = null
            }
            return null
        }
        if (athleteId == currentAthleteId) return athleteId
        val oldId = currentAthleteId
        if (oldId != null) {
            trimCache(oldId)
        }
        resetState()
        currentAthleteId = athleteId
        val cached = readCacheFile(athleteId)
        if (cached != null) {
            // Keyed lower-cased so replayed operations match ids in any case. Operations are
            // applied in outbox order, so a later operation overrides an earlier one.
            val sessions = cached.sessions.associateBy { it.id.lowercase() }.toMutableMap()
            val plans = cached.plans.associateBy { it.id.lowercase() }.toMutableMap()
            // Replay pending operations on top of the cached snapshot.
            for (item in cached.outbox) {
                when (val op = item.operation) {
                    is Operation.UpsertSession -> sessions[op.session.id.lowercase()] = op.session
                    is Operation.DeleteSession -> sessions.remove(op.id.lowercase())
                    is Operation.UpsertPlan -> plans[op.plan.id.lowercase()] = op.plan
                    is Operation.DeletePlan -> plans.remove(op.id.lowercase())
                }
            }
            outbox = cached.outbox.toMutableList()
            // Keeps only rows that belong to this athlete, with sessions ordered newest start
            // first.
            _state.value = _state.value.copy(
                sessions = sessions.values.filter { it.athleteId.equals(athleteId, ignoreCase = true) }
                    .sortedWith(compareByDescending { it.startedAt }),
                plans = sortPlans(plans.values.filter { it.athleteId.equals(athleteId, ignoreCase = true) }),
                hasPendingChanges = outbox.isNotEmpty()
            )
        }
        return athleteId
    }

    /**
     * Points to PerformanceSessions/<lower-cased id>.json under the app's files dir. It returns
     * null if reading the context throws.
     */
    internal fun cacheFileFor(athleteId: String): File? {
        return try {
            val ctx = AppContainer.context
            File(File(ctx.filesDir, "PerformanceSessions"), "${athleteId.lowercase()}.json")
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Returns null when the file is missing, unreadable or not decodable, which callers treat as
     * having no cache.
     */
    internal fun readCacheFile(athleteId: String): CacheFile? {
        val url = cacheFileFor(athleteId) ?: return null
        if (!url.exists()) return null
        return try {
            val text = url.readText()
            PrBackend.lenientJson.decodeFromString<CacheFile>(text)
        } catch (_: Throwable) {
            null
        }
    }

    internal fun writeCacheFile(envelope: CacheFile, athleteId: String) {
        val file = cacheFileFor(athleteId) ?: return
        try {
            file.parentFile?.mkdirs()
            // Write to a temporary file first so a partial write never replaces the cache.
            val tempFile = File(file.parentFile, "${file.name}.tmp")
            tempFile.writeText(PrBackend.lenientJson.encodeToString(CacheFile.serializer(), envelope))
            // The result of renameTo is not checked. Any exception is swallowed, so a failed write
            // leaves the previous file as it was.
            tempFile.renameTo(file)
        } catch (_: Throwable) { }
    }

    /**
     * Takes the snapshot and copies the outbox on the caller's thread before launching, so changes
     * made later do not leak into this write.
     */
    private fun saveCache() {
        val athleteId = currentAthleteId ?: return
        val envelope = CacheFile(_state.value.sessions, _state.value.plans, outbox.toList())
        AppContainer.ioScope.launch(ioDispatcher) { writeCacheFile(envelope, athleteId) }
    }

    private fun trimCache(athleteId: String) {
        AppContainer.ioScope.launch(ioDispatcher) {
            cacheFileFor(athleteId)?.let { if (it.exists()) it.delete() }
        }
    }

    /**
     * Replaces any session with the same id (ignoring case), re-sorts by startedAt newest first,
     * then touches the session and queues an upsert.
     */
    fun putSession(session: PerformanceSession) {
        val current = _state.value
        val filtered = current.sessions.filterNot { it.id.equals(session.id, ignoreCase = true) }
        _state.value = current.copy(
            sessions = (filtered + session).sortedWith(compareByDescending { it.startedAt })
        )
        touch(session.id)
        enqueueOperation(Operation.UpsertSession(session))
    }

    /**
     * Drops any queued operation for the same document and appends the new one at the end. For
     * example, two edits followed by a delete of one session leave a single DeleteSession in the
     * outbox.
     */
    internal fun enqueueOperation(operation: Operation) {
        val documentId = operation.documentId.lowercase()
        outbox.removeAll { it.operation.documentId.lowercase() == documentId }
        outbox.add(OutboxItem(operation = operation))
        _state.value = _state.value.copy(hasPendingChanges = outbox.isNotEmpty())
        saveCache()
        kickFlush()
    }

    /**
     * Fire-and-forget on the main scope. Overlapping calls join the drain that is already running.
     */
    private fun kickFlush() {
        AppContainer.mainScope.launch { flush() }
    }

    /**
     * Joins a running drain and returns when one exists. Otherwise it needs a signed-in athlete, a
     * ready backend and a non-empty outbox. After the drain, a dropped operation forces a reload;
     * if nothing stalled and items remain, it flushes again.
     */
    suspend fun flush() {
        val existing = flushJob
        if (existing != null) {
            runCatching { existing.await() }
            return
        }

        val athleteId = ensureAthleteId() ?: return
        if (!PrBackend.isReady() || outbox.isEmpty()) return

        val job = AppContainer.mainScope.async { drainOutbox(athleteId) }
        flushJob = job
        // Clears the field when this job finishes, but only if no newer job has replaced it.
        job.invokeOnCompletion { if (flushJob === job) flushJob = null }

        val flags = try {
            job.await()
        } catch (_: CancellationException) {
            // Clears the job only if it has finished and no newer flush has replaced it.
            if (flushJob === job && !job.isActive) flushJob = null
            return
        }
        if (flushJob === job) flushJob = null
        if (athleteId != currentAthleteId) return
        when {
            flags.needsReload -> load(true)
            !flags.stalledOn && outbox.isNotEmpty() -> flush()
        }
    }

    /**
     * Unforced calls within 30 seconds of the last load return early. The call is also skipped
     * while another load runs or the backend is not ready. It flushes first so the fetch reflects
     * the queued operations.
     */
    suspend fun load(force: Boolean) {
        val athleteId = ensureAthleteId() ?: return

        if (!force) {
            val lastLoaded = lastLoadedAt
            if (lastLoaded != null && System.currentTimeMillis() - lastLoaded < 30_000L) {
                return
            }
        }

        if (_state.value.isLoading || !PrBackend.isReady()) return
        _state.value = _state.value.copy(isLoading = true)

        try {
            flush()
            if (!PrBackend.ensureSession(athleteId, isCurrent = { it == currentAthleteId })) return

            // Taken before the fetch. mergeRemote uses it to decide which local changes are newer
            // than the fetched rows.
            val started = System.currentTimeMillis()
            try {
                val sessions = fetchSessions(athleteId)
                val plans = fetchSessionPlans(athleteId)
                // Discards the result if the athlete changed while the fetch was suspended.
                if (athleteId != currentAthleteId) return

                _state.value = _state.value.copy(availability = PerformanceStore.Availability.Available, isOffline = false)
                mergeRemote(sessions, plans, started)
                lastLoadedAt = System.currentTimeMillis()
                _state.value = _state.value.copy(hasFetched = true)
                saveCache()

                // Pushes operations that were queued during the fetch.
                if (outbox.isNotEmpty()) {
                    kickFlush()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (error: Throwable) {
                if (athleteId != currentAthleteId) return
                // Offline and NotDeployed errors are recorded in the state; other errors only mark
                // the fetch as done.
                when (PrBackend.toSessionError(error)) {
                    SyncErrorKind.Offline -> _state.value = _state.value.copy(isOffline = true)
                    SyncErrorKind.NotDeployed -> _state.value = _state.value.copy(availability = PerformanceStore.Availability.NotDeployed)
                    else -> Unit
                }
                _state.value = _state.value.copy(hasFetched = true)
            }
        } finally {
            _state.value = _state.value.copy(isLoading = false)
        }
    }

    /**
     * Reads in pages of 1000 rows, since range is inclusive from offset to offset + 999. Ordering
     * by started_at and then id keeps the pages stable. For example, 2,350 rows take three
     * requests, and the last one returns 350.
     */
    private suspend fun fetchSessions(athleteId: String): List<PerformanceSession> {
        val all = mutableListOf<PerformanceSession>()
        var offset = 0L
        while (true) {
            val result = Backend.client.from("performance_sessions").select(
                Columns.raw("id, athlete_id, name, note, recorded_on, started_at, ended_at, plan_id, steps, items, skipped_steps, unmeasured")
            ) {
                filter { eq("athlete_id", athleteId) }
                order("started_at", Order.DESCENDING)
                order("id", Order.ASCENDING)
                range(offset, offset + 999)
            }
            val rows = PrBackend.decodeRows(result.data) { it }
            // Rows that fail to decode are skipped.
            val page = rows.mapNotNull { row ->
                try {
                    PrBackend.lenientJson.decodeFromJsonElement(PerformanceSession.serializer(), row)
                } catch (_: Throwable) {
                    null
                }
            }
            all.addAll(page)
            // Compares the raw row count, not the decoded count, so rows skipped for decoding
            // errors do not end paging early.
            if (rows.size < 1000) return all
            offset += 1000
        }
    }

    /**
     * Makes a single request for at most 1000 plans, with no paging.
     */
    private suspend fun fetchSessionPlans(athleteId: String): List<PerformanceSessionPlan> {
        val result = Backend.client.from("performance_session_plans").select(Columns.raw("id, athlete_id, name, steps")) {
            filter { eq("athlete_id", athleteId) }
            limit(1000)
        }
        return PrBackend.decodeRows(result.data) { row ->
            PrBackend.lenientJson.decodeFromJsonElement(PerformanceSessionPlan.serializer(), row)
        }
    }

    /**
     * Sends the head of the outbox until it is empty or something stops the loop. stalledOn means
     * stop without an immediate retry; needsReload means an operation was discarded. The finally
     * block persists whatever is left.
     */
    internal suspend fun drainOutbox(athleteId: String): PrFlags {
        val flags = PrFlags()
        try {
            while (true) {
                if (outbox.isEmpty()) break
                if (athleteId != currentAthleteId) {
                    flags.stalledOn = true
                    break
                }
                if (!PrBackend.ensureSession(athleteId, isCurrent = { it == currentAthleteId })) {
                    flags.stalledOn = true
                    break
                }
                val item = outbox.firstOrNull() ?: continue
                inFlightItemId = item.id

                val outcome = try {
                    sendOperation(item.operation)
                    SyncErrorKind.Succeeded
                } catch (e: CancellationException) {
                    throw e
                } catch (error: Throwable) {
                    // A failure after the signed-in account changed is classed as AccountChanged,
                    // whatever the error was.
                    if (PrBackend.authUserId() != athleteId) SyncErrorKind.AccountChanged else PrBackend.toSessionError(error)
                }

                inFlightItemId = null
                // Checks the athlete again, because the send suspended and the athlete may have
                // changed meanwhile.
                if (athleteId != currentAthleteId) {
                    flags.stalledOn = true
                    break
                }

                when (outcome) {
                    // Duplicate counts as success. Removing by item id leaves in place any newer
                    // operation for the same document that was queued while this one was sending.
                    SyncErrorKind.Succeeded, SyncErrorKind.Duplicate -> {
                        _state.value = _state.value.copy(availability = PerformanceStore.Availability.Available, isOffline = false)
                        outbox.removeAll { it.id == item.id }
                        touch(item.operation.documentId)
                        _state.value = _state.value.copy(hasPendingChanges = outbox.isNotEmpty())
                        saveCache()
                    }
                    SyncErrorKind.Offline -> {
                        _state.value = _state.value.copy(isOffline = true)
                        flags.stalledOn = true
                        break
                    }
                    SyncErrorKind.Cancelled, SyncErrorKind.AccountChanged -> {
                        flags.stalledOn = true
                        break
                    }
                    SyncErrorKind.NotDeployed -> {
                        _state.value = _state.value.copy(availability = PerformanceStore.Availability.NotDeployed)
                        flags.stalledOn = true
                        break
                    }
                    is RefusedOutcome -> {
                        outbox.removeAll { it.id == item.id }
                        _state.value = _state.value.copy(errorMessage = outcome.message)
                        flags.needsReload = true
                        _state.value = _state.value.copy(hasPendingChanges = outbox.isNotEmpty())
                        saveCache()
                    }
                    is Unexplained, SyncErrorKind.Retryable -> {
                        val index = outbox.indexOfFirst { it.id == item.id }
                        // The item was already replaced by a newer enqueue during the send, so the
                        // loop moves on to the new head.
                        if (index < 0) continue
                        val now = System.currentTimeMillis()
                        var failing = outbox[index]
                        // Count at most one strike every ten minutes.
                        val lastStrikeAt = failing.lastStrikeAt
                        // For example, failures at 0, 5 and 12 minutes give two strikes: the
                        // 5-minute failure adds none.
                        if (lastStrikeAt == null || now - lastStrikeAt >= 600_000L) {
                            failing = failing.copy(
                                strikes = failing.strikes + 1,
                                firstStrikeAt = failing.firstStrikeAt ?: now,
                                lastStrikeAt = now
                            )
                            outbox[index] = failing
                        }
                        // Drop the operation once it has failed repeatedly for at least a day.
                        val firstStrikeAt = failing.firstStrikeAt
                        val failingForADay = firstStrikeAt != null && now - firstStrikeAt >= 86_400_000L
                        // Both conditions are needed. Five strikes spaced 10 minutes apart take at
                        // least 40 minutes, but the item is kept until a failure at least 24 hours
                        // after the first strike.
                        if (failing.strikes >= 5 && failingForADay) {
                            outbox.removeAt(index)
                            _state.value = _state.value.copy(errorMessage = (outcome as? Unexplained)?.message)
                            flags.needsReload = true
                            _state.value = _state.value.copy(hasPendingChanges = outbox.isNotEmpty())
                            saveCache()
                        } else {
                            flags.stalledOn = true
                            break
                        }
                    }
                }
            }
        } finally {
            inFlightItemId = null
            _state.value = _state.value.copy(hasPendingChanges = outbox.isNotEmpty())
            saveCache()
        }
        return flags
    }

    /**
     * Upserts send the whole encoded row and resolve conflicts on id; deletes match the id exactly
     * as stored in the operation.
     */
    private suspend fun sendOperation(operation: Operation) {
        when (operation) {
            is Operation.UpsertSession -> upsertRows(
                table = "performance_sessions",
                row = PrBackend.lenientJson.encodeToJsonElement(PerformanceSession.serializer(), operation.session).jsonObject
            )
            is Operation.DeleteSession -> deleteRow("performance_sessions", operation.id)
            is Operation.UpsertPlan -> upsertRows(
                table = "performance_session_plans",
                row = PrBackend.lenientJson.encodeToJsonElement(PerformanceSessionPlan.serializer(), operation.plan).jsonObject
            )
            is Operation.DeletePlan -> deleteRow("performance_session_plans", operation.id)
        }
    }

    private suspend fun deleteRow(table: String, id: String) {
        Backend.client.from(table).delete {
            filter { eq("id", id) }
        }
    }

    private suspend fun upsertRows(table: String, row: JsonObject) {
        Backend.client.from(table).upsert(listOf(row)) {
            onConflict = "id"
        }
    }

    /**
     * Acts only when something is queued or a drain is running. It waits at most 4 seconds, and on
     * timeout the outbox stays queued in memory and in the cache.
     */
    suspend fun flushBeforeSignOut() {
        ensureAthleteId() ?: return
        if (outbox.isEmpty() && flushJob == null) return

        withTimeoutOrNull(4000L) {
            flush()
        }
    }

    /**
     * Remote rows replace local ones unless their document is pending. Local rows that are pending
     * are kept. Rows that are neither on the server nor pending disappear. For example, a session
     * edited after the fetch started keeps its local copy even if its upsert already succeeded.
     */
    private fun mergeRemote(remoteSessions: List<PerformanceSession>, remotePlans: List<PerformanceSessionPlan>, started: Long) {
        val pending = outbox.map { it.operation.documentId.lowercase() }.toSet()

        // Local copies win over remote rows while they are pending or were touched after the fetch started.
        val mergedSessions = mutableMapOf<String, PerformanceSession>()
        for (s in remoteSessions.filter { !pending.isPending(it.id, since = started) }) {
            mergedSessions[s.id.lowercase()] = s
        }
        for (s in _state.value.sessions.filter { pending.isPending(it.id, since = started) }) {
            mergedSessions[s.id.lowercase()] = s
        }

        val mergedPlans = mutableMapOf<String, PerformanceSessionPlan>()
        for (p in remotePlans.filter { !pending.isPending(it.id, since = started) }) {
            mergedPlans[p.id.lowercase()] = p
        }
        for (p in _state.value.plans.filter { pending.isPending(it.id, since = started) }) {
            mergedPlans[p.id.lowercase()] = p
        }

        _state.value = _state.value.copy(
            sessions = mergedSessions.values.toList().sortedWith(compareByDescending { it.startedAt }),
            plans = sortPlans(mergedPlans.values.toList())
        )
        // Prunes touches older than this fetch. Any later fetch starts at or after this one, so
        // these entries could no longer count as pending.
        touchedAt.entries.removeAll { it.value < started }
    }

    private fun touch(id: String) { touchedAt[id.lowercase()] = System.currentTimeMillis() }
    /**
     * True when the id is queued in the outbox or was touched at or after since.
     */
    private fun Set<String>.isPending(id: String, since: Long): Boolean {
        val key = id.lowercase()
        if (key in this) return true
        val at = touchedAt[key] ?: return false
        return at >= since
    }
}
