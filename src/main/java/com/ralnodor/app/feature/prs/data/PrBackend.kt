package com.ralnodor.app.feature.prs.data

import app.AppHelpers
import com.ralnodor.app.backend.Backend
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.exceptions.RestException
import io.github.jan.supabase.postgrest.from
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import java.util.concurrent.CancellationException

/** Shared plumbing for the PR feature's data layer: the lenient JSON decoders, error
 *  classification, the session helpers, and the result mappers. */
internal object PrBackend {

    /** Lenient decoder: tolerate new/extra columns so the app never breaks on schema drift. */
    val lenientJson = Json {
        // Extra keys in server rows are skipped, and a null or unknown enum value for a field with
        // a default falls back to that default.
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        encodeDefaults = true
        explicitNulls = true
    }

    /** A looser codec: ignores unknown keys, keeps fields that hold their default value, and
     *  leaves out null fields. */
    val looseJson = Json { ignoreUnknownKeys = true; encodeDefaults = true; explicitNulls = false }

    /** The kind of a backend failure, inferred from PostgREST's response text. */
    enum class Kind {
        /** The DB refused a repeat of an already-stored key. */
        Duplicate,
        /** Row-level security refused it: not signed in, or not a coach of that athlete. */
        Permission,
        /** The table/function doesn't exist: not deployed. */
        Missing,
        /** A check or not-null constraint was violated. */
        CheckFailed,
        /** Out of range, too long, or an invalid input: a value the server rejected. */
        BadValue,
        /** A foreign-key violation: a referenced row no longer exists. */
        ForeignKey,
        /** The JWT was rejected or expired. */
        Jwt,
        /** Anything we didn't recognise. */
        Other,
    }

    /** Token of the signed-in account, lowercased. Null if not signed in or if reading it
     *  fails. */
    fun currentLowerKey(): String? =
        runCatching { Backend.currentUserId?.lowercase() }.getOrNull()

    /** Whether there is a current session at all. False when reading it fails. */
    fun hasSession(): Boolean =
        runCatching { Backend.client.auth.currentSessionOrNull() != null }.getOrDefault(false)

    /** Classify a PostgREST failure into a [Kind] from the SQLSTATE codes and keywords in the
     *  server's error and description. Shared by the data and session classifiers. */
    fun classifyError(error: RestException): Kind {
        // Lowercased so SQLSTATE codes such as 42P01 or PGRST205 match the lowercase hints below.
        val text = "${error.error} ${error.description.orEmpty()}".lowercase()
        fun has(vararg hints: String): Boolean = hints.any { it in text }
        // The first match wins, so order matters. A text naming both a duplicate key and a
        // permission denial classifies as Duplicate.
        return when {
            has("duplicate key", "already exists", "23505") -> Kind.Duplicate
            has("foreign key", "23503") -> Kind.ForeignKey
            // "does not exist" alone is not enough here. The text must also mention a relation.
            has("could not find the table") || (has("does not exist") && has("relation")) ||
                has("pgrst205", "42p01") -> Kind.Missing
            // This is checked before Permission, so a JWT message that also says "permission
            // denied" classifies as Jwt. "pgrst30" matches any code with that prefix.
            has("jwt", "pgrst30") -> Kind.Jwt
            has("row-level security", "permission denied", "not signed in", "42501") -> Kind.Permission
            has("check constraint", "23514", "not-null", "23502") -> Kind.CheckFailed
            has("invalid input syntax", "out of range", "too long", "22p02", "22003", "22001") -> Kind.BadValue
            else -> Kind.Other
        }
    }

    /** Decode an array of rows, keeping only those that decode. Returns an empty list rather
     *  than throwing when the text isn't a JSON array. */
    fun <T : Any> decodeRows(text: String, decode: (JsonElement) -> T?): List<T> {
        // Malformed text or a top level that isn't an array yields an empty list, the same as zero
        // rows.
        val rows = runCatching { lenientJson.parseToJsonElement(text).jsonArray }.getOrNull()
            ?: return emptyList()
        // A row whose decoder throws or returns null is dropped, not the whole batch.
        return rows.mapNotNull { runCatching { decode(it) }.getOrNull() }
    }

    /** Map a save failure's status + Postgres code to a typed data source. With
     *  [treatDuplicateAsSaved], a duplicate key means the row was already saved. */
    fun toResultError(error: Throwable, treatDuplicateAsSaved: Boolean): PrDataSource {
        // Checked first so a cancelled save is never reported as a failure.
        if (error is CancellationException) return SyncErrorKind.Cancelled
        // Offline maps before the kinds.
        if (AppHelpers.isNetworkError(error)) return SyncErrorKind.Offline
        val rest = error as? RestException
            ?: return Unexplained("A result couldn't be saved: ${error.message ?: "Something went wrong."}")
        // The status is kept for the 403 fallback and for the message when the error text is
        // blank, e.g. "server error 418".
        val status = rest.statusCode
        val kind = classifyError(rest)

        // Without the flag, a duplicate falls through to the status checks and then to the else
        // branch.
        if (kind == Kind.Duplicate && treatDuplicateAsSaved) return SyncErrorKind.Duplicate
        // A missing table only counts as not deployed on a 404/400.
        if (kind == Kind.Missing && (status == 404 || status == 400)) return SyncErrorKind.NotDeployed
        // Retryable: a lapsed session, timeouts, throttling, a 5xx, or a rejected JWT.
        if (status == 401 || status == 408 || status == 425 || status == 429 || status >= 500
            || kind == Kind.Jwt
        ) return SyncErrorKind.Retryable

        // Refused + reason: a permanent rejection the athlete must act on.
        return when (kind) {
            Kind.Permission -> RefusedOutcome(
                "A result couldn't be saved. You may no longer coach this athlete, or your gym's hosting is off.",
            )
            Kind.CheckFailed, Kind.BadValue -> RefusedOutcome(
                "A result couldn't be saved because the server didn't accept the value.",
            )
            Kind.ForeignKey -> RefusedOutcome(
                "A result couldn't be saved. That athlete's account no longer exists.",
            )
            else -> if (status == 403) RefusedOutcome(
                "A result couldn't be saved. You may no longer coach this athlete, or your gym's hosting is off.",
            ) else Unexplained(
                "A result couldn't be saved: ${rest.error.ifBlank { "server error $status" }}",
            )
        }
    }

