package com.ralnodor.app.feature.program.hero

import io.ktor.util.pipeline.i
import java.util.Locale
import kotlin.math.max
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.workout.report.HeroRef

/** A benchmark workout and how it is prescribed and scored. */
@Serializable
data class HeroWOD(
    val slug: String,
    val name: String,
    val aliases: List<String> = emptyList(),
    val honoree: String? = null,
    val format: Format,
    val movements: List<Movement>,
    val notes: List<String> = emptyList(),
    val kind: Kind = Kind.Hero,
    // How the score is recorded; null falls back to the format's default.
    val scoredBy: Score? = null
) {
    /** What a workout is scored by. Derived from the format unless scoredBy sets it. */
    @Serializable
    enum class Score { @SerialName("time") Time, @SerialName("roundsAndReps") RoundsAndReps, @SerialName("reps") Reps, @SerialName("load") Load }

    /** The benchmark family a workout belongs to. */
    @Serializable
    enum class Kind {
        @SerialName("girl") Girl,
        @SerialName("hero") Hero,
        @SerialName("notable") Notable;

        val pluralTitle: String
            get() = when (this) {
                Girl -> "Girls"
                Hero -> "Heroes"
                Notable -> "Notables"
            }
        val shortLabel: String
            get() = when (this) {
                Girl -> "Girl"
                Hero -> "Hero"
                Notable -> "Benchmark"
            }
        /**
         * This label is part of the search text in matches, so renaming it changes search results.
         */
        val label: String
            get() = when (this) {
                Girl -> "Girl WOD"
                Hero -> "Hero WOD"
                Notable -> "Benchmark WOD"
            }
    }

    /** Men's and optional women's loads, in pounds. */
    @Serializable
    data class Load(val men: Double, val women: Double? = null)

    /** One movement in a workout. */
    @Serializable
    data class Movement(
        val exercise: String,
        val name: String,
        val reps: Int? = null,
        val scheme: List<Int>? = null,
        val distance: String? = null,
        val detail: String? = null,
        val load: Load? = null,
        // Section title printed just above this movement.
        val part: String? = null,
        // Rounds for this movement alone; movements without it make up the repeated round.
        val rounds: Int? = null
    ) {
        /**
         * A non-empty scheme wins over reps; [21, 15, 9] gives 45. An empty scheme falls back to
         * reps, and the result is null when neither is set.
         */
        val totalReps: Int?
            get() = scheme?.takeIf { it.isNotEmpty() }?.sum() ?: reps

        /** The quantity part of the prescription ("21-15-9", "20", or a distance). */
        val quantity: String?
            get() = when {
                // An empty scheme counts as absent here too, so it never prints as an empty
                // string.
                !scheme.isNullOrEmpty() -> scheme.joinToString("-")
                reps != null -> "$reps"
                else -> distance
            }

        // Men's load, or "men / women" when a women's load is given.
        val loadText: String?
            get() {
                // Without a load there is no load text, so the qualifiers come from the detail
                // alone.
                val value = load ?: return null
                val men = i.i0(value.men)
                val women = value.women
                // The unit is printed once, after both values, as "men / women lb".
                return if (women != null) "$men / ${i.i0(women)} lb" else "$men lb"
            }

        // The parenthesized qualifiers: the movement's detail, plus the load.
        val qualifiers: String?
            get() {
                // The detail comes before the load, and null parts are dropped rather than left as
                // blank slots.
                val parts = listOfNotNull(detail, loadText)
                return if (parts.isEmpty()) null else parts.joinToString(" \u00b7 ")
            }

        // The full line for this movement as it appears in the prescription.
        val prescriptionLine: String
            get() {
                val base: String
                // A movement with only a distance puts the name first, as "Row 500 m". Otherwise
                // the quantity leads and any distance trails the name. distance is non-null in
                // this branch because of the check above.
                val standaloneDistance = scheme.isNullOrEmpty() && reps == null && distance != null
                if (standaloneDistance) {
                    base = "$name ${distance!!}"
                } else {
                    // Here quantity is the scheme or reps, never the distance, so the distance is
                    // appended only once.
                    var s = listOfNotNull(quantity, name).joinToString(" ")
                    if (distance != null) s += " $distance"
                    base = s
                }
                qualifiers?.let { return "$base ($it)" }
                return base
            }
    }

    /** How a workout is structured: its kind plus rounds, minutes or free text. */
    @Serializable
    data class Format(val kind: String, val rounds: Int? = null, val minutes: Int? = null, val text: String? = null)

    // Number of rounds the format prescribes; null when open-ended.
    val fixedRounds: Int?
        get() = when (format.kind) {
            "forTime", "forLoad" -> 1
            "emom" -> format.minutes
            "roundsForTime", "roundsForReps" -> format.rounds
            else -> null
        }

    /**
     * roundsForTime is scored by time, not by rounds. Unknown format kinds also default to Time.
     */
    val score: Score
        get() = scoredBy ?: when (format.kind) {
            "forTime" -> Score.Time
            "amrap", "emom" -> Score.RoundsAndReps
            "roundsForTime" -> Score.Time
            "roundsForReps" -> Score.Reps
            "forLoad" -> Score.Load
            else -> Score.Time
        }

    /**
     * These strings match the Score SerialName values, so a stored score name and a serialized
     * Score agree.
     */
    val scoreName: String
        get() = when (score) {
            Score.Reps -> "reps"
            Score.Load -> "load"
            Score.RoundsAndReps -> "roundsAndReps"
            Score.Time -> "time"
        }

    val scoreSummary: String
        get() = when (score) {
            Score.Time -> "Score your time"
            Score.RoundsAndReps -> "Score rounds + reps"
            Score.Reps -> "Score total reps"
            Score.Load -> "Score your heaviest load"
        }

    // The noun to show for the recorded score.
    val scoreNoun: String
        get() = when (score) {
            Score.Reps -> "Total reps"
            Score.Load -> "Your heaviest load"
            Score.RoundsAndReps -> "Rounds + reps"
            Score.Time -> "Your time"
        }

    /**
     * A single round of roundsForReps reads "For max reps" rather than "1 rounds". Unknown kinds
     * show the free text, or an empty string.
     */
    val formatSummary: String
        get() = when (format.kind) {
            "roundsForTime" -> "${format.rounds} rounds for time"
            "roundsForReps" -> if (format.rounds == 1) "For max reps" else "${format.rounds} rounds for max reps"
            "amrap" -> "${format.minutes}-min AMRAP"
            "emom" -> "${format.minutes}-min EMOM"
            "forTime" -> "For time"
            "forLoad" -> "For load"
            else -> format.text ?: ""
        }

    val movementSummary: String
        get() {
            // Duplicates are dropped case-insensitively, keeping the first spelling and order;
            // "Pull-ups, pull-ups" gives "Pull-ups".
            val seen = mutableSetOf<String>()
            return movements.map { it.name }.filter { seen.add(it.lowercase(Locale.ROOT)) }.joinToString(", ")
        }

    /** The notes, plus the pood explanation when any movement detail mentions pood. */
    val displayNotes: List<String>
        get() = if (movements.any { it.detail?.contains("pood") == true }) notes + POOD_NOTE else notes

    /** Full prescription text, one line per entry. */
    val prescriptionText: String
        get() {
            val lines = mutableListOf("$name \u00b7 $formatSummary")
            for (m in movements) {
                // The section title goes directly above the first movement of its section.
                m.part?.let { lines.add(it) }
                lines.add(m.prescriptionLine)
            }
            // Notes come after all movements, and the honoree line is always last.
            lines.addAll(displayNotes)
            honoree?.let { lines.add("In honor of $it.") }
            return lines.joinToString("\n")
        }

    /** Reps in one round: movements without their own rounds, or all movements if none; at least 1. */
    val repsPerRound: Int
        get() {
            // Movements with their own rounds are left out unless every movement has them. A
            // movement with no reps counts as 1. For example, 21-15-9 thrusters plus 21-15-9
            // pull-ups gives 90, and an empty list gives 1.
            val fixed = movements.filter { it.rounds == null }
            val stages = if (fixed.isNotEmpty()) fixed else movements
            return max(1, stages.sumOf { it.totalReps ?: 1 })
        }

    companion object {
        const val POOD_NOTE =
            "Pood is the traditional kettlebell weight: 1 pood = 16 kg (35 lb), 1.5 pood = 24 kg (53 lb), " +
                    "2 pood = 32 kg (70 lb). Where two are given, the first is men's and the second women's."
    }

    /** True when the query appears in the name, honoree, format, kind, aliases or movement names. */
    fun matches(query: String): Boolean {
        val q = query.trim()
        if (q.isEmpty()) return true
        // Fields are joined with spaces, so a query can match across two fields. The match
        // ignores case.
        val haystack = (listOf(name, honoree ?: "", formatSummary, kind.label) + aliases +
                movements.map { it.name }).joinToString(" ")
        return haystack.contains(q, ignoreCase = true)
    }

    /** True when the query appears in the name, honoree or an alias. */
    fun matchesName(query: String): Boolean {
        val q = query.trim()
        // Unlike matches, an empty query matches nothing here.
        if (q.isEmpty()) return false
        return (listOf(name, honoree ?: "") + aliases)
            .any { it.isNotEmpty() && it.contains(q, ignoreCase = true) }
    }

    /** Key for this workout's metric; the scaled version gets its own key. */
    fun metricKey(version: HeroWODVersion): String {
        // Only Hero workouts use "hero"; Girl and Notable share "wod". Any version other than Rx
        // gets the ".scaled" key, so slug "abc" yields "hero.abc" or "hero.abc.scaled".
        val series = if (kind == Kind.Hero) "hero" else "wod"
        return if (version == HeroWODVersion.Rx) "$series.$slug" else "$series.$slug.scaled"
    }

    /** Reference to this workout with its score noun. */
    fun ref(): HeroRef = HeroRef(slug, name, scoreNoun)
}
