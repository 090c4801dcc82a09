package com.ralnodor.app.feature.gym

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.getBlocks
import com.ralnodor.app.data.model.isFinished
import com.ralnodor.app.data.model.parseBlockScores
import com.ralnodor.app.feature.gym.model.GymPublishedWorkout
import errors.ErrorInfo
import io.sentry.config.a_2
import kotlinx.coroutines.sync.Mutex
import app.data2.WorkoutFull
import java.io.File
import java.time.LocalDate
import java.util.concurrent.CancellationException
import app.support.AppHelpers
import com.ralnodor.app.feature.gym.AssignedSync.Link

/**
 * Links local workouts to published gym workouts and keeps a per-user cache of
 * those links on disk.
 */
object AssignedWorkoutSync {

    /** User whose link store is read and written. */
    var currentUserId: String? = null

    /** localWorkoutId -> link */
    var links = mutableMapOf<String, AssignedSync.Link>()
    var scoreCache = mutableMapOf<String, Any?>()
    var coachScoresSent = mutableMapOf<String, Any?>()

    val syncMutex = Mutex()

    private val localRepository get() = AppContainer.workouts

    var lastUserId: String? = null

    // The sync routine reads the gym's inbox and taken-back workouts, applies published link state to
    // local workouts, removes withheld workouts, then runs the remaining sync steps.
    suspend fun sync() {
        val state = GymAccount.currentState()
        val userId = state.userId ?: GymAccount.currentUserId() ?: return
        if (GymAccount.extendedColumnsSupported != true) return
        // tryLock does not wait: a sync started while another is running returns at once. The
        // unlock in finally is reached only after this lock succeeds.
        if (!syncMutex.tryLock()) return
        try {
            adopt(userId)

            for (accepted in state.inbox + state.takenBack) {
                val uid = accepted.workout.localWorkoutId
                val localWorkout = localRepository.getWorkoutById(uid) ?: continue
                // A missing revision counts as 1, both here and below.
                var link = links[uid] ?: Link(0, accepted.workout.revision ?: 1, accepted.workout.scheduledForRaw)
                if (link.broken) continue
                if (accepted.workout.isDeleted) {
                    // Active workouts are never deleted here, and their link is kept.
                    if (!isActive(localWorkout)) {
                        localRepository.deleteWorkout(uid)
                        links.remove(uid)
                    }
                    continue
                }

                val revision = accepted.workout.revision ?: 1
                // This is reached only when the revision was already applied and the link has item
                // mappings. Only the scheduled date is then updated. An empty mapping forces a
                // full re-apply.
                if (revision <= link.appliedRevision && link.uidByItemID.isNotEmpty()) {
                    if (accepted.workout.scheduledForRaw != link.scheduledFor) {
                        val result = updateScheduledDate(accepted.workout, localWorkout, link)
                        result.first?.let { localRepository.saveWorkout(it) }
                        link = result.second
                    }
                    links[uid] = link
                    continue
                }

                // Progress is read before applyPublished, because applying may change the local
                // workout.
                val hasProgress = localWorkout.workout.startedAt != null || hasAnyProgress(localWorkout)
                val applied = applyPublished(accepted.workout, localWorkout, link)
                if (applied == null) {
                    // A link marked broken is skipped at the top of every later pass.
                    links[uid] = link.copy(broken = true)
                    continue
                }
                // A workout with progress keeps the revision from applied, unless that applied
                // revision is 0.
                link = if (!hasProgress || applied.appliedRevision == 0) applied.copy(revision = revision) else applied
                link = link.copy(appliedRevision = revision)
                links[uid] = link
            }

            for (id in state.withheldWorkoutIds) {
                val uid = id.uppercase()
                val localWorkout = localRepository.getWorkoutById(uid) ?: continue
                if (!isActive(localWorkout)) {
                    localRepository.deleteWorkout(uid)
                    links.remove(uid)
                }
            }

            pullLogs(userId)
            pullNotes(userId)
            markLinksLive(userId)
            queueChanges(userId, null)
            flushPending(userId)
            sendProgress(userId)
            syncWorkout(userId)
            save()
        } catch (error: Throwable) {
            // Cancellation is rethrown so the coroutine still cancels. A cause chain that reports
            // cancellation is rethrown too. Any other error ends this pass silently.
            if (error is CancellationException) throw error
            val cause = error.cause
            if (cause != null && cause !== error && AppHelpers.isCancellationChain(cause)) throw error
        } finally {
            syncMutex.unlock()
        }
    }

    fun storeFile(uid: String): File? {
        return try {
            val dir = File(AppContainer.context.filesDir, "Assigned")
            // The uid is uppercased, so differently cased ids share one store file.
            File(dir, "${uid.uppercase()}.json")
        } catch (_: Throwable) {
            null
        }
    }

    fun save() {
        val uid = currentUserId ?: return
        val file = storeFile(uid) ?: return
        val data = try {
            GymSerialization.json.encodeToString(
                AssignedSync.StoreFile.serializer(),
                AssignedSync.StoreFile(
                    links = links.toMap(),
                    scoreCache = scoreCache.toMap(),
                    coachScoresSent = coachScoresSent.toMap(),
                )
            )
        } catch (_: Throwable) {
            // If encoding fails, the existing file on disk is left untouched.
            return
        }
        try {
            file.parentFile?.mkdirs()
            // Write to a temporary file first, then move it over the store.
            val tmp = File(file.parentFile, file.name + ".tmp")
            tmp.writeText(data)
            // renameTo reports failure by returning false, not by throwing. The previous store
            // then stays in place.
            tmp.renameTo(file)
        } catch (_: Throwable) {
            // ignored, best-effort cache
        }
    }

