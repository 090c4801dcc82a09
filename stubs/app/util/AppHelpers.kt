// Stands for app.util.AppHelpers: small helpers R8 merged into one class (the composite-key-hash
// step of a layout node, a null-safe equals, a three-part string join, and id, text and instant
// checks that match the app's own helpers of the same names, and Firebase messaging's preferences).
package app.util

import androidx.compose.runtime.Composer
import java.time.Instant
import java.time.OffsetDateTime

object AppHelpers {

    /**
     * The node-hash step compiled layouts run when the composite key hash changed: remember the
     * new hash, then hand it to the node through [setKeyHash].
     */
    @JvmStatic
    fun <T> applyKeyHash(key: Int, composer: Composer, hash: Int, setKeyHash: T.(Int) -> Unit) {
        composer.updateRememberedValue(key)
        composer.apply(hash, setKeyHash)
    }

    /** The preferences Firebase messaging keeps its own flags in. */
    @JvmStatic
    fun preferences(context: android.content.Context): android.content.SharedPreferences =
        context.getSharedPreferences("com.google.firebase.messaging", android.content.Context.MODE_PRIVATE)

    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = if (a == null) b == null else a == b

    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = "$first$second$third"

    /** An offset date-time, an ISO instant, or either with a space for the T; else null. */
    @JvmStatic
    fun parseInstant(raw: String?): Instant? {
        if (raw.isNullOrBlank()) return null
        return runCatching { OffsetDateTime.parse(raw).toInstant() }.getOrNull()
            ?: runCatching { Instant.parse(raw) }.getOrNull()
            ?: runCatching { OffsetDateTime.parse(raw.replace(' ', 'T')).toInstant() }.getOrNull()
    }

    /** Ids match whatever their case; a null id matches nothing. */
    @JvmStatic
    fun sameId(a: String?, b: String?): Boolean = a != null && b != null && a.equals(b, ignoreCase = true)

    @JvmStatic
    fun containsString(str: String?, sub: String?): Boolean = str != null && sub != null && str.contains(sub)

    /** A new random UUID in its usual text form. */
    @JvmStatic
    fun randomUuid(): String = java.util.UUID.randomUUID().toString()

    /** The day at the start of an ISO date or date-time text; null when unreadable. */
    @JvmStatic
    fun parseLocalDate(raw: String?): java.time.LocalDate? =
        raw?.take(10)?.let { runCatching { java.time.LocalDate.parse(it) }.getOrNull() }

    /** An ISO instant or offset date-time (a space for the T, a bare ±HH offset) as epoch ms. */
    @JvmStatic
    fun parseEpochMillis(raw: String?): Long? {
        if (raw.isNullOrBlank()) return null
        parseInstant(raw)?.let { return it.toEpochMilli() }
        val normalized = raw.replace(' ', 'T').let { if (Regex("[+-]\\d\\d$").containsMatchIn(it)) "$it:00" else it }
        return runCatching { OffsetDateTime.parse(normalized).toInstant().toEpochMilli() }.getOrNull()
    }

    /** Whole days from [start] to [end]; negative when [end] comes first. */
    @JvmStatic
    fun daysBetween(start: java.time.LocalDate, end: java.time.LocalDate): Long =
        java.time.temporal.ChronoUnit.DAYS.between(start, end)
}
