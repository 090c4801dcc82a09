/*
 * Mirrors gym-published workouts into local workouts, and sends the athlete's logged sets, member
 * notes, progress and block scores back to Supabase Postgrest tables. sync is the full pass. It
 * loads the signed-in user's stored state, applies new published revisions through apply, and
 * deletes withheld or taken-down workouts that hold no progress. It then pulls server set logs and
 * notes once per link, and finally queues, flushes and sends local changes. The links map,
 * scoreCache and coachScoresSent are the shared state: adopt loads them, save writes them back,
 * and syncMutex keeps the passes from overlapping.
 */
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
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.sync.Mutex
import app.data2.WorkoutFull
import java.io.File
import java.time.LocalDate
import java.util.concurrent.CancellationException
import app.support.AppHelpers
import com.ralnodor.app.feature.gym.AssignedSync.Link
import app.support.AppHelpers.Companion.isCancellationChain as isCancellation
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.data.model.RepsMode
import com.ralnodor.app.data.model.WorkoutBlock
import com.ralnodor.app.data.model.getRepsMode
import com.ralnodor.app.data.model.isSkippedOnly
import com.ralnodor.app.data.model.sideWeights
import com.ralnodor.app.data.model.withBlocks
import com.ralnodor.app.data.payload.WorkoutPayloadImporter
import errors.ErrorChecks
import io.github.jan.supabase.postgrest.query.Columns
import java.time.Instant
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import com.ralnodor.app.feature.gym.AssignedSync.Pending
import com.ralnodor.app.feature.gym.AssignedSync.SetRow

/**
 * Links local workouts to published gym workouts and keeps a per-user cache of
 * those links on disk.
 */
object AssignedWorkoutSync {

    /** User whose link store is read and written. */
    var currentUserId: String? = null

    /** localWorkoutId -> link */
    var links = mutableMapOf<String, AssignedSync.Link>()
    /**
     * Pending server writes, keyed as queueChanges builds them: "<workoutId>:<ITEMUID>:<setIndex>"
     * for a set row and "<workoutId>:note:<ITEMUID>" for a note. An entry holds a set upsert, a
     * note upsert, a note delete or a set delete. flush removes an entry once its write succeeds
     * or is rejected by a constraint.
     */
    var scoreCache = mutableMapOf<String, Pending>()
    /**
     * Maps an uppercase published row id to the blockScoresJSON that sendBlockScores last uploaded
     * for it, so unchanged scores are not sent twice.
     */
    var coachScoresSent = mutableMapOf<String, String>()

    /**
     * Serializes the sync passes. sync and pushChanges use tryLock and return at once when a pass
     * is running, while push and syncWorkout wait with withLock. The mutex is not reentrant, so
     * nothing called while holding it may lock it again.
     */
    val syncMutex = Mutex()

    /**
     * Resolved from AppContainer on each access.
     */
    private val localRepository get() = AppContainer.workouts

    var lastUserId: String? = null

    // The sync routine reads the gym's inbox and taken-back workouts, applies published link state to
    // local workouts, removes withheld workouts, then runs the remaining sync steps.
    suspend fun sync() {
        // The account state supplies the inbox, taken-back and withheld lists read below. The user
        // id falls back to GymAccount.currentUserId; without one there is nothing to sync.
        val state = GymAccount.currentState()
        val userId = state.userId ?: GymAccount.currentUserId() ?: return
        // Anything other than an explicit true, including null, skips the whole pass.
        if (GymAccount.extendedColumnsSupported != true) return
        // Another pass holds the mutex, so this call returns instead of waiting. Because this
        // return comes before the try, the finally below only unlocks a lock taken by this call.
        if (!syncMutex.tryLock()) return
        try {
            // Loads this user's links and queues before any of them are read. Does nothing when
            // the same user is already loaded.
            adopt(userId)

            // Only workouts that already exist locally are considered; a missing local copy is
            // skipped, never created here.
            for (accepted in state.inbox + state.takenBack) {
                val uid = accepted.workout.localWorkoutId
                val localWorkout = localRepository.getWorkoutById(uid) ?: continue
                // Without a stored link, a fresh one is built from the server revision (1 when
                // absent) and the server's raw date.
                var link = links[uid] ?: Link(0, accepted.workout.revision ?: 1, accepted.workout.scheduledForRaw)
                // A broken link is left alone from then on: apply refused it once, and nothing in
                // this pass clears the flag.
                if (link.broken) continue
                // A deleted published workout removes the local copy and its link only while the
                // athlete has not started, scored or logged it. An active copy stays, and so does
                // its link.
                if (accepted.workout.isDeleted) {
                    if (!isActive(localWorkout)) {
                        localRepository.deleteWorkout(uid)
                        links.remove(uid)
                    }
                    continue
                }

                val revision = accepted.workout.revision ?: 1
                // This revision has already been applied (the item map was filled by an earlier
                // apply), so the content is not applied again; only a changed server date may move
                // the workout. Example: revision 3 with appliedRevision 3 takes this branch, while
                // revision 4 falls through to apply.
                if (revision <= link.appliedRevision && link.uidByItemID.isNotEmpty()) {
                    if (accepted.workout.scheduledForRaw != link.scheduledFor) {
                        val result = updateScheduledDate(accepted.workout, localWorkout, link)
                        result.first?.let { localRepository.saveWorkout(it) }
                        link = result.second
                    }
                    // The link is stored even when unchanged, so a link built fresh above is kept
                    // from now on.
                    links[uid] = link
                    continue
                }

                // Progress is read before apply, because applying may change the local
                // workout.
                val hasProgress = localWorkout.workout.startedAt != null || hasAnyProgress(localWorkout)
                // null means the payload shares no item with the local workout. The link is then
                // marked broken and is never applied again.
                val applied = apply(accepted.workout, localWorkout, link)
                if (applied == null) {
                    links[uid] = link.copy(broken = true)
                    continue
                }
                // seenRevision advances to the server revision when the athlete had no progress
                // before apply, or when the previous appliedRevision was 0. A workout already in
                // progress keeps its old seenRevision, which is what sendProgress reports.
                link = if (!hasProgress || applied.appliedRevision == 0) applied.copy(seenRevision = revision) else applied
                link = link.copy(appliedRevision = revision)
                links[uid] = link
            }

            for (id in state.withheldWorkoutIds) {
                // Withheld ids are uppercased to match the link keys. As with deletions above, an
                // active workout survives.
                val uid = id.uppercase()
                val localWorkout = localRepository.getWorkoutById(uid) ?: continue
                if (!isActive(localWorkout)) {
                    localRepository.deleteWorkout(uid)
                    links.remove(uid)
                }
            }

            // The order matters. Server set logs and notes are pulled into local items and
            // recorded as sent before queueChanges compares against those records. queueChanges
            // must fill scoreCache before flush sends it. save runs last, so every link and queue
            // change of the pass is persisted.
            pullLogs(userId)
            pullNotes(userId)
            markLive(userId)
            queueChanges(userId, null)
            flush(userId)
            sendProgress(userId)
            sendScores(userId, null)
            save()
        } catch (error: Throwable) {
            // Cancellation, whether direct or as the cause of a wrapping error, propagates. Any
            // other failure ends the pass silently; changes made so far stay in memory until a
            // later save.
            if (error is CancellationException) throw error
            val cause = error.cause
            if (cause != null && cause !== error && AppHelpers.isCancellationChain(cause)) throw error
        } finally {
            // Always matches the successful tryLock above.
            syncMutex.unlock()
        }
    }

