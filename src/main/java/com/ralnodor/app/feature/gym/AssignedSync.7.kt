package com.ralnodor.app.feature.gym

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import util.isCancellation

object AssignedSync {
    private const val TABLE = "workout_set_logs"
    private const val NOTE_TABLE = "workout_item_notes"

    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = true
    }

    private val syncMutex = Mutex()
    private var currentUserId: String? = null

    /** sectionKey::itemUid -> exercise_id */
    private var links = mutableMapOf<String, String>()

    @Serializable
    data class SetRow(
        @SerialName("workout_id") val workoutId: String,
        @SerialName("user_id") val userId: String,
        val category: String,
        @SerialName("item_uid") val itemUid: String,
        @SerialName("item_name") val itemName: String,
        @SerialName("section_key") val sectionKey: String,
        @SerialName("set_index") val setIndex: Int,
        val reps: Int,
        val weight: Double = 0.0,
        val unit: String = "lb",
        @SerialName("exercise_id") val exerciseId: String? = null,
    ) {
        fun toJson(): JsonObject {
            val payload = json.encodeToJsonElement(serializer(), this).jsonObject
            return buildJsonObject {
                payload.forEach { (key, value) ->
                    if (!(value is JsonNull && key == "exercise_id")) {
                        put(key, value)
                    }
                }
            }
        }
    }

    @Serializable
    data class NoteRow(
        @SerialName("workout_id") val workoutId: String,
        @SerialName("user_id") val userId: String,
        @SerialName("item_uid") val itemUid: String,
        val content: String,
    ) {
        fun toJson(): JsonObject = json.encodeToJsonElement(serializer(), this).jsonObject
    }

    /**
     * Holds at most one queued change per row key. The delete fields name the record to remove.
     */
    private data class Pending(
        val upsert: SetRow? = null,
        val note: NoteRow? = null,
        val deleteNote: Boolean = false,
        val deleteWorkoutId: String? = null,
        val deleteItemUid: String? = null,
        val deleteSetIndex: Int? = null,
    )

    private var scoreCache = mutableMapOf<String, Pending>()

    /**
     * For example, rowKey("w1", "a", 2) gives "w1:a:2".
     */
    private fun rowKey(workoutId: String, itemUid: String, setIndex: Int): String =
        "$workoutId:$itemUid:$setIndex"

    private fun linkKey(sectionKey: String, itemUid: String): String = "$sectionKey::$itemUid"

    private fun ensurePending(rowKey: String): Pending = scoreCache[rowKey] ?: Pending()

    private fun prunePending(rowKey: String) {
        val pending = scoreCache[rowKey] ?: return
        if (pending.upsert == null && pending.note == null && !pending.deleteNote) {
            scoreCache.remove(rowKey)
        }
    }

    private suspend fun flush(userId: String) {
        if (scoreCache.isEmpty()) return
        val setUpserts = scoreCache.entries.mapNotNull { (key, pending) ->
            pending.upsert?.let { key to it }
        }
        // One upsert request per workout, so a failing batch only affects that workout's rows.
        for (entry in setUpserts.groupBy { it.second.workoutId }.values) {
            try {
                client.from(TABLE).upsert(JsonArray(entry.map { it.second.toJson() })) {
                    // Conflict columns identify one set. A repeated row updates the existing
                    // record instead of adding one.
                    onConflict = "workout_id,user_id,item_uid,set_index"
                }
                for ((key, row) in entry) {
                    val current = scoreCache[key]
                    // The row is dequeued only if it is still the one that was sent. An edit
                    // queued while the request was suspended stays for the next flush.
                    if (current?.upsert == row) scoreCache.remove(key)
                }
            } catch (e: Throwable) {
                // Cancellation, also when wrapped in another exception, is rethrown.
                val cause = e.cause
                // The cause !== e check skips an exception that lists itself as its own cause.
                if (e is CancellationException || (cause != null && cause !== e && isCancellation(cause))) throw e
                // Any other failure ends the whole flush and keeps everything still queued for a
                // later call. A constraint violation drops this workout's batch so it is not
                // retried.
                if (!isConstraintViolation(e)) return
                entry.forEach { (key, _) -> scoreCache.remove(key) }
                continue
            }
        }

        // This iterates a copy because entries are removed inside the loop and across suspension
        // points.
        for ((key, pending) in scoreCache.toMap()) {
            val note = pending.note
            if (note != null) {
                try {
                    client.from(NOTE_TABLE).upsert(listOf(note.toJson())) {
                        onConflict = "workout_id,user_id,item_uid"
                    }
                    if (scoreCache[key]?.note == note) scoreCache.remove(key)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (e is CancellationException || (cause != null && cause !== e && isCancellation(cause))) throw e
                    if (!isConstraintViolation(e)) return
                    scoreCache.remove(key)
                }
                // An entry carrying a note skips the note-delete branch in this pass.
                continue
            }
            if (pending.deleteNote) {
                val wId = pending.deleteWorkoutId ?: continue
                val iUid = pending.deleteItemUid ?: continue
                try {
                    client.from(NOTE_TABLE).delete {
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
                    if (!isConstraintViolation(e)) return
                    scoreCache.remove(key)
                }
            }
        }

        // Set deletes run last. Entries marked deleteNote were handled above and are skipped here.
        for ((key, pending) in scoreCache.toMap()) {
            if (pending.deleteNote) continue
            val wId = pending.deleteWorkoutId ?: continue
            val iUid = pending.deleteItemUid ?: continue
            val setIndex = pending.deleteSetIndex ?: continue
            try {
                client.from(TABLE).delete {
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
                if (!isConstraintViolation(e)) return
                scoreCache.remove(key)
            }
        }
    }

}
