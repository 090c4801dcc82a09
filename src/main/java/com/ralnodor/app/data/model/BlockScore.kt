package com.ralnodor.app.data.model

import java.time.Instant
import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable
data class BlockScore(
    val kind: BlockScoreKind,
    val primary: Double,
    val extra: Int = 0,
    val loadUnit: String? = null,
    val scaled: Boolean = false,
    /** ISO-8601 instant at which the score was logged. */
    val loggedAt: String = Instant.now().toString(),
) {
    /**
     * An unparseable loggedAt falls back to the epoch, so it counts as the earliest log when
     * breaking ties.
     */
    val loggedAtInstant: Instant get() = runCatching { Instant.parse(loggedAt) }.getOrDefault(Instant.EPOCH)

    /** Score value formatted for its kind; Load falls back to "lb" when no unit is set. */
    val valueText: String
        get() = when (kind) {
            // Rounds to the nearest second first, e.g. 90.6 shows as "1:31".
            BlockScoreKind.Time -> formatTime(Math.round(primary).toInt())
            BlockScoreKind.RoundsReps -> "${primary.toInt()} + ${extra}"
            BlockScoreKind.Reps -> "${primary.toInt()} reps"
            BlockScoreKind.Load -> {
                // Rounds to one decimal. A whole result drops the decimal, e.g. 1225.04 shows as
                // "1,225", while 132.25 shows as "132.3".
                val rounded = Math.round(primary * 10) / 10.0
                val display = if (rounded == Math.floor(rounded)) String.format(Locale.US, "%,d", rounded.toLong())
                else String.format(Locale.US, "%,.1f", rounded)
                "$display ${loadUnit ?: "lb"}"
            }
        }

    /** `"X Rx"` or `"X Scaled"`. */
    val displayText: String get() = "$valueText ${if (scaled) "Scaled" else "Rx"}"

    /**
     * True if this score ranks above [other]: Rx beats Scaled, then [primary] in the
     * kind's direction, then the higher [extra], then the earlier loggedAt.
     */
    fun ranksAbove(other: BlockScore): Boolean {
        // The Rx/Scaled split outranks every value, so a slower Rx time still ranks above a faster
        // Scaled one.
        if (scaled != other.scaled) return !scaled
        // This is exact Double equality, so values that differ only slightly go to the direction
        // check, not to the tie-break.
        if (primary == other.primary) {
            if (extra != other.extra) return extra > other.extra
            return loggedAtInstant < other.loggedAtInstant
        }
        return if (kind.lowerIsBetter) primary < other.primary else primary > other.primary
    }

    fun isWithinLimits(): Boolean {
        if (!primary.isFinite() || primary < 0 || extra < 0) return false
        return when (kind) {
            BlockScoreKind.Time -> primary > 0 && primary < 86_400
            // A zero-round score is valid as long as it has some reps.
            BlockScoreKind.RoundsReps -> primary + extra > 0 && primary < 1_000 && extra < 10_000
            BlockScoreKind.Reps -> primary > 0 && primary < 100_000
            BlockScoreKind.Load -> primary > 0 && primary < 100_000
        }
    }

    companion object {
        /**
         * Sort best-first by the score each entry yields. Rx ranks above Scaled;
         * within a class, the appropriate [primary] direction wins; ties broken by
         * higher [extra], then earlier loggedAt. Entries without a score go last.
         */
        fun <T> sortByScore(entries: List<T>, score: (T) -> BlockScore?): List<T> {
            // sortedWith is stable, so entries that tie fully keep their input order.
            return entries.sortedWith { a, b ->
                val sa = score(a)
                val sb = score(b)
                when {
                    sa == null && sb == null -> 0
                    sa == null -> 1
                    sb == null -> -1
                    sa.ranksAbove(sb) -> -1
                    sb.ranksAbove(sa) -> 1
                    else -> 0
                }
            }
        }

        fun formatTime(seconds: Int): String {
            // Negative input clamps to "0:00". For example, 3725 gives "1:02:05" and 125 gives
            // "2:05".
            val s = maxOf(seconds, 0)
            val h = s / 3600
            val m = (s % 3600) / 60
            val sec = s % 60
            return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, sec)
            else String.format(Locale.US, "%d:%02d", m, sec)
        }
    }
}