    /** Is this local workout linked to an assigned gym workout? */
    fun isLinked(workoutId: String): Boolean {
        // Links are looked up by uppercased workout id, and a broken link counts as not linked.
        val link = links[workoutId.uppercase()] ?: return false
        return !link.broken
    }

    /** Whether a server write failed on a database constraint. */
    fun isRejectedByConstraint(e: Throwable): Boolean {
        if (ErrorInfo.isUniqueViolation(e)) return true
        if (ErrorInfo.describe(e).contains("violates check constraint")) return true
        return (e.message ?: "").contains("violates foreign key")
    }

    fun getPostgrest() = a_2.G(Backend.client())

    // MARK: - Gate

    fun hasProgress(item: WorkoutItemEntity): Boolean {
        if (item.isCompleted) return true
        return getProgressLength(item) > 0
    }

    fun hasAnyProgress(workout: WorkoutFull): Boolean = workout.items.any { hasProgress(it.item) }

    /** Number of leading sets up to and including the last one with a logged weight or reps. */
    fun getProgressLength(item: WorkoutItemEntity): Int {
        // A weight of -1.0 counts as logged like any positive weight. For example, weights [50, 0,
        // 0] and reps [5, 5, 0] give max(1, 2) = 2.
        var weightCount = 0
        for (i in item.completedWeights.indices.reversed()) {
            if (item.completedWeights[i] > 0 || item.completedWeights[i] == -1.0) {
                weightCount = i + 1
                break
            }
        }
        var repCount = 0
        for (i in item.completedReps.indices.reversed()) {
            if (item.completedReps[i] != 0) {
                repCount = i + 1
                break
            }
        }
        return maxOf(weightCount, repCount)
    }

    /**
     * A workout counts as active once it is finished or started, or has block scores or set
     * progress.
     */
    fun isActive(workout: WorkoutFull): Boolean {
        if (isFinished(workout)) return true
        if (workout.workout.startedAt != null) return true
        if (parseBlockScores(workout.workout).isNotEmpty()) return true
        return hasAnyProgress(workout)
    }

    /**
     * Moves the local workout to the server's scheduled day when that date changed.
     * Returns the moved entity (to be persisted), or null when the workout stays,
     * together with the link carrying the server's date.
     */
    fun updateScheduledDate(
        row: GymPublishedWorkout, progress: WorkoutFull, link: AssignedSync.Link
    ): Pair<WorkoutEntity?, AssignedSync.Link> {
        val server = row.scheduledForRaw
        val local = row.scheduledFor
        var updated: WorkoutEntity? = null
        // Only when the server has a date that differs from the link's.
        if (server != null && server != link.scheduledFor && local != null) {
            // Never move a workout the athlete has started or logged progress on.
            if (progress.workout.startedAt == null && !hasAnyProgress(progress)) {
                // Only the first ten characters, the yyyy-MM-dd part, are parsed. An unparseable
                // value becomes null, which places no day constraint.
                val linkDay = link.scheduledFor?.take(10)?.let {
                    try { LocalDate.parse(it) } catch (_: Throwable) { null }
                }
                // Only move a workout still on its original assigned day.
                if ((linkDay == null || progress.workout.date == linkDay.toEpochDay()) &&
                    local.toEpochDay() != progress.workout.date
                ) {
                    val newDate = local.toEpochDay()
                    val now = System.currentTimeMillis()
                    updated = progress.workout.copy(date = newDate, updatedAt = now)
                }
            }
        }
        // Update link's scheduledFor to track the server value
        val newLink = link.copy(scheduledFor = server)
        // The link takes the server date even when the workout was not moved, so the same server
        // date is not evaluated again next time.
        return updated to newLink
    }

    /** Ids of published gym workouts that share a scored block with the given local workout. */
    fun findMatchingPublicRows(workout: WorkoutEntity): List<String> {
        // Find blockIds that have scores
        val scoredBlockIds = getBlocks(workout).filter { it.scoreKind != null }
            .map { it.blockId.lowercase() }.toSet()
        // A workout with no scored blocks never matches any row.
        if (scoredBlockIds.isEmpty()) return emptyList()

        return GymAccount.currentState().publishedWorkouts.filter { row ->
            if (row.isDeleted || row.isDraft) return@filter false
            val idMatch = row.id.equals(workout.id, ignoreCase = true)
            val link = links[row.localWorkoutId]
            val unlinked = link == null || link.broken
            // The local workout must be created no later than two minutes after the row. For
            // example, a row created at t matches workouts created up to t + 120000 ms.
            val close = workout.createdAt <= row.createdAt.toEpochMilli() + 2 * 60 * 1000
            // A row qualifies only when it is close in time and either has the same id or has no
            // working link.
            if (!((idMatch || unlinked) && close)) return@filter false
            // Block-ID intersection: at least one scored blockId must match
            val publicBlockIds =
                (row.payload.blocks ?: emptyList()).filter { it.scoreKind != null }.map { it.id.lowercase() }
            // Both sides are lowercased, so block ids compare case-insensitively.
            publicBlockIds.any { it in scoredBlockIds }
        }.map { it.id }
    }
}
