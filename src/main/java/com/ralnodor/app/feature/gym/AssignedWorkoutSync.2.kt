package com.ralnodor.app.feature.gym

import com.ralnodor.app.AppContainer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import app.support.AppHelpers

// The sync routine reads the gym's inbox and taken-back workouts, applies published link state to
// local workouts, removes withheld workouts, then runs the remaining sync steps. Members it uses
// that are declared elsewhere in this object:
//   fun isActive(workout: WorkoutFull): Boolean
//   fun hasAnyProgress(full: WorkoutFull): Boolean
//   suspend fun adopt(userId: String)
//   suspend fun applyPublished(workout: GymPublishedWorkout, full: WorkoutFull, link: Link): Link?
//   fun updateScheduledDate(workout: GymPublishedWorkout, full: WorkoutFull, link: Link): Pair<WorkoutEntity?, Link>
//   suspend fun pullLogs(userId: String)
//   suspend fun pullNotes(userId: String)
//   suspend fun markLinksLive(userId: String)
//   suspend fun queueChanges(userId: String, extra: String?)
//   suspend fun flushPending(userId: String)
//   suspend fun sendProgress(userId: String)
//   suspend fun syncWorkout(userId: String)
//   fun save()
object AssignedWorkoutSync {
    private val localRepository get() = AppContainer.workouts
    val syncMutex = Mutex()
    var links: MutableMap<String, Link> = mutableMapOf()

    var scoreCache: MutableMap<String, Any> = mutableMapOf()

    var lastUserId: String? = null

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

}
