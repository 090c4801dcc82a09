package com.ralnodor.app.feature.program.plans

import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.data.payload.WorkoutPayload
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WorkoutPlan(
    val slug: String,
    val name: String,
    val tagline: String,
    val about: String,
    val focus: Focus,
    val level: String,
    val startWeekday: Int,
    val coach: Coach,
    val cover: Cover,
    val comingSoonPrice: String? = null,
    val weeks: List<Week>,
    val passEligible: Boolean = false,
    val sendable: Boolean = true,
    val priceCents: Int? = null,
    val free: Boolean = false,
    val findsMaxes: List<String> = emptyList(),
) {
    companion object {
        /** Prefix of every plan's store product id. */
        const val PRODUCT_PREFIX = "com.example.ralnodor.plan."

        /** Maps a calendar-style weekday (1 = Sunday … 7 = Saturday) to a [DayOfWeek]. */
        private fun dayOfWeek(weekday: Int): DayOfWeek =
            if (weekday == 1) DayOfWeek.SUNDAY else DayOfWeek.of(weekday - 1)

        /** Whether [plan] needs a max for [lift]: not when the plan finds that max itself. */
        @JvmStatic fun isMaxNeeded(plan: WorkoutPlan, lift: String): Boolean = !plan.findsMaxes.contains(lift)

        /** A week's days in offset order. */
        fun weekDaysSequence(week: Week): Sequence<Day> = week.days.sortedBy { it.offset }.asSequence()

        /** The lifts a day loads from a max, in the order they appear. */
        fun dayNeededMaxesSequence(day: Day): Sequence<String> {
            val payload = day.payload
            // Legacy days read warmup lines too, since Day.lines puts warmup first.
            return if (payload == null) {
                day.lines.asSequence()
                    .filter { it.percent != null || it.setPercents.isNotEmpty() }
                    .map { it.exercise }
            } else {
                // Payload items come first in their order, then the mapped block lines. The
                // distinct step keeps each lift where it first appears.
                payload.items.asSequence()
                    .filter { it.weightPercent != null }
                    .sortedBy { it.order }
                    .filter { it.exerciseName.isNotBlank() }
                    .map { it.exerciseName }
                    .plus(
                        WorkoutPlanMapper.toPlanBlocks(payload).asSequence()
                            .flatMap { it.lines.asSequence() }
                            .filter { it.percent != null || it.setPercents.isNotEmpty() }
                            .map { it.exercise }
                    )
            }
        }
    }

    /**
     * Weeks and days are numbered from 1, by position after sorting on offset rather than by the
     * offset itself. The date adds 7 days per earlier week, so week 2 at offset 2 falls 9 days
     * after start.
     */
    fun schedule(start: LocalDate): List<GymNavTarget> = weeks.flatMapIndexed { w, week ->
        week.days.sortedBy { it.offset }.mapIndexed { index, day ->
            GymNavTarget(w + 1, index + 1, start.plusDays((day.offset + w * 7).toLong()), day)
        }
    }

    val workoutCount: Int get() = weeks.sumOf { it.days.size }
    /**
     * This is the largest week, not an average, and it is 0 when there are no weeks.
     */
    val daysPerWeek: Int get() = weeks.maxOfOrNull { it.days.size } ?: 0
    val weekCount: Int get() = weeks.size

    /** "1 day a week" / "3 days a week". */
    val daysText: String get() = if (daysPerWeek == 1) "1 day a week" else "$daysPerWeek days a week"

    /** "1 week" / "6 weeks". */
    val weeksText: String get() = if (weekCount == 1) "1 week" else "$weekCount weeks"

    /**
     * For example, slug "full-body" yields PRODUCT_PREFIX + "full_body".
     */
    val productId: String get() = PRODUCT_PREFIX + slug.replace("-", "_")

    /** The weekday the plan starts on, from [startWeekday] (1 = Sunday). */
    private val startDayOfWeek: DayOfWeek get() = dayOfWeek(startWeekday)

    val startWeekdayName: String get() = startDayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())

    /** True when [on] falls on the plan's start weekday. */
    fun canStart(on: LocalDate): Boolean = on.dayOfWeek == startDayOfWeek

    /** The last scheduled workout date when started on [start], or null when the plan has no workouts. */
    fun endDate(start: LocalDate): LocalDate? = schedule(start).lastOrNull()?.date

    /** The next [count] dates this plan can be started on, beginning with [from] when it already lands on its start weekday. */
    fun startDates(from: LocalDate = LocalDate.now(), count: Int = 8): List<LocalDate> {
        // DayOfWeek.value runs 1 = Monday to 7 = Sunday, and the +7 keeps the difference
        // non-negative. For a Sunday start from a Wednesday, (7 - 3 + 7) % 7 = 4 days ahead; on
        // the start weekday itself it adds 0.
        val first = from.plusDays(((startDayOfWeek.value - from.dayOfWeek.value + 7) % 7).toLong())
        return (0 until count).map { first.plusWeeks(it.toLong()) }
    }

    /** Short weekday name for a day, derived from its offset off the plan's start weekday. */
    fun weekdayShortName(day: Day): String {
        // The index is 0 = Sunday, so the result wraps within 0..6 for offsets of zero or more.
        // With startWeekday 2 (Monday) and offset 6, (1 + 6) % 7 = 0 gives Sunday.
        val startIndex = startWeekday - 1
        val weekdayIndex = (startIndex + day.offset) % 7
        val dayOfWeek = dayOfWeek(weekdayIndex + 1)
        return dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
    }

    /** Lifts the plan's workouts load from a max, deduped, leaving out the ones the plan finds itself. */
    val neededMaxes: List<String>
        get() = weeks
            .asSequence()
            .flatMap { week -> weekDaysSequence(week) }
            .flatMap { day -> dayNeededMaxesSequence(day) }
            .distinct()
            .filter { !findsMaxes.contains(it) }
            .toList()

    val isComingSoon: Boolean
        get() = comingSoonPrice != null

    /**
     * Free plans and coming-soon plans are never for sale.
     */
    val isForSale: Boolean
        get() = !isComingSoon && !free

    /**
     * A free plan is never pass eligible, whatever passEligible says.
     */
    val isPassEligible: Boolean
        get() = passEligible && !free

    /**
     * Name parts split on single spaces with empty ones dropped, so "Ana Maria Lopez" gives "AM"
     * and a blank name gives "".
     */
    @Serializable
    data class Coach(val name: String, val credential: String = "") {
        /** Up to two upper-case initials from the coach's name. */
        val initials: String
            get() = name.split(" ")
                .filter { it.isNotEmpty() }
                .take(2)
                .map { it.first().toString() }
                .joinToString("")
                .uppercase()
    }

    @Serializable
    data class Cover(val ground: Long, val ink: Long, val accent: Long, val figure: String)

    @Serializable
    enum class Focus(val title: String) {
        /**
         * These serial names are the stored values, and Conditioning displays as "Engine".
         */
        @SerialName("strength") Strength("Strength"),
        @SerialName("jump") Jump("Jump"),
        @SerialName("speed") Speed("Speed"),
        @SerialName("olympic") Olympic("Olympic"),
        @SerialName("conditioning") Conditioning("Engine"),
        @SerialName("muscle") Muscle("Muscle"),
        @SerialName("skills") Skills("Skills")
    }

    @Serializable
    data class Week(val label: String = "", val load: Double = 0.60, val days: List<Day>)

    @Serializable
    data class Day(val offset: Int, val title: String, val notes: String = "", val warmup: List<Line> = emptyList(), val blocks: List<Block> = emptyList(), val payload: WorkoutPayload? = null) {
        /** The blocks the day actually shows: the structured payload mapped through WorkoutPlanMapper, else the legacy blocks. */
        val displayBlocks: List<Block>
            get() = payload?.let(WorkoutPlanMapper::toPlanBlocks) ?: blocks

        /**
         * This reads only the legacy blocks, never the payload.
         */
        val lines: List<Line> get() = warmup + blocks.flatMap { it.lines }
    }

    @Serializable
    data class Block(val name: String = "", val score: BlockScoreKind? = null, val brief: String = "", val lines: List<Line>)

    @Serializable
    data class Line(
        val exercise: String,
        val section: String = "main",
        val sets: Int,
        val reps: Int,
        val percent: Double? = null,
        val seconds: Int? = null,
        val notes: String = "",
        val rest: Int? = null,
        val setReps: List<Int> = emptyList(),
        val setPercents: List<Double> = emptyList(),
        val distance: String = "",
        val bracket: String = "",
        val repsTop: Int? = null,
        val weightText: String = ""
    ) {
        /**
         * The first match wins, in this order: timed, rep range, distance, per-set reps, percent,
         * weight text. For example, setReps [5, 5, 5] with setPercents [70, 75, 80] gives "3 × 5 @
         * 70–80%".
         */
        val summary: String
            get() = when {
                seconds != null -> "$sets × ${seconds}s"
                // A rep range only shows when repsTop is above reps; otherwise later branches
                // apply.
                repsTop != null && repsTop > reps -> {
                    val base = "$sets × ${reps}–$repsTop"
                    val pct = percent
                    when {
                        pct != null -> "$base @ ${pct.fmt()}%"
                        weightText.isNotEmpty() -> "$base @ $weightText"
                        else -> base
                    }
                }
                distance.isNotEmpty() -> if (sets > 1) "$sets × $distance" else distance
                setReps.isNotEmpty() -> {
                    // A per-set rep count of -1 is shown as "max".
                    val labels = setReps.map { if (it == -1) "max" else it.toString() }
                    // When every set has the same label the sets count is used, otherwise the
                    // labels are joined, as in "5-3-1".
                    val base = if (labels.toSet().size == 1) "$sets × ${labels[0]}" else labels.joinToString("-")
                    val lo = setPercents.minOrNull()
                    val hi = setPercents.maxOrNull()
                    when {
                        lo != null && hi != null && lo == hi -> "$base @ ${lo.fmt()}%"
                        lo != null && hi != null -> "$base @ ${lo.fmt()}–${hi.fmt()}%"
                        else -> base
                    }
                }
                percent != null -> "$sets × $reps @ ${percent.fmt()}%"
                weightText.isNotEmpty() -> "$sets × $reps @ $weightText"
                else -> "$sets × $reps"
            }
    }
}

/** Whole numbers without decimals, others with one decimal; "0" for infinite or NaN. */
private fun Double.fmt(): String = when {
    isInfinite() || isNaN() -> "0"
    // The 1E15 bound keeps toLong exact, so 72.0 prints "72" while 72.5 prints "72.5".
    this == floor(this) && abs(this) < 1E15 -> toLong().toString()
    else -> String.format(Locale.US, "%.1f", this)
}