    /** Map a session save failure to a typed data source. */
    fun toSessionError(error: Throwable): PrDataSource {
        // The order matches toResultError: cancellation first, then offline, then the REST kinds.
        if (error is CancellationException) return SyncErrorKind.Cancelled
        // Offline maps before the kinds.
        if (AppHelpers.isNetworkError(error)) return SyncErrorKind.Offline
        val rest = error as? RestException
            ?: return Unexplained("A session couldn't be saved: ${error.message ?: "Something went wrong."}")
        val status = rest.statusCode
        val kind = classifyError(rest)
        // There is no Duplicate or ForeignKey branch here. Those kinds end in the else branch,
        // refused on a 403 and unexplained otherwise.
        if (kind == Kind.Missing && (status == 404 || status == 400)) return SyncErrorKind.NotDeployed
        if (status == 401 || status == 408 || status == 425 || status == 429 || status >= 500
            || kind == Kind.Jwt
        ) return SyncErrorKind.Retryable
        // A lapsed/mismatched session surfaces as permission-denied/42501: name the recovery.
        return when (kind) {
            Kind.Permission -> RefusedOutcome(
                "A session couldn't be saved. You may have been signed out, so sign in again to keep saving sessions.",
            )
            Kind.CheckFailed, Kind.BadValue -> RefusedOutcome(
                "A session couldn't be saved because the server didn't accept it.",
            )
            else -> if (status == 403) RefusedOutcome(
                "A session couldn't be saved. You may have been signed out, so sign in again to keep saving sessions.",
            ) else Unexplained(
                "A session couldn't be saved: ${rest.error.ifBlank { "server error $status" }}",
            )
        }
    }

    /** A query builder on one table of the backend. */
    fun table(name: String) = Backend.client.from(name)

    /** Whether the backend can be asked at all: a signed-in session exists. */
    fun isReady(): Boolean = hasSession()

    /** Id of the signed-in user, lowercased; null when signed out or when reading it fails. */
    fun authUserId(): String? = currentLowerKey()

    /** Make sure the session of [userId] is fresh (see the email form), and that [isCurrent]
     *  still holds for it once the refresh is done. */
    suspend fun ensureSession(userId: String, isCurrent: (String) -> Boolean): Boolean {
        val current = runCatching { Backend.client.auth.currentSessionOrNull() }.getOrNull() ?: return false
        val email = current.user?.email?.lowercase()
        if (current.user?.id?.lowercase() != userId) return false
        val fresh = if (email != null) ensureSession(email, onNeedsSignIn = {}) else true
        return fresh && isCurrent(userId)
    }

    /** Signed-in account email, lowercased. Null when there's no session or reading it fails. */
    fun currentEmail(): String? = runCatching {
        Backend.client.auth.currentSessionOrNull()?.user?.email?.lowercase()
    }.getOrNull()

    /** Refresh the access token if it expires within 15 seconds. Returns whether a session for
     *  [email] exists afterwards.
     *
     *  Does not call [onNeedsSignIn] when the session is absent or belongs to another account.
     *  A failure while refreshing or re-reading the session returns false, and calls
     *  [onNeedsSignIn] when it was a network error. */
    suspend fun ensureSession(email: String, onNeedsSignIn: () -> Unit): Boolean {
        val auth = Backend.client.auth
        val current = auth.currentSessionOrNull()
        if (current == null) return false
        // The stored email is lowercased before comparing, so [email] must already be lowercase or
        // this returns false. Another account's session returns false without prompting sign-in.
        if (current.user?.email?.lowercase() != email) return false
        val expiresInMs = current.expiresAt.toEpochMilliseconds() - System.currentTimeMillis()
        // A session expiring in 20 s returns true untouched. One expiring in 10 s, or already
        // expired (a negative value), is refreshed.
        if (expiresInMs > 15_000L) return true
        try {
            auth.refreshCurrentSession()
        } catch (error: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of becoming a false result.
            throw error
        } catch (error: Throwable) {
            // Only network failures prompt sign-in. Other refresh errors just return false.
            if (AppHelpers.isNetworkError(error)) onNeedsSignIn()
            return false
        }
        // Verify the refresh left a session for the same account.
        return try {
            val refreshed = auth.currentSessionOrNull()
            // A null session after the refresh returns false.
            refreshed?.user?.email?.lowercase() == email
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            if (AppHelpers.isNetworkError(error)) onNeedsSignIn()
            false
        }
    }
}