    /**
     * Path of a user's store: filesDir/Assigned/<UID>.json. The id is uppercased, so case variants
     * of one id share a file. Returns null if building the path throws.
     */
    fun storeFile(uid: String): File? {
        return try {
            val dir = File(AppContainer.context.filesDir, "Assigned")
            File(dir, "${uid.uppercase()}.json")
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Persists the three maps under currentUserId. Does nothing without a user or when encoding
     * fails. toMap takes a snapshot of each map at this moment.
     */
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
            return
        }
        try {
            file.parentFile?.mkdirs()
            // Write to a temporary file first, then move it over the store.
            val tmp = File(file.parentFile, file.name + ".tmp")
            // The store is only replaced by renaming a fully written temp file, so a write that
            // fails midway leaves the previous store in place.
            tmp.writeText(data)
            tmp.renameTo(file)
        } catch (_: Throwable) {
            // ignored, best-effort cache
        }
    }

    /** The stored links and queues of [uid], or null when there is no readable store. */
    fun storedFile(uid: String): AssignedSync.StoreFile? = try {
        // A missing file, a read error or a decode failure all yield null, which adopt treats as
        // empty state.
        storeFile(uid)?.takeIf { it.exists() }?.readText()
            ?.let { GymSerialization.json.decodeFromString(AssignedSync.StoreFile.serializer(), it) }
    } catch (_: Throwable) {
        null
    }

    /** Writes the loaded user's state to its store before another user's is loaded. */
    private fun flushBestEffort() = save()

    /** Is this local workout linked to an assigned gym workout? */
    fun isLinked(workoutId: String): Boolean {
        // Keys are uppercase, so any casing of the id finds its link. A broken link counts as
        // unlinked, which lets the coach-score paths treat that workout as an unlinked local
        // workout.
        val link = links[workoutId.uppercase()] ?: return false
        return !link.broken
    }

    /** Whether a server write failed on a database constraint. */
    fun isRejectedByConstraint(e: Throwable): Boolean {
        // Returns true for an error that retrying will not fix: a unique, check or foreign-key
        // violation. Callers then drop the queued write, or record it as sent, instead of retrying
        // it.
        if (ErrorInfo.isUniqueViolation(e)) return true
        if (ErrorInfo.describe(e).contains("violates check constraint")) return true
        return (e.message ?: "").contains("violates foreign key")
    }

    /**
     * Fetched from Backend.client on every call rather than kept in a field.
     */
    fun getPostgrest() = Backend.client.postgrest

    // MARK: - Gate

    fun hasProgress(item: WorkoutItemEntity): Boolean {
        // A completed item counts as progress even with no logged numbers.
        if (item.isCompleted) return true
        return getProgressLength(item) > 0
    }

    fun hasAnyProgress(workout: WorkoutFull): Boolean = workout.items.any { hasProgress(it.item) }

