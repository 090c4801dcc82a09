/*
 * Holds one workout's summary for share cards and builds display strings from its totals. byLine
 * joins the sets/reps text and the volume text, leaving out whichever is null. takeLines trims the
 * exercise lines for layouts with a row cap and reports how many lines were cut. lineText builds
 * one line's label from its detail and load.
 */
package com.ralnodor.app.feature.share

import java.text.NumberFormat
import java.time.LocalDate
import kotlin.math.max

/** Workout data shown on a share card. */
data class WorkoutShareContent(
    val title: String,
    val date: LocalDate,
    val notes: String,
    val byline: String?,
    val lines: List<ShareLine>,
    val totalSets: Int,
    val totalReps: Int,
    val volume: Double,
    val unit: String,
    val topSet: TopSet?,
    val prs: List<SharePR>,
    val bodyParts: List<BodyPartShare>,
    val athleteName: String?,
) {
    /**
     * With 3 sets, 24 reps and volume 0, this gives "3 sets · 24 reps". When both parts are null
     * it gives an empty string.
     */
    val byLine: String
        get() {
            val setsReps = setsRepsText
            val vol = volumeText
            return listOfNotNull(setsReps, vol).joinToString(" · ")
        }

    val volumeText: String?
        get() {
            if (volume <= 0) return null
            // Uses the default locale's grouping. The volume is rounded first, so 1234.6 becomes
            // 1235.
            val f = NumberFormat.getIntegerInstance()
            f.maximumFractionDigits = 0
            return "${f.format(Math.round(volume))} $unit"
        }

    val setsRepsText: String?
        get() {
            // 1 set with 0 reps gives "1 set". 2 sets with 1 rep gives "2 sets · 1 rep".
            if (totalSets <= 0) return null
            val sets = if (totalSets == 1) "1 set" else "$totalSets sets"
            if (totalReps <= 0) return sets
            val reps = if (totalReps == 1) "1 rep" else "$totalReps reps"
            return "$sets · $reps"
        }

    /** The first [cap] lines and how many lines were left out. */
    fun takeLines(cap: Int): Pair<List<ShareLine>, Int> {
        val rows = lines.take(cap)
        // 10 lines with cap 8 gives 8 rows and 2 over. 5 lines gives 5 rows and 0 over. A negative
        // cap makes take throw.
        val over = max(lines.size - cap, 0)
        return rows to over
    }

    companion object {
        fun lineLabel(content: WorkoutShareContent, line: ShareLine): String = lineText(line, " @ ")
        fun lineText(line: ShareLine, joiner: String): String {
            val d = line.detail
            val l = line.load
            // Detail "3×5" with load "100 kg" and joiner " @ " gives "3×5 @ 100 kg". When both are
            // null the result is empty.
            return when {
                d != null && l != null -> "$d$joiner$l"
                d != null -> d
                l != null -> l
                else -> ""
            }
        }
    }
}
