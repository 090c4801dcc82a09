package com.ralnodor.app.data.trash

import com.ralnodor.app.backend.Backend
import errors.ErrorMessages
import io.github.jan.supabase.exceptions.RestException
import io.github.jan.supabase.postgrest.postgrest
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.ceil
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * "Recently deleted" — client bridge to the server-side trash, backed by the RPCs
 * `my_recently_deleted` and `restore_recently_deleted`.
 */
object RecentlyDeletedAccount {
    /** Called after a batch was restored on the server. */
    var onRestore: (suspend (DeletedAccountBatch) -> Unit)? = null

    /**
     * Extra fields in the RPC response are skipped rather than failing decoding.
     */
    val json = Json { ignoreUnknownKeys = true }

    /** "1 workout", "2 workouts". */
    fun countLabel(count: Int, noun: String): String = "$count ${if (count != 1) "${noun}s" else noun}"

    /**
     * Shows the server's own text only when it is specific enough to help. Otherwise it falls back
     * to ErrorMessages.describe.
     */
    fun errorMessage(error: Throwable): String {
        if (error is RestException) {
            val message = error.error
            val generic = message == "Not allowed" || message == "Not signed in" ||
                message.contains("permission denied") || message.contains("row-level security")
            // A 403 with a generic or permission-denied message falls through to the code check
            // below.
            if (error.statusCode == 403 && message.isNotBlank() && !generic) {
                return message
            }
            // Postgres error code carried in the response body
            val code = Regex("\"code\"\\s*:\\s*\"([^\"]+)\"").find(error.message ?: "")?.groupValues?.get(1)
            // Only these Postgres codes pass the server message through. For 42501, the two
            // generic texts are still excluded.
            if (message.isNotBlank() && (code == "P0002" || code == "55000" ||
                    (code == "42501" && message != "Not allowed" && message != "Not signed in"))
            ) {
                return message
            }
        }
        return ErrorMessages.userMessageFor(error)
    }

    /** Formats the leading ISO date of [value] as "MMM d"; returns [value] unchanged if it can't be parsed. */
    fun shortDate(value: String): String {
        // Only the first 10 characters (yyyy-MM-dd) are parsed, so a full timestamp string is
        // accepted.
        val date = runCatching { LocalDate.parse(value.take(10)) }.getOrNull() ?: return value
        return date.format(DateTimeFormatter.ofPattern("MMM d", Locale.getDefault()))
    }

    fun daysLeftLabel(expires: Instant, now: Instant): String {
        // Partial days round up. With 36 hours left, ceil(1.5) = 2 gives "2 days left", and 2
        // hours left gives "1 day left".
        val days = ceil((expires.toEpochMilli() - now.toEpochMilli()) / 86_400_000.0).toInt()
        return when {
            // Zero or negative means the expiry has passed.
            days <= 0 -> "Goes today"
            days == 1 -> "1 day left"
            else -> "$days days left"
        }
    }

    /** Restores a batch on the server, then runs [onRestore]; failures of the callback are ignored. */
    suspend fun restore(batch: DeletedAccountBatch) {
        val c = Backend.client
        // If the RPC throws, the exception propagates and onRestore is never called.
        c.postgrest.rpc("restore_recently_deleted", buildJsonObject { put("p_id", batch.id) })
        // Swallowed so that a completed server restore is not reported as a failure.
        runCatching { onRestore?.invoke(batch) }
    }

    /** Trash batches returned by `my_recently_deleted`. */
    suspend fun list(): List<DeletedAccountBatch> {
        val res = Backend.client
            .postgrest.rpc("my_recently_deleted")
        // A blank response body is decoded as an empty list.
        val raw = res.data.ifBlank { "[]" }
        return json.decodeFromString(
            ListSerializer(DeletedAccountBatch.serializer()),
            raw
        )
    }
}