    /** Number of leading sets up to and including the last one with a logged weight or reps. */
    fun getProgressLength(item: WorkoutItemEntity): Int {
        // Scans from the end for the last set with a positive weight or the -1.0 bodyweight
        // marker; a weight of 0 means not logged. Example: weights [50, 0, 0] and reps [8, 10, 0]
        // give 1 and 2, so the length is 2.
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

    fun isActive(workout: WorkoutFull): Boolean {
        // Any single sign of use makes a workout active: finished, started, a block score or set
        // progress. sync never deletes an active workout on the deleted or withheld paths.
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
        // server is the raw date string stored on the link; local is the row's LocalDate, which is
        // what the workout is moved to.
        val server = row.scheduledForRaw
        val local = row.scheduledFor
        var updated: WorkoutEntity? = null
        // Only when the server has a date that differs from the link's.
        if (server != null && server != link.scheduledFor && local != null) {
            // Never move a workout the athlete has started or logged progress on.
            if (progress.workout.startedAt == null && !hasAnyProgress(progress)) {
                // The first ten characters are parsed as an ISO day. An unparsable link date
                // counts as unknown, which lets the move go ahead.
                val linkDay = link.scheduledFor?.take(10)?.let {
                    try { LocalDate.parse(it) } catch (_: Throwable) { null }
                }
                // Only move a workout still on its original assigned day.
                if ((linkDay == null || progress.workout.date == linkDay.toEpochDay()) &&
                    local.toEpochDay() != progress.workout.date
                ) {
                    // The workout's date is stored as an epoch day, and updatedAt is set to the
                    // current time.
                    val newDate = local.toEpochDay()
                    val now = System.currentTimeMillis()
                    updated = progress.workout.copy(date = newDate, updatedAt = now)
                }
            }
        }
        // Update link's scheduledFor to track the server value
        val newLink = link.copy(scheduledFor = server)
        // The link takes the server date even when the workout was not moved (because it was
        // started, or it no longer sits on the linked day). The same server change is then not
        // compared again on the next sync.
        return updated to newLink
    }

    /** Ids of published gym workouts that share a scored block with the given local workout. */
    fun findMatchingPublicRows(workout: WorkoutEntity): List<String> {
        // Find blockIds that have scores
        val scoredBlockIds = getBlocks(workout).filter { it.scoreKind != null }
            .map { it.blockId.lowercase() }.toSet()
        // A workout with no scored block cannot match any row.
        if (scoredBlockIds.isEmpty()) return emptyList()

        return GymAccount.currentState().sentWorkouts.map { it.workout }.filter { row ->
            if (row.isDeleted || row.isDraft) return@filter false
            // A row qualifies when its id equals this workout's id, or when its own local workout
            // has no usable link. It also qualifies only if this workout was created no later than
            // two minutes after the row: createdAt in ms must be at most the row's createdAt plus
            // 120,000.
            val idMatch = row.id.equals(workout.id, ignoreCase = true)
            val link = links[row.localWorkoutId]
            val unlinked = link == null || link.broken
            val close = workout.createdAt <= row.createdAt.toEpochMilli() + 2 * 60 * 1000
            if (!((idMatch || unlinked) && close)) return@filter false
            // Block-ID intersection: at least one scored blockId must match
            val publicBlockIds =
                (row.payload.blocks ?: emptyList()).filter { it.scoreKind != null }.map { it.id.lowercase() }
            // Block ids are compared lowercased, and one shared scored block is enough.
            publicBlockIds.any { it in scoredBlockIds }
        }.map { it.id }
    }

    /**
     * Upserts one `workout_block_scores` row per scored block, then deletes the remote rows of
     * blocks that no longer have a local score. Replaying only overwrites, as rows upsert on
     * (workout_id, user_id, block_id).
     *
     * Returns true on success. Cancellation is rethrown; any other failure yields
     * [isRejectedByConstraint] of the error.
     */
    suspend fun upload(
        scores: Map<String, BlockScore>,
        workoutId: String,
        userId: String,
    ): Boolean {
        try {
            if (scores.isNotEmpty()) {
                // One timestamp is shared by all rows of this upload.
                val now = Instant.now().toString()
                val rows = scores.map { (blockId, score) ->
                    buildJsonObject {
                        put("workout_id", workoutId.lowercase())
                        put("user_id", userId)
                        put("block_id", blockId.lowercase())
                        put("kind", score.kind.serverValue)
                        put("primary_value", score.primary)
                        put("extra", score.extra)
                        put("load_unit", score.loadUnit)
                        put("scaled", score.scaled)
                        put("logged_at", score.loggedAt)
                        put("client_updated_at", now)
                    }
                }
                // An empty score map skips the upsert but still runs the stale check, so clearing
                // every local score deletes all remote rows for this workout and user.
                getPostgrest().from("workout_block_scores").upsert(JsonArray(rows)) {
                    onConflict = "workout_id,user_id,block_id"
                }
            }

            // Remote rows whose block no longer has a local score were cleared, so they get deleted.
            val result = getPostgrest().from("workout_block_scores")
                .select(Columns.list("block_id")) {
                    filter {
                        eq("workout_id", workoutId.lowercase())
                        eq("user_id", userId)
                    }
                }
            // BlockIdRow only needs the selected block_id column.
            val remoteRows = GymSerialization.json.decodeFromString<List<BlockIdRow>>(result.data)
            val localBlockIds = scores.keys.map { it.lowercase() }.toSet()
            val stale = remoteRows
                .map { it.blockId }
                .filter { it.lowercase() !in localBlockIds }
            if (stale.isNotEmpty()) {
                getPostgrest().from("workout_block_scores").delete {
                    filter {
                        eq("workout_id", workoutId.lowercase())
                        eq("user_id", userId)
                        isIn("block_id", stale)
                    }
                }
            }
            return true
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val cause = e.cause
            if (cause != null && cause !== e && isCancellation(cause)) throw e
            // A constraint rejection reports true, so sendScores records the scores and stops
            // retrying them. Other failures return false and are retried on the next pass.
            return isRejectedByConstraint(e)
        }
    }

    suspend fun adopt(userId: String) {
        // The same user is already loaded: the in-memory maps are kept, and they may hold changes
        // that are not yet saved.
        if (currentUserId == userId) return
        // Must run before currentUserId changes, because save writes under currentUserId;
        // otherwise the previous user's maps would be written to the new user's file.
        flushBestEffort()
        currentUserId = userId
        // Read the persisted state on the IO dispatcher.
        val stored = withContext(Dispatchers.IO) { storedFile(userId) }
        // A missing or unreadable store starts the user with empty maps. The loaded maps are
        // mutable copies.
        links = stored?.links?.toMutableMap() ?: mutableMapOf()
        scoreCache = stored?.scoreCache?.toMutableMap() ?: mutableMapOf()
        coachScoresSent = stored?.coachScoresSent?.toMutableMap() ?: mutableMapOf()
    }

    suspend fun apply(
        workout: GymPublishedWorkout,
        u: WorkoutFull,
        link: Link,
    ): Link? {
        val p = workout.payload
        val workoutID = u.workout.id

        // Local items by id. Each payload item's mapped version is written back into this map as
        // it is built.
        val existingItems = u.items.associateBy { it.item.id }.mapValues { it.value.item }.toMutableMap()

        // Each payload item that has a uid is paired with the id its local item uses (new items
        // are created under that id) and with a sanitized copy. Items without a uid are skipped.
        val payloadItems = p.items.mapNotNull { item ->
            val uid = item.uid ?: return@mapNotNull null
            a_2.z("item", workoutID, uid) to WorkoutPayloadImporter.sanitizeItem(item)
        }
        // A payload that shares no item with the local workout is not applied
        if (u.items.isNotEmpty() && payloadItems.isNotEmpty()) {
            // When both sides have items, at least one payload item must map onto an existing
            // local item; otherwise null is returned and nothing is written. An empty local
            // workout or an empty payload always passes this check.
            if (payloadItems.none { it.first in existingItems }) return null
        }
        val uidByItemID = link.uidByItemID.toMutableMap()

        var updatedWorkoutEntity = u.workout
        // Blocks are taken in payload order, and the entity is only rewritten when the block list
        // differs.
        val payloadBlocks = (p.blocks ?: emptyList()).sortedBy { it.order }.map { block ->
            WorkoutBlock(
                blockId = block.id,
                name = block.name,
                scoreKind = BlockScoreKind.fromRaw(block.scoreKind),
            )
        }
        val existingBlocks = updatedWorkoutEntity.getBlocks()
        if (existingBlocks != payloadBlocks) {
            updatedWorkoutEntity = updatedWorkoutEntity.withBlocks(payloadBlocks)
        }

        val existingGroups = u.supersetGroups.associateBy { it.id }.toMutableMap()

        // Upsert superset groups
        for (sg in p.supersetGroups) {
            // Groups get derived ids, so applying the same payload again updates the same group
            // rows. An existing group keeps its other fields.
            val groupUUID = a_2.z("group", workoutID, sg.id)
            val existing = existingGroups[groupUUID]
            existingGroups[groupUUID] = existing?.copy(order = sg.order, blockID = sg.blockID)
                ?: SupersetGroupEntity(id = groupUUID, workoutId = workoutID, order = sg.order, blockID = sg.blockID)
        }

        // Upsert items; an existing item keeps the fields the payload does not set
        val seenItemIds = mutableSetOf<String>()
        val updatedItems = mutableListOf<WorkoutItemEntity>()

        for ((itemID, item) in payloadItems) {
            seenItemIds += itemID
            val payloadUid = item.uid
            // This item-id to uid map is stored on the link. Set logs and notes use it to address
            // items on the server.
            if (payloadUid != null) uidByItemID[itemID] = payloadUid

            val existing = existingItems[itemID]
            // A new item is linked to a local exercise by the payload's exercise id, first
            // uppercased and then as given. If neither is found, the exercise stays null and only
            // the name snapshot identifies the item.
            val baseItem = existing ?: run {
                val linkedExerciseId = AppContainer.exercises.db.exerciseDao()
                    .findById(item.exerciseID.uppercase(Locale.ROOT))?.id
                    ?: AppContainer.exercises.db.exerciseDao().findById(item.exerciseID)?.id
                WorkoutItemEntity(
                    id = itemID,
                    workoutId = workoutID,
                    exerciseId = linkedExerciseId,
                    exerciseNameSnapshot = item.exerciseName,
                )
            }
            // Payload fields overwrite the plan. Logged values such as completed weights, reps and
            // the member note are not set in this copy, so they stay as they were. sets never
            // drops below the logged length: a payload of 3 sets over 5 logged sets gives 5.
            val mappedItem = baseItem.copy(
                section = if (item.section == "warmup") "warmup" else "main",
                order = item.order,
                sets = maxOf(item.sets, getProgressLength(baseItem)),
                reps = item.reps,
                repsTop = item.repsTop,
                weight = item.weight,
                weightPercent = item.weightPercent,
                weightUnit = item.weightUnit,
                weightMode = item.weightMode,
                repsMode = item.repsMode,
                durationSeconds = item.durationSeconds,
                notes = item.notes,
                groupID = item.groupID?.let { gid -> a_2.z("group", workoutID, gid) },
                blockID = item.blockID,
                restSeconds = item.restSeconds,
                plannedSetReps = item.plannedSetReps ?: emptyList(),
                plannedSetLoads = item.plannedSetLoads ?: emptyList(),
                exerciseNameSnapshot = item.exerciseName,
                videoURLString = item.videoURLString,
                weightWomen = item.weightWomen,
            )

            existingItems[itemID] = mappedItem
            updatedItems += mappedItem
        }

        // Items the coach removed are appended after the highest order among ungrouped main items
        // and groups. Example: main orders 0, 1, 3 and a group at order 2 give nextOrder 4, so
        // removed items take 4, 5 and so on. With nothing at all, nextOrder is 0.
        val nextOrder = updatedItems.filter { it.section == "main" && it.groupID == null }
            .map { it.order }
            .let { (it + existingGroups.values.map { g -> g.order }).maxOrNull() }
            ?.plus(1) ?: 0
        var nextRemovedOrder = nextOrder
        val itemsToDelete = mutableListOf<String>()
        for (existingItem in u.items.map { it.item }) {
            if (existingItem.id in seenItemIds) continue
            // Items the payload dropped are deleted only when they have no progress and no member
            // note; their uid mapping is removed with them.
            if (!hasProgress(existingItem) && existingItem.memberNote.isBlank()) {
                itemsToDelete += existingItem.id
                uidByItemID.remove(existingItem.id)
                continue
            }
            val prefix = "Removed by coach."
            // The prefix is added only once, so applying again does not stack it.
            val updatedNotes = if (existingItem.notes.contains(prefix)) {
                existingItem.notes
            } else if (existingItem.notes.isNotEmpty()) {
                "$prefix " + existingItem.notes
            } else {
                prefix
            }
            // A kept removed item is detached from its group and block, so the group cleanup below
            // can delete its old group if no other item uses it.
            updatedItems += existingItem.copy(
                order = nextRemovedOrder,
                notes = updatedNotes,
                groupID = null,
                blockID = null,
            )
            nextRemovedOrder += 1
        }

        // Only groups referenced by some written item survive; all others are deleted in the
        // transaction.
        val referencedGroupIds = updatedItems.mapNotNull { it.groupID }.toSet()
        val groupsToDelete = existingGroups.keys.filter { it !in referencedGroupIds }
        val filteredGroups = existingGroups.values.filter { it.id in referencedGroupIds }

        val payloadTitle = p.title
        // An empty payload title falls back to the row's title. Notes are always replaced, even by
        // an empty value.
        updatedWorkoutEntity = updatedWorkoutEntity.copy(
            title = if (payloadTitle.isEmpty()) workout.title else payloadTitle,
            notes = p.notes,
        )

        // The date check sees the updated entity and the new uid map, so the link it returns
        // carries both.
        val schedulePair = updateScheduledDate(
            workout,
            u.copy(workout = updatedWorkoutEntity),
            link.copy(uidByItemID = uidByItemID),
        )
        updatedWorkoutEntity = schedulePair.first ?: updatedWorkoutEntity
        // updatedAt is set after the schedule step, so the stored entity has the latest timestamp.
        updatedWorkoutEntity = updatedWorkoutEntity.copy(updatedAt = System.currentTimeMillis())

        // Item deletes, group deletes, upserts and the workout save all run inside one repository
        // transaction. Deletes come before the upserts.
        AppContainer.workouts.transaction {
            AppContainer.workouts.db.workoutDao().deleteItemsByIds(itemsToDelete)
            groupsToDelete.forEach { AppContainer.workouts.db.workoutDao().deleteGroup(it) }
            AppContainer.workouts.db.workoutDao().upsertItems(updatedItems)
            AppContainer.workouts.db.workoutDao().upsertGroups(filteredGroups)
            AppContainer.workouts.saveWorkout(updatedWorkoutEntity)
        }
        // The returned link keeps the revisions it came in with; sync sets appliedRevision itself.
        return schedulePair.second
    }

    // ── Tag index ─────────────────────────────────────────────────────────────

    /**
     * Builds a map: tag.uppercase() → workoutId (newest match).
     */
    suspend fun coachSources(): Map<String, String> {
        // Only saved workouts without a usable link can be coach sources. Reading them runs on the
        // IO dispatcher.
        val coach = withContext(Dispatchers.IO) { AppContainer.workouts.getSavedWorkouts() }
            .filter { !isLinked(it.workout.id) }

        val index = mutableMapOf<String, Pair<String, Long>>() // tag → (id, createdAt)

        for (source in coach) {
            // Each source adds every published row it matches, keyed by the row id in uppercase.
            val ids = findMatchingPublicRows(source.workout)
            for (id in ids) {
                val key = id.uppercase()
                val existing = index[key]
                // Keep the most recent (by createdAt) if multiple workouts share the same tag
                if (existing == null || source.workout.createdAt > existing.second) {
                    index[key] = source.workout.id to source.workout.createdAt
                }
            }
        }
        // The creation time was only needed for the tie-break, so it is dropped here.
        return index.mapValues { it.value.first }
    }

    private const val TABLE = "workout_set_logs"
    private const val NOTE_TABLE = "workout_item_notes"

    /**
     * Unknown fields are ignored when decoding, and explicitNulls writes null properties as JSON
     * null instead of leaving them out.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = true
    }

    /**
     * Example: rowKey("w1", "u1", 2) is "w1:u1:2".
     */
    private fun rowKey(workoutId: String, itemUid: String, setIndex: Int): String =
        "$workoutId:$itemUid:$setIndex"

    /**
     * Example: linkKey("main", "u1") is "main::u1".
     */
    private fun linkKey(sectionKey: String, itemUid: String): String = "$sectionKey::$itemUid"

    /**
     * Returns the queued entry or a new empty one; the new one is not stored in the map.
     */
    private fun ensurePending(rowKey: String): Pending = scoreCache[rowKey] ?: Pending()

    /**
     * Drops the entry when it holds no upsert, no note and no note delete.
     */
    private fun prunePending(rowKey: String) {
        val pending = scoreCache[rowKey] ?: return
        if (pending.upsert == null && pending.note == null && !pending.deleteNote) {
            scoreCache.remove(rowKey)
        }
    }

    private suspend fun flush(userId: String) {
        // Runs three passes over the queue: set upserts, then note upserts and note deletes, then
        // set deletes. A failure that is not a constraint rejection returns at once and leaves the
        // rest queued for the next flush.
        if (scoreCache.isEmpty()) return
        val setUpserts = scoreCache.entries.mapNotNull { (key, pending) ->
            pending.upsert?.let { key to it }
        }
        // Set upserts go out as one batch per workout. Sending the same batch again only
        // overwrites, since rows upsert on workout, user, item uid and set index.
        for (entry in setUpserts.groupBy { it.second.workoutId }.values) {
            try {
                getPostgrest().from(TABLE).upsert(JsonArray(entry.map { it.second.toJson() })) {
                    onConflict = "workout_id,user_id,item_uid,set_index"
                }
                for ((key, row) in entry) {
                    val current = scoreCache[key]
                    // An entry is only removed while the queue still holds the same row, so a
                    // newer row queued under the key is kept.
                    if (current?.upsert == row) scoreCache.remove(key)
                }
            } catch (e: Throwable) {
                // Cancellation, also when wrapped in another exception, is rethrown.
                val cause = e.cause
                if (e is CancellationException || (cause != null && cause !== e && isCancellation(cause))) throw e
                if (!isRejectedByConstraint(e)) return
                // A rejected batch is dropped as a whole, and the next workout's batch is tried.
                entry.forEach { (key, _) -> scoreCache.remove(key) }
                continue
            }
        }

        // Iterates a snapshot because entries are removed during the loop.
        for ((key, pending) in scoreCache.toMap()) {
            val note = pending.note
            if (note != null) {
                try {
                    // Notes are upserted one at a time, keyed on workout, user and item uid.
                    getPostgrest().from(NOTE_TABLE).upsert(listOf(note.toJson())) {
                        onConflict = "workout_id,user_id,item_uid"
                    }
                    if (scoreCache[key]?.note == note) scoreCache.remove(key)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (e is CancellationException || (cause != null && cause !== e && isCancellation(cause))) throw e
                    if (!isRejectedByConstraint(e)) return
                    scoreCache.remove(key)
                }
                // An entry that has a note is not also checked for a note delete.
                continue
            }
            if (pending.deleteNote) {
                // A note delete without its workout or item id is skipped and stays queued.
                val wId = pending.deleteWorkoutId ?: continue
                val iUid = pending.deleteItemUid ?: continue
                try {
                    getPostgrest().from(NOTE_TABLE).delete {
                        filter {
                            eq("workout_id", wId)
                            eq("user_id", userId)
                            eq("item_uid", iUid)
                        }
                    }
                    if (scoreCache[key]?.deleteNote == true) scoreCache.remove(key)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (e is CancellationException || (cause != null && cause !== e && isCancellation(cause))) throw e
                    if (!isRejectedByConstraint(e)) return
                    scoreCache.remove(key)
                }
            }
        }

        for ((key, pending) in scoreCache.toMap()) {
            // Note deletes were handled above. Only entries with a set index are set deletes, so
            // upsert-only entries are skipped here too.
            if (pending.deleteNote) continue
            val wId = pending.deleteWorkoutId ?: continue
            val iUid = pending.deleteItemUid ?: continue
            val setIndex = pending.deleteSetIndex ?: continue
            try {
                getPostgrest().from(TABLE).delete {
                    filter {
                        eq("workout_id", wId)
                        eq("user_id", userId)
                        eq("item_uid", iUid)
                        eq("set_index", setIndex)
                    }
                }
                scoreCache.remove(key)
            } catch (e: Throwable) {
                val cause = e.cause
                if (e is CancellationException || (cause != null && cause !== e && isCancellation(cause))) throw e
                if (!isRejectedByConstraint(e)) return
                scoreCache.remove(key)
            }
        }
    }

    /**
     * Realized-effort rows already on the server are adopted into ONLY the local items that still have
     * a real gap ([hasProgress] false) — an item with local progress keeps its own numbers and is left
     * untouched.
     *
     * Matching is by exercise: each server set row carries the [SetRow.itemUid] it was logged for, and
     * locals are indexed by [Link.uidByItemID]. A user who pulled the block twice (two local copies of
     * one exercise) will see BOTH copies fill from the single server set — the local :N index is not
     * part of the join.
     */
    suspend fun pullLogs(userId: String) {
        // Reprobe only links that are neither pulled yet nor broken.
        val tracked = links.filterValues { !it.pulled && !it.broken }.keys.toList()
        // Returns before any query when every link is already pulled or broken.
        if (tracked.isEmpty()) return
        try {
            val result = getPostgrest().from("workout_set_logs").select {
                filter {
                    eq("user_id", userId)
                    // Workout ids are queried lowercase; rows are regrouped by their uppercase id below.
                    isIn("workout_id", tracked.map { it.lowercase() })
                }
            }
            val rows = GymSerialization.json.decodeFromString<List<SetRow>>(result.data)
            // Server rows are grouped by uppercase workout id to match the link keys.
            val byWorkout = rows.groupBy { it.workoutId.uppercase() }
            for (localId in tracked) {
                val stored = AppContainer.workouts.getWorkoutById(localId) ?: continue
                val link = links[localId] ?: continue
                val sentCopy = link.sent.toMutableMap()
                val updatedItems = stored.items.mapNotNull { entity ->
                    if (hasProgress(entity.item)) return@mapNotNull null // local progress keeps its own numbers
                    val uid = link.uidByItemID[entity.item.id] ?: return@mapNotNull null
                    val mine = byWorkout[localId].orEmpty()
                        .filter { row -> row.itemUid.equals(uid, ignoreCase = true) }
                    if (mine.isEmpty()) return@mapNotNull null
                    // The set count grows to cover every server row but never drops below the local count.
                    val width = maxOf(entity.item.sets, mine.maxOf { it.setIndex } + 1)
                    // Example: 3 local sets and server rows up to setIndex 4 give a width of 5.
                    // Sets with no server row start with 0 weight and 0 reps.
                    val weights = MutableList(width) { 0.0 }
                    val reps = MutableList(width) { 0 }
                    val leftWeights = MutableList(width) { 0.0 }
                    val rightWeights = MutableList(width) { 0.0 }
                    for (row in mine) {
                        // Rows outside 0 until width are ignored; side loads fill their own columns.
                        if (row.setIndex in 0 until width) {
                            val load = row.load?.toDouble()
                            weights[row.setIndex] = when {
                                load == null -> 0.0
                                load > 0 -> load
                                load == 0.0 -> -1.0 // zero load is stored as the -1.0 sentinel
                                else -> 0.0
                            }
                            // Null reps become 0.
                            reps[row.setIndex] = row.reps ?: 0
                            leftWeights[row.setIndex] = row.leftLoad ?: 0.0
                            rightWeights[row.setIndex] = row.rightLoad ?: 0.0
                        }
                    }
                    val adoptsSides = mine.any { it.leftLoad != null || it.rightLoad != null }
                    // Any per-side server row switches the item to per-side logging with the server's
                    // left/right loads; otherwise the local side values are kept.
                    val onEffectiveBilateral = if (adoptsSides) true else entity.item.logsEachSide
                    val adoptedLeft = if (adoptsSides) leftWeights else entity.item.completedLeftWeights
                    val adoptedRight = if (adoptsSides) rightWeights else entity.item.completedRightWeights
                    // Each adopted server set is recorded in the sent map with its signature.
                    entity.item.copy(
                        sets = width,
                        completedWeights = weights,
                        completedReps = reps,
                        completedLeftWeights = adoptedLeft,
                        completedRightWeights = adoptedRight,
                        logsEachSide = onEffectiveBilateral
                    ).also {
                        for (row in mine) {
                            // Keys use the uppercase uid and the set index, the same form
                            // queueChanges uses, so adopted sets are compared against these
                            // signatures there.
                            sentCopy[uid.uppercase() + ":" + row.setIndex] = row.signature
                        }
                    }
                }
                // Only the items that took server rows are written.
                if (updatedItems.isNotEmpty()) AppContainer.workouts.db.workoutDao().insertItems(updatedItems)
                // The link is marked pulled even when nothing was adopted, so each link is probed
                // only once. The update goes onto the link currently in the map.
                links[localId] = (links[localId] ?: link).copy(pulled = true, sent = sentCopy)
            }
        } catch (error: Throwable) {
            // Cancellation, directly or through the cause, propagates; other failures are dropped.
            if (error is CancellationException) throw error
            val cause = error.cause
            if (cause != null && cause !== error && isCancellation(cause)) throw error
        }
    }

    /** Pulls own member notes for linked items and writes any not yet on the device. */
    suspend fun pullNotes(userId: String) {
        // Each link's notes are pulled once; after that, queueChanges handles the notes.
        val pending = links.filterValues { !it.notesPulled && !it.broken }
        val ids = pending.keys.toList()
        if (ids.isEmpty()) return
        try {
            val postgrest = getPostgrest()
            val result = postgrest["workout_item_notes"].select {
                filter {
                    eq("user_id", userId)
                    isIn("workout_id", ids.map { it.lowercase() })
                }
            }
            val rows = GymSerialization.json.decodeFromString<List<NoteRow>>(result.data)
            val byWorkout = rows.groupBy { it.workoutId.uppercase() }
            for (workoutId in ids) {
                val workout = AppContainer.workouts.getWorkoutById(workoutId) ?: continue
                val link = links[workoutId] ?: continue
                val noted = link.notesSent.toMutableMap()
                val toUpdate = mutableListOf<WorkoutItemEntity>()
                for (record in workout.items) {
                    val uid = link.uidByItemID[record.item.id] ?: continue
                    // Only the first server note for an item uid is used, matched
                    // case-insensitively.
                    val row = byWorkout[workoutId].orEmpty().firstOrNull {
                        it.itemUid.equals(uid, ignoreCase = true)
                    } ?: continue
                    val note = row.note.trim()
                    if (note.isEmpty()) continue
                    // A non-blank local note is kept and is not replaced by the server note.
                    if (record.item.memberNote.isBlank()) {
                        toUpdate += record.item.copy(memberNote = note)
                    }
                    // The server note is recorded as sent. An unchanged copy is then not uploaded
                    // back, while a differing local note is seen as changed by queueChanges and
                    // uploaded.
                    noted[uid.uppercase()] = note
                }
                if (toUpdate.isNotEmpty()) {
                    AppContainer.workouts.db.workoutDao().upsertItems(toUpdate)
                }
                // Setting notesPulled turns on note queuing in queueChanges.
                links[workoutId] = (links[workoutId] ?: link).copy(notesSent = noted, notesPulled = true)
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val cause = e.cause
            if (cause != null && cause != e && AppHelpers.isCancellationChain(cause)) throw e
        }
    }

    /** Sends pending changes of a linked workout, one sync at a time. */
    suspend fun push(workoutId: String) {
        // Needs a user already loaded by adopt; push does not load one itself.
        val userId = currentUserId ?: return
        val id = workoutId.uppercase()
        if (!isLinked(id)) return
        if (GymAccount.extendedColumnsSupported != true) return
        // Unlike sync, push waits for a running pass to finish and then runs its own.
        syncMutex.withLock {
            try {
                // Only this workout's changes are queued, but flush, sendProgress and sendScores
                // cover every link.
                queueChanges(userId, id)
                flush(userId)
                sendProgress(userId)
                sendScores(userId, null)
                save()
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                val cause = e.cause
                if (cause != null && cause != e && AppHelpers.isCancellationChain(cause)) throw e
            }
        }
    }

    private suspend fun sendProgress(userId: String) {
        // Iterates a snapshot because links is updated inside the loop.
        for ((workoutID, link) in links.toMap()) {
            if (link.broken) continue
            val workoutRepository = AppContainer.workouts
            val workout = workoutRepository.getWorkoutById(workoutID) ?: continue
            val items = workout.items
            // A skipped item also counts, so a workout where items were only skipped still reports
            // progress.
            val hasProgress = workout.workout.startedAt != null
                || hasAnyProgress(workout)
                || items.any { it.item.isSkipped }
            if (!hasProgress) continue

            val finishedAt: String? = if (isFinished(workout)) {
                // Once sent, the stored finishedAt is reused, so the reported finish time stays
                // the same. Without a local finish time, the current time is used.
                link.finishedAt ?: Instant.ofEpochMilli(workout.workout.finishedAt ?: System.currentTimeMillis()).toString()
            } else {
                null
            }

            val doneUIDs = items.filter { it.item.isCompleted }
                .mapNotNull { link.uidByItemID[it.item.id]?.lowercase() }
                .sorted()
            val skippedUIDs = items.filter { it.item.isSkippedOnly }
                .mapNotNull { link.uidByItemID[it.item.id]?.lowercase() }
                .sorted()
            // The signature covers everything sent except the timestamps, and nothing is uploaded
            // when it equals progressSent. Example: started at 1000, finished, seenRevision 2,
            // done a,b and skipped c give "1000|true|2|a,b|c".
            val signature = "${workout.workout.startedAt ?: 0}|${finishedAt != null}|${link.seenRevision}|${doneUIDs.joinToString(",")}|${skippedUIDs.joinToString(",")}"
            if (signature == link.progressSent) continue

            try {
                getPostgrest().from("published_workout_progress").upsert<JsonObject>(
                    listOf(
                        buildJsonObject {
                            put("workout_id", workoutID.lowercase())
                            put("user_id", userId)
                            // A workout with progress but no startedAt reports the current time as
                            // its start.
                            put("started_at", Instant.ofEpochMilli(workout.workout.startedAt ?: System.currentTimeMillis()).toString())
                            put("finished_at", finishedAt)
                            put("seen_revision", link.seenRevision)
                            putJsonArray("done_item_uids") {
                                doneUIDs.forEach { add(it) }
                            }
                            putJsonArray("skipped_item_uids") {
                                skippedUIDs.forEach { add(it) }
                            }
                            put("client_updated_at", Instant.now().toString())
                        },
                    ),
                ) {
                    onConflict = "workout_id,user_id"
                }
                // finishedAt is stored together with the signature, so later passes reuse it.
                links[workoutID] = (links[workoutID] ?: link).copy(progressSent = signature, finishedAt = finishedAt)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                val cause = error.cause
                if (cause != null && cause !== error && AppHelpers.isCancellationChain(cause)) {
                    throw error
                }
                // Record the signature so the same rejected progress is not sent again.
                if (isRejectedByConstraint(error)) {
                    links[workoutID] = (links[workoutID] ?: link).copy(progressSent = signature)
                }
            }
        }
    }

    // MARK: - State

    suspend fun syncWorkout(workoutId: String) {
        // The user's state is loaded only when no user is loaded at all; if a different user is
        // loaded, that state is kept.
        val userId = GymAccount.currentUserId() ?: return
        if (GymAccount.extendedColumnsSupported != true) return
        if (currentUserId == null) adopt(userId)
        val id = workoutId.uppercase()
        // An unlinked workout is handled only when it matches a published row. ws holds that
        // workout; null means either the linked path or nothing to do.
        val ws = if (isLinked(id)) null
        else run ws@{
            val w = AppContainer.workouts.getWorkoutById(id) ?: return@ws null
            if (findMatchingPublicRows(w.workout).isEmpty()) return@ws null
            w
        }
        if (!isLinked(id) && ws == null) return

        syncMutex.withLock {
            try {
                if (ws != null) {
                    // Scores go to a published row only when the index's newest source for that
                    // row contains this workout's id, as checked by containsString.
                    val idx = coachSources()
                    for (mid in findMatchingPublicRows(ws.workout)) {
                        if (util.AppHelpers.containsString(idx[mid.uppercase()] ?: "", ws.workout.id)) {
                            sendBlockScores(ws.workout, mid, userId)
                        }
                    }
                } else {
                    // A linked workout sends only its own block scores.
                    sendScores(userId, id)
                }
                save()
            } catch (error: Throwable) {
                // Cancellation goes on up; other failures are dropped.
                if (error is CancellationException) throw error
                val cause = error.cause
                // Here the cause is tested with ErrorChecks.shouldPropagate rather than with the
                // cancellation-chain check used elsewhere.
                if (cause != null && cause !== error && ErrorChecks.shouldPropagate(cause)) throw error
            }
        }
    }

    /** Pushes the scores of every linked workout whose scores changed since they were last sent. */
    suspend fun sendScores(userId: String, only: String?) {
        // Change detection compares the raw blockScoresJSON text with the last sent copy, where a
        // missing copy counts as empty, so any change in the text triggers an upload.
        for ((id, l) in links.toMap()) {
            if (l.broken) continue
            if (only != null && only != id) continue
            val w = AppContainer.workouts.getWorkoutById(id) ?: continue
            val scores = w.workout.blockScoresJSON
            if (scores == l.scoresSent.orEmpty()) continue
            val blocks = parseBlockScores(w.workout)
            // scoresSent is only updated when upload returns true, which includes a constraint
            // rejection.
            if (upload(blocks, id, userId)) links[id] = (links[id] ?: l).copy(scoresSent = scores)
        }
        // Coach scores only go out on a full sync.
        if (only == null) sendCoachScores(userId)
    }

    // Marks every link that is neither live nor broken as live on the server; stops at the first failure.
    suspend fun markLive(userId: String) {
        try {
            // Iterates a snapshot. Each success is stored at once, so links marked before a
            // failure stay marked.
            for ((wid, link) in links.toMap()) {
                if (link.markedLive || link.broken) continue
                // Sets live_since on this user's recipient row for the workout.
                getPostgrest().from("published_workout_recipients").update(
                    buildJsonObject {
                        put("live_since", Instant.now().toString())
                    }
                ) {
                    filter {
                        eq("workout_id", wid.lowercase())
                        eq("user_id", userId)
                    }
                }
                links[wid] = (links[wid] ?: link).copy(markedLive = true)
            }
        } catch (e: Throwable) {
            // Failures are swallowed unless they come from cancellation.
            if (e is CancellationException) throw e
            val cause = e.cause
            if (cause != null && cause !== e && isCancellation(cause)) throw e
        }
    }

    // Queues local changes, sends them to the gym and saves the sync state.
    // Skipped when no user is signed in or another push is already running.
    suspend fun pushChanges() {
        // Without a loaded user there is nothing to push.
        val userId = currentUserId ?: return
        // Returns when nothing is linked and the account has no gym membership.
        if (links.isEmpty() && GymAccount.currentState().memberships.isEmpty()) return
        if (GymAccount.extendedColumnsSupported != true) return
        // Skipped, not delayed, when another pass holds the mutex.
        if (!syncMutex.tryLock()) return
        try {
            queueChanges(userId, null)
            flush(userId)
            sendProgress(userId)
            sendScores(userId, null)
            save()
        } catch (error: Throwable) {
            // Cancellation is passed on; any other failure is left for the next push.
            if (error is CancellationException) throw error
            val cause = error.cause
            if (cause != null && cause !== error && AppHelpers.isCancellationChain(cause)) throw error
        } finally {
            syncMutex.unlock()
        }
    }

    // Compares each linked workout with what was last sent and queues the set rows and notes
    // that were added, changed or removed. When onlyKey is given, only that link is checked.
    suspend fun queueChanges(
        userId: String,
        onlyKey: String?,
    ) {
        for ((key, link) in links.toMap()) {
            // && binds tighter than ||, so a broken link is always skipped, and with onlyKey set
            // only that link is checked.
            if (link.broken || onlyKey != null && onlyKey != key) continue
            val workout = AppContainer.workouts.getWorkoutById(key) ?: continue

            val rows = LinkedHashMap<String, SetRow>()
            val items = workout.items
            for (entry in items) {
                val itemUid = link.uidByItemID[entry.item.id] ?: continue
                val exercise = entry.exercise
                val exerciseId = exercise?.id
                val exerciseName = exercise?.name
                val appliedRevision = link.appliedRevision
                val item = entry.item
                // Only sets up to the last logged one can become rows.
                val setCount = getProgressLength(item)
                val setRows: List<SetRow> = if (setCount == 0) {
                    emptyList()
                } else {
                    val completedAt = Instant.now().toString()
                    (0 until setCount).mapNotNull { index ->
                        val weight = item.completedWeights.getOrNull(index) ?: 0.0
                        val reps = item.completedReps.getOrNull(index) ?: 0
                        // A weight of -1 marks a bodyweight set.
                        val bodyweight = weight == -1.0
                        // Sets with no weight, no bodyweight marker and no reps are not sent, even
                        // inside the progress length. Example: weights [60, -1, 0] and reps [5,
                        // 10, 0] give rows for sets 0 and 1: a load of 60, then a load of 0.0 for
                        // bodyweight, both with the item's unit.
                        if (weight <= 0.0 && !bodyweight && reps == 0) {
                            null
                        } else {
                            // Left and right loads are only sent for weighted sets that have side
                            // values.
                            val sides = sideWeights(item, index)
                            SetRow(
                                key.lowercase(),
                                userId,
                                itemUid.lowercase(),
                                index,
                                (exerciseId ?: itemUid).lowercase(),
                                exerciseName ?: item.exerciseNameSnapshot ?: "Exercise",
                                if (reps != 0) reps else null,
                                if (weight > 0.0) weight else if (bodyweight) 0.0 else null,
                                if (weight > 0.0 || bodyweight) item.weightUnit else null,
                                if (item.getRepsMode() == RepsMode.Time) item.durationSeconds else null,
                                true,
                                appliedRevision,
                                completedAt,
                                if (weight > 0.0 && sides != null) sides.first else null,
                                if (weight > 0.0 && sides != null) sides.second else null,
                            )
                        }
                    }
                }
                for (row in setRows) {
                    // Rows are keyed by uppercase uid and set index, the same form used in
                    // link.sent.
                    rows[itemUid.uppercase() + ":" + row.setIndex] = row
                }
            }

            val sent = link.sent.toMutableMap()
            for ((rowKey, row) in rows) {
                // A new or changed signature queues an upsert, replacing any queued entry under
                // that key, and is recorded as sent right away; flush does the actual sending.
                if (sent[rowKey] != row.signature) {
                    scoreCache["$key:$rowKey"] = Pending(upsert = row)
                    sent[rowKey] = row.signature
                }
            }
            // Sets that were sent before but no longer exist locally are queued for deletion.
            for (sentKey in sent.keys.toList()) {
                if (!rows.containsKey(sentKey)) {
                    // Only keys of the form UID:index can become a delete; any other key is just
                    // forgotten.
                    val parts = sentKey.split(":")
                    val setIndex = parts.getOrNull(1)?.toIntOrNull()
                    if (parts.size == 2 && setIndex != null) {
                        scoreCache["$key:$sentKey"] = Pending(
                            deleteWorkoutId = key.lowercase(),
                            deleteItemUid = parts[0].lowercase(),
                            deleteSetIndex = setIndex,
                        )
                    }
                    sent.remove(sentKey)
                }
            }

            val notesSent = link.notesSent.toMutableMap()
            // Notes are queued only after pullNotes has run for the link, so a server note is not
            // overwritten before it has been read.
            if (link.notesPulled) {
                val completedAt = Instant.now().toString()
                for (entry in items) {
                    val itemUid = link.uidByItemID[entry.item.id]?.uppercase() ?: continue
                    val item = entry.item
                    // Notes are trimmed and capped at 500 characters, and an unchanged note is
                    // skipped.
                    val note = item.memberNote.trim().take(500)
                    if (note == (notesSent[itemUid] ?: "")) continue
                    val noteKey = "$key:note:$itemUid"
                    // An emptied note queues a delete of the server note and is removed from the
                    // sent map.
                    if (note.isEmpty()) {
                        scoreCache[noteKey] = Pending(
                            deleteWorkoutId = key.lowercase(),
                            deleteItemUid = itemUid.lowercase(),
                            deleteNote = true,
                        )
                        notesSent.remove(itemUid)
                        continue
                    }
                    val exercise = entry.exercise
                    val exerciseId = (exercise?.id ?: itemUid).lowercase()
                    // The exercise name is capped at 200 characters, and a blank name becomes
                    // "Exercise".
                    val exerciseName = (exercise?.name ?: item.exerciseNameSnapshot ?: "Exercise")
                        .take(200)
                        .ifBlank { "Exercise" }
                    val row = NoteRow(
                        key.lowercase(),
                        userId,
                        itemUid.lowercase(),
                        exerciseId,
                        exerciseName,
                        note,
                        completedAt,
                    )
                    // A note row replaces any queued delete under the same key.
                    scoreCache[noteKey] = Pending(note = row)
                    notesSent[itemUid] = note
                }
            }

            // Stores the updated sent maps on the link as it stands now (a Got It may have marked it
            // seen while the workout was read).
            links[key] = (links[key] ?: link).copy(sent = sent, notesSent = notesSent)
        }
    }

    suspend fun sendBlockScores(wod: WorkoutEntity, block: String, workoutId: String) {
        // The uppercase form is the coachScoresSent key.
        val blockKey = block.uppercase()
        val scoresJson = wod.blockScoresJSON
        // Skips when the workout's score JSON matches what was last sent for this block.
        if (scoresJson == coachScoresSent[blockKey].orEmpty()) return
        // The first published row whose id contains block supplies the allowed block ids. If there
        // is no such row, no score passes the filter below.
        val matchingWOD = GymAccount.currentState().sentWorkouts.map { it.workout }.firstOrNull { it.id.contains(block) }
        val blockIds = matchingWOD?.payload?.blocks.orEmpty().map { it.id.lowercase() }.toSet()
        val scores = parseBlockScores(wod).filterKeys { it.lowercase() in blockIds }
        // upload receives block as the workout id and the third parameter as the user id. The sent
        // JSON is only recorded when upload returns true.
        if (upload(scores, block, workoutId)) {
            coachScoresSent[blockKey] = scoresJson
        }
    }

    suspend fun sendCoachScores(workoutId: String) {
        // Deleted and draft rows are ignored.
        val assignedWorkouts = GymAccount.currentState().sentWorkouts.map { it.workout }.filter { !it.isDeleted && !it.isDraft }
        if (assignedWorkouts.isEmpty()) return

        val scoredBlocks = assignedWorkouts
            .flatMap { it.payload.blocks.orEmpty().filter { block -> block.scoreKind != null }.map { block -> block.id.lowercase() } }
            .toSet()
        if (scoredBlocks.isEmpty()) return

        // Only history edited since one day before the oldest assigned workout is considered.
        val earliestWindowMs = assignedWorkouts.minOf { it.createdAt }.toEpochMilli() - 24L * 3600L * 1000L
        // Candidates are unlinked saved workouts that contain a scored block of some assigned
        // workout.
        val history = withContext(Dispatchers.IO) { AppContainer.workouts.getSavedWorkouts() }.filter { entry ->
            entry.workout.updatedAt > earliestWindowMs &&
                !isLinked(entry.workout.id) &&
                entry.workout.blockIDStrings.any { it.lowercase() in scoredBlocks }
        }
        if (history.isEmpty()) return

        // The index is built once and used for every history entry.
        val tagIndex = coachSources()
        for (entry in history) {
            for (block in findMatchingPublicRows(entry.workout)) {
                val tag = tagIndex[block.uppercase()].orEmpty()
                // On a String, in checks whether the indexed id contains this workout's id.
                if (entry.workout.id in tag) {
                    sendBlockScores(entry.workout, block, workoutId)
                }
            }
        }
    }
}
