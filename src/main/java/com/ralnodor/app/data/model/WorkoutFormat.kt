/*
 * Derives labels, per-set targets, logged-set records and block/superset ordering from stored
 * workout and workout-item entities. These entities keep parallel lists and a JSON string rather
 * than nested objects. Blocks live in three index-aligned lists on the workout. Block scores are a
 * JSON object keyed by block id, parsed again on each read and rewritten with sorted keys on each
 * write. Per-set values come from planned per-set lists with fallback to the item's single
 * reps/weight fields; a logged weight of -1 marks a bodyweight set and planned reps of -1 mean
 * "max". buildStructure fixes the row order that flattenGroups, buildBlockGroups,
 * getUnassignedItems and groupLabeled all build on.
 */
package com.ralnodor.app.data.model

import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import app.data2.WorkoutFull
import app.data2.WorkoutItemFull
import java.net.URI
import java.time.LocalDate
import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Checked after lowercasing in usesSupportedUnit, so "KG" also counts; getEstimated1RM returns
 * null for any other unit.
 */
val WEIGHT_UNITS = setOf("lb", "kg")
val UNIT_LABELS = listOf("cal" to "Calories", "watts" to "Watts", "m" to "Meters")

/** Matches single-arm / single-leg exercise names ("single arm", "1-leg", "SA", "SL"). */
val SINGLE_SIDE_REGEX = Regex("\\b(single|one|1)[- ]?(arm|leg)|\\b(sa|sl)\\b", RegexOption.IGNORE_CASE)

/**
 * ignoreUnknownKeys lets stored score entries that carry extra fields still decode into
 * BlockScore.
 */
private val json = Json { ignoreUnknownKeys = true }

// ── Computed properties ──

val WorkoutEntity.localDate: LocalDate get() = LocalDate.ofEpochDay(date)

/**
 * The block count comes from blockIDStrings alone; a shorter names or kinds list gives "" for the
 * name and a null raw value for the score kind at the missing indices.
 */
val WorkoutEntity.blocks: List<WorkoutBlock>
    get() {
        return blockIDStrings.mapIndexed { i, id ->
            WorkoutBlock(
                blockId = id,
                name = blockNames.getOrElse(i) { "" },
                scoreKind = BlockScoreKind.fromRaw(blockScoreKinds.getOrNull(i))
            )
        }
    }

val WorkoutEntity.blockScores: Map<String, BlockScore>
    get() {
        if (blockScoresJSON.isBlank()) return emptyMap()
        // Unreadable JSON reads as no scores, so the next withBlockScore writes only the new
        // entry. An entry this version can't decode is skipped here and kept by withBlockScore.
        return try {
            json.parseToJsonElement(blockScoresJSON).jsonObject.mapNotNull { (id, entry) ->
                runCatching { id to json.decodeFromJsonElement(BlockScore.serializer(), entry) }.getOrNull()
            }.toMap()
        } catch (_: Throwable) { emptyMap() }
    }

/**
 * All three lists are written from the same list of blocks, so they stay index-aligned; a null
 * score kind is stored as "" to keep the kinds list full length.
 */
fun WorkoutEntity.withBlocks(blocks: List<WorkoutBlock>): WorkoutEntity =
    copy(
        blockIDStrings = blocks.map { it.blockId },
        blockNames = blocks.map { it.name },
        blockScoreKinds = blocks.map { it.scoreKind?.raw ?: "" }
    )

fun WorkoutEntity.getBlockScore(blockId: String): BlockScore? = blockScores[blockId]

/**
 * Edits the raw JsonObject rather than blockScores, so entries that fail to decode are carried
 * through. A null score removes the entry. Sorting the keys makes the same scores always encode to
 * the same string. An empty map is stored as "", which blockScores reads as no scores.
 */
fun WorkoutEntity.withBlockScore(score: BlockScore?, blockId: String): WorkoutEntity {
    val current = (runCatching { json.parseToJsonElement(blockScoresJSON).jsonObject }.getOrNull() ?: emptyMap()).toMutableMap()
    if (score == null) current.remove(blockId) else current[blockId] = json.encodeToJsonElement(BlockScore.serializer(), score)
    val encoded = if (current.isEmpty()) "" else
        json.encodeToString(JsonObject.serializer(), JsonObject(current.toSortedMap()))
    return copy(blockScoresJSON = encoded, updatedAt = System.currentTimeMillis())
}

fun WorkoutEntity.getBlockTitle(block: WorkoutBlock): String {
    val trimmed = block.name.trim()
    return trimmed.ifEmpty {
        // A block id not found in blocks gives -1, coerced to 0, so an unnamed unknown block is
        // titled "Block 1"; an unnamed third block is titled "Block 3".
        val index = blocks.indexOfFirst { it.blockId == block.blockId }.coerceAtLeast(0)
        "Block ${index + 1}"
    }
}

/** Wall-clock workout duration in millis. Null without a start. For an in-progress
 *  workout, this is live elapsed time while recently active; stale workouts stay
 *  unknown instead of accruing forever. */
fun WorkoutEntity.getDurationMillis(now: Long = System.currentTimeMillis()): Long? {
    val start = startedAt ?: return null
    val end = finishedAt
    if (end != null) return maxOf(0L, end - start)
    // Once an unfinished workout goes stale, its duration is unknown rather than still growing.
    if (!isRecentlyActive(now)) return null
    return maxOf(0L, now - start)
}

fun WorkoutEntity.isRecentlyActive(now: Long = System.currentTimeMillis()): Boolean {
    val last = lastLoggedAt ?: startedAt ?: return false
    // The window is 3 hours (10,800,000 ms) from the last log, or from the start if nothing was
    // logged; with neither timestamp the workout is not active.
    return now - last <= 3 * 60 * 60_000L
}

/**
 * Minutes are truncated and negatives show as "0 min"; 125 minutes gives "2h 5m" and 60 gives "1h
 * 0m".
 */
fun formatDuration(millis: Long): String {
    val minutes = (millis / 60_000).toInt()
    if (minutes < 60) return "${maxOf(minutes, 0)} min"
    return "${minutes / 60}h ${minutes % 60}m"
}

/**
 * Any unrecognised stored value falls back to Reps, as getWeightMode falls back to Weighted.
 */
fun WorkoutItemEntity.getRepsMode(): RepsMode =
    RepsMode.entries.firstOrNull { it.raw == repsMode } ?: RepsMode.Reps

fun WorkoutItemEntity.getWeightMode(): WeightMode =
    WeightMode.entries.firstOrNull { it.raw == weightMode } ?: WeightMode.Weighted

fun WorkoutItemEntity.getPercentageLabel(): String? {
    if (weightMode != WeightMode.Percentage.raw) return null
    // With planned per-set loads the label becomes a range across sets; otherwise it uses the
    // single positive weightPercent.
    if (hasPlannedTargets) return getPercentageRangeLabel()
    return weightPercent?.takeIf { it > 0 }?.let { "${it.formattedForCalendar()}%" }
}

fun WorkoutItemEntity.getPercentageRangeLabel(): String? {
    // Covers at least one set even when sets is 0; planned percents 70, 75, 80 give "70–80%",
    // equal values give one number, and no values give null.
    val values = (0 until maxOf(sets, 1)).mapNotNull { getPlannedPercentLoad(it) }
    val low = values.minOrNull() ?: return null
    val high = values.maxOrNull() ?: return null
    return if (low == high) "${low.formattedForCalendar()}%"
    else "${low.formattedForCalendar()}–${high.formattedForCalendar()}%"
}

fun WorkoutItemEntity.getRepsSummary(): String? {
    if (getRepsMode() != RepsMode.Reps) return null
    val totalSets = maxOf(sets, completedWeights.size, completedReps.size, 1)
    val hasRange = repsRange != null
    // A set counts as logged when it has positive completed reps, or, when no rep range applies, a
    // positive or bodyweight (-1) load.
    val loggedSets = (0 until totalSets).filter { setIndex ->
        if (getCompletedReps(setIndex) != null) true
        else !hasRange && hasCompletedLoad(setIndex)
    }
    if (loggedSets.isEmpty()) return null

    val weightNote = if (isWeighted) {
        // The note is added only when every logged set recorded -1, that is, bodyweight.
        if (loggedSets.all { completedWeights.getOrNull(it) == -1.0 }) " · no weight" else ""
    } else ""
    val values = loggedSets.map { getCompletedOrPlannedReps(it) }.mapNotNull { it }
    // Reps per set are listed only when every logged set has a value: 5, 5, 5 gives "3×5" and 5,
    // 5, 3 gives "3 sets · 5, 5, 3"; otherwise only the set count is shown.
    if (values.size == loggedSets.size && values.isNotEmpty()) {
        val first = values.first()
        if (values.any { it != first }) return "${loggedSets.size} sets · ${values.joinToString(", ")}$weightNote"
        return "${loggedSets.size}×$first$weightNote"
    }
    return "${if (loggedSets.size == 1) "1 set" else "${loggedSets.size} sets"}$weightNote"
}

val WorkoutItemEntity.targetLabel: String?
    get() {
        // Planned per-set reps are joined with dashes, -1 showing as "max" and a missing value as
        // "-", for example "5-3-1 @ 70–80%"; more than six sets collapse to "N sets".
        if (hasPlannedTargets && getRepsMode() == RepsMode.Reps) {
            val parts = (0 until maxOf(sets, 1)).map {
                val r = getPlannedReps(it)
                r?.let { rr -> if (rr == -1) "max" else "$rr" } ?: "-"
            }
            val reps = if (parts.size <= 6) parts.joinToString("-") else "$setsText sets"
            val suffix = getPercentageLabel()?.let { " @ $it" } ?: ""
            return reps + suffix
        }
        val suffix = getPercentageLabel()
        return when {
            hasTargets && suffix != null -> "$setsAndRepsLabel @ $suffix"
            hasTargets -> setsAndRepsLabel
            else -> suffix
        }
    }

val WorkoutItemEntity.repsLabel: String
    get() = repsRangeText ?: if (reps > 0) "$reps" else "-"

val WorkoutItemEntity.setsAndRepsLabel: String
    get() = when (getRepsMode()) {
        RepsMode.Time -> "${setsText}×$durationLabel"
        RepsMode.Reps -> {
            // A reps item with sets but no reps reads "3 sets"; otherwise "3×10" or, with a range,
            // "3×8–12".
            if (sets > 0 && reps <= 0) "${if (sets == 1) "1 set" else "$sets sets"}"
            else "${setsText}×$repsLabel"
        }
    }

val WorkoutItemEntity.repsRange: IntRange?
    get() {
        val top = repsTop ?: return null
        // A range applies only in reps mode with reps above 0, repsTop strictly above reps and no
        // planned per-set targets: reps 8 with top 12 gives 8..12, and top 8 gives null.
        if (getRepsMode() != RepsMode.Reps || reps <= 0 || top <= reps || hasPlannedTargets) return null
        return reps..top
    }

val WorkoutItemEntity.repsRangeText: String?
    get() = repsRange?.let { "${it.first}–${it.last}" }

val WorkoutItemEntity.isWeighted: Boolean
    get() = getWeightMode() == WeightMode.Weighted || getWeightMode() == WeightMode.Percentage

val WorkoutItemEntity.durationLabel: String
    get() = durationSeconds?.let { "${it}s" } ?: "-s"

val WorkoutItemEntity.setsText: String
    get() = if (sets > 0) "$sets" else "-"

val WorkoutItemEntity.setsLabel: String
    get() = if (sets == 1) "1 set" else "$setsText sets"

fun WorkoutItemEntity.getSetTarget(setIndex: Int): String? {
    val reps = if (getRepsMode() == RepsMode.Reps) {
        // A rep range takes the place of per-set reps, so every set shows the same range.
        repsRangeText ?: getPlannedReps(setIndex)?.let { if (it == -1) "max" else "$it" }
    } else null
    // A percent load takes priority over an absolute weight; each getter checks for its own weight
    // mode, so at most one of them returns a value.
    val load = getPlannedPercentLoad(setIndex)?.let { "${it.formattedForCalendar()}%" }
        ?: getPlannedWeight(setIndex)?.let { "${it.formattedForCalendar()} $weightUnit" }
    return when {
        reps != null && load != null -> "$reps @ $load"
        reps != null -> reps
        else -> load
    }
}

val WorkoutItemEntity.hasPlannedTargets: Boolean
    get() = plannedSetReps.any { it != 0 } || plannedSetLoads.any { it > 0 }

val WorkoutItemEntity.hasTargets: Boolean
    get() = when (getRepsMode()) {
        RepsMode.Time -> sets > 0 || durationSeconds != null
        RepsMode.Reps -> sets > 0 || reps > 0 || hasPlannedTargets
    }

val WorkoutItemEntity.isDone: Boolean get() = isCompleted || isSkipped
val WorkoutItemEntity.isSkippedOnly: Boolean get() = isSkipped && !isCompleted

fun WorkoutItemEntity.getCompletedReps(setIndex: Int): Int? =
    completedReps.getOrNull(setIndex)?.takeIf { it > 0 }

fun WorkoutItemEntity.getCompletedLoad(setIndex: Int): Double? =
    completedWeights.getOrNull(setIndex)?.takeIf { it > 0 }

fun WorkoutItemEntity.hasCompletedLoad(setIndex: Int): Boolean =
    completedWeights.getOrNull(setIndex)?.let { it > 0 || it == -1.0 } == true

fun WorkoutItemEntity.getEachSideLoads(setIndex: Int): Pair<Double?, Double?>? {
    if (!logsEachSide) return null
    val l = completedLeftWeights.getOrNull(setIndex)?.takeIf { it > 0 }
    val r = completedRightWeights.getOrNull(setIndex)?.takeIf { it > 0 }
    // One side may still be null when only the other side was logged.
    if (l == null && r == null) return null
    return Pair(l, r)
}

val WorkoutItemEntity.isBodyweightReps: Boolean
    get() {
        if (isWeighted || getRepsMode() != RepsMode.Reps) return false
        // Every planned set, and at least one, must have positive reps; a -1 "max" set makes the
        // item not count as bodyweight reps.
        return (0 until maxOf(sets, 1)).all { (getPlannedReps(it) ?: 0) > 0 }
    }

fun WorkoutItemEntity.getEffectiveLoad(setIndex: Int, gender: RxGender?): Double? {
    if (getWeightMode() != WeightMode.Weighted) return null
    // A positive planned per-set load comes first, then the women's weight only when the gender is
    // Women, then the general weight.
    plannedSetLoads.getOrNull(setIndex)?.takeIf { it > 0 }?.let { return it }
    if (gender == RxGender.Women) weightWomen?.takeIf { it > 0 }?.let { return it }
    return weight?.takeIf { it > 0 }
}

fun WorkoutItemEntity.getPlannedPercentLoad(setIndex: Int): Double? {
    if (getWeightMode() != WeightMode.Percentage) return null
    plannedSetLoads.getOrNull(setIndex)?.takeIf { it > 0 }?.let { return it }
    return weightPercent?.takeIf { it > 0 }
}

fun WorkoutItemEntity.getPlannedWeight(setIndex: Int): Double? {
    if (getWeightMode() != WeightMode.Weighted) return null
    return plannedSetLoads.getOrNull(setIndex)?.takeIf { it > 0 } ?: weight?.takeIf { it > 0 }
}

fun WorkoutItemEntity.getPlannedReps(setIndex: Int): Int? {
    if (repsRange != null) return null
    // A planned value of 0 means unset and falls back to reps; -1 is returned as is, so callers
    // decide what "max" means.
    return plannedSetReps.getOrNull(setIndex)?.takeIf { it != 0 } ?: reps.takeIf { it > 0 }
}

fun WorkoutItemEntity.getCompletedOrPlannedReps(setIndex: Int): Int? =
    getCompletedReps(setIndex) ?: getPlannedReps(setIndex)?.takeIf { it > 0 }

val WorkoutItemEntity.maxLoad: Double?
    get() = buildSetRecords().mapNotNull { it.weight }.maxOrNull()

fun WorkoutItemEntity.getEstimated1RM(): Double? {
    if (!usesSupportedUnit) return null
    return (0 until maxOf(sets, 1)).mapNotNull { idx ->
        val load = getCompletedLoad(idx) ?: return@mapNotNull null
        val reps = getCompletedOrPlannedReps(idx) ?: return@mapNotNull null
        // Load is multiplied by (1 + reps/30): 100 kg for 5 reps gives about 116.7, and one rep
        // returns the load unchanged. Only positive completed loads count, so bodyweight sets are
        // left out.
        if (reps == 1) load else load * (1.0 + reps.toDouble() / 30.0)
    }.maxOrNull()
}

val WorkoutItemEntity.countCompletedSets: Int
    get() {
        val hasRange = repsRange != null
        // Unweighted items without a range count all their sets, at least one, whether or not
        // anything was logged.
        if (!isWeighted && !hasRange) return maxOf(sets, 1)
        val total = maxOf(sets, completedWeights.size, completedReps.size, 1)
        return (0 until total).count { setIndex ->
            if (hasRange) getCompletedReps(setIndex) != null && (!isWeighted || hasCompletedLoad(setIndex))
            else hasCompletedLoad(setIndex)
        }
    }

val WorkoutItemEntity.usesSupportedUnit: Boolean
    get() = WEIGHT_UNITS.contains(weightUnit.lowercase())

val WorkoutItemEntity.workoutSection: WorkoutSection
    get() = WorkoutSection.entries.firstOrNull { it.raw == section } ?: WorkoutSection.Main

val WorkoutItemFull.exerciseName: String
    get() = exercise?.name ?: item.exerciseNameSnapshot ?: "Exercise"

val WorkoutItemFull.videoUrl: String?
    get() {
        // The item's own video link is tried before the exercise's.
        return normalizeVideoUrl(item.videoURLString)
            ?: normalizeVideoUrl(exercise?.videoURLString)
    }

// ── Helpers ──

fun normalizeVideoUrl(urlString: String?): String? {
    val raw = urlString?.trim()?.ifEmpty { null } ?: return null
    val normalized = if (raw.lowercase().startsWith("http")) raw else "https://$raw"
    val uri = try { URI(normalized) } catch (_: Throwable) { return null }
    val scheme = uri.scheme?.lowercase()
    if (scheme != "http" && scheme != "https") return null
    // A string that parses but has no host, such as a scheme with only a path, returns null; on
    // success the adjusted string is returned, not the URI.
    if (uri.host.isNullOrEmpty()) return null
    return normalized
}

private fun Double.formattedForCalendar(): String {
    // Whole numbers print without decimals (100.0 gives "100"), and the 1e15 bound keeps the Long
    // conversion in range. Other values get one decimal in US format (72.25 gives "72.3" or "72.2"
    // depending on rounding), and NaN or infinity print "0".
    return if (isInfinite() || isNaN()) "0"
    else if (this == kotlin.math.floor(this) && kotlin.math.abs(this) < 1e15) {
        this.toLong().toString()
    } else String.format(Locale.US, "%.1f", this)
}

fun formatLoadForGender(primary: Double?, secondary: Double?, unit: String, gender: RxGender?): String? {
    val p = primary?.takeIf { it > 0 }
    val s = secondary?.takeIf { it > 0 }
    return when {
        // With both loads, Women gets the secondary, Men the primary, and a null gender both: 135
        // and 95 in lb give "135/95 lb".
        p != null && s != null && gender != RxGender.Men -> {
            if (gender == RxGender.Women) "${s.formattedForCalendar()} $unit"
            else "${p.formattedForCalendar()}/${s.formattedForCalendar()} $unit"
        }
        p != null -> "${p.formattedForCalendar()} $unit"
        else -> null
    }
}

private fun WorkoutItemEntity.formatLoadSummary(prefix: String, values: List<Double>): String =
    "$prefix ${values.joinToString(", ") { it.formattedForCalendar() }} $weightUnit"

// ── Grouping ──

val WorkoutFull.emptySetWarning: String?
    get() {
        // Grouped main items reach this check only through buildStructure, so an item whose
        // groupID matches no superset group is not counted.
        val noSets = (getWarmupItems() + flattenGroups()).filter { it.item.sets < 1 }
        if (noSets.isEmpty()) return null
        val first = noSets.first()
        return when {
            noSets.size == 1 -> "${first.exerciseName} has no sets, so members will have nothing to log on it."
            else -> "${noSets.size} exercises have no sets, so members will have nothing to log on them: ${noSets.joinToString(", ") { it.exerciseName }}."
        }
    }

fun WorkoutFull.flattenGroups(): ArrayList<WorkoutItemFull> {
    val result = ArrayList<WorkoutItemFull>()
    for (item in buildStructure()) {
        when (item) {
            is StandaloneItem -> result.add(item.item)
            is GroupItem -> result.addAll(item.items)
        }
    }
    return result
}

fun WorkoutFull.isMainWorkoutComplete(): Boolean {
    val blockedGroupIds = supersetGroups.map { it.id }.toSet()
    var hasWork = false
    for (item in items) {
        if (item.item.workoutSection != WorkoutSection.Main) continue
        // Items pointing at a group that is not in supersetGroups are skipped rather than counted
        // as unfinished.
        if (item.item.groupID != null && item.item.groupID !in blockedGroupIds) continue
        if (item.item.isCompleted) { hasWork = true; continue }
        if (item.item.isSkipped) continue
        return false
    }
    // At least one completed item is required, so an empty main section or one where every item
    // was skipped is not complete.
    return hasWork
}

fun WorkoutFull.buildBlockGroups(): List<BlockSection> {
    val blocks = workout.blocks
    if (blocks.isEmpty()) return emptyList()
    // Rows are grouped by label and matched to block ids; each block keeps its own order, and a
    // block with no matching rows gets an empty list.
    val mains = buildStructure()
        .filter { it.label != null }
        .groupBy { it.label!! }
    return blocks.map { block ->
        BlockSection(
            block = block,
            title = workout.getBlockTitle(block),
            rows = mains[block.blockId] ?: emptyList()
        )
    }
}

fun WorkoutFull.getUnassignedItems(): List<OrderedLabeled> {
    val knownIds = workout.blocks.map { it.blockId }.toSet()
    // These are the rows that buildBlockGroups leaves out: rows with no label, or with a label
    // that names no block.
    return buildStructure().filter { it.label == null || it.label !in knownIds }
}

fun WorkoutFull.getWarmupItems(): List<WorkoutItemFull> =
    items.filter { it.item.workoutSection == WorkoutSection.Warmup }.sortedBy { it.item.order }

fun WorkoutFull.buildStructure(): List<OrderedLabeled> {
    // Only Main items are used; warm-up items are handled by getWarmupItems.
    val mainItems = items.filter { it.item.workoutSection == WorkoutSection.Main }
    val structure = ArrayList<OrderedLabeled>()
    val membersByGroup = mainItems
        .filter { it.item.groupID != null }
        .groupBy { it.item.groupID!! }
    for (item in mainItems) {
        // Ungrouped items keep their order in items; grouped members are sorted by order inside
        // their group.
        if (item.item.groupID == null) structure.add(StandaloneItem(item))
    }
    for (group in supersetGroups) {
        structure.add(
            GroupItem(group, (membersByGroup[group.id] ?: emptyList()).sortedBy { it.item.order })
        )
    }
    // Rows whose label is null or names no block sort after all known blocks, with ties broken by
    // label. The sort is stable, so within one label the standalone items stay ahead of groups.
    val mainBlockOrder = workout.blocks.withIndex().associate { it.value.blockId to it.index }
    return structure.sortedWith(
        compareBy<OrderedLabeled> {
            mainBlockOrder[it.label] ?: Int.MAX_VALUE
        }.thenBy { it.label }
    )
}

/** Letter label (A, B, …) of a superset group among the non-hero groups, or "?" if it isn't one of them. */
fun WorkoutFull.groupLabeled(group: SupersetGroupEntity, isHero: (List<WorkoutItemFull>) -> Boolean): String {
    val labeledGroups = buildStructure().mapNotNull { labeled ->
        if (labeled is GroupItem && !isHero(labeled.items)) labeled.group else null
    }
    val index = labeledGroups.indexOfFirst { it.id == group.id }
    if (index < 0) return "?"
    // Letters wrap after 26 groups, so the 27th labeled group is again "A".
    return ('A' + index % 26).toString()
}

// ── Set records & stats ──

fun WorkoutItemEntity.buildSetRecords(): List<LoggedSet> {
    val out = ArrayList<LoggedSet>()
    // There is no minimum of one here, so an item with zero sets and empty logs yields no records.
    val count = maxOf(sets, completedReps.size, completedWeights.size)
    for (i in 0 until count) {
        val reps = getCompletedReps(i)
        val load = if (isWeighted) getCompletedLoad(i) else null
        val bodyweight = if (isWeighted) completedWeights.getOrNull(i) == -1.0 else false
        val eachSide = if (isWeighted) getEachSideLoads(i) else null
        // A set is recorded only if it has reps, a positive load or a bodyweight (-1) mark; for
        // unweighted items the load fields are always empty.
        if (reps != null || load != null || bodyweight) {
            out.add(LoggedSet(reps, load, eachSide?.first, eachSide?.second, bodyweight))
        }
    }
    return out
}

// ── Function forms of the properties above ──

/** [blocks] for callers that ask for it as a function. */
@JvmName("workoutBlocks")
fun WorkoutEntity.getBlocks(): List<WorkoutBlock> = blocks

/** [repsRange] for callers that ask for it as a function. */
@JvmName("itemRepsRange")
fun WorkoutItemEntity.getRepsRange(): IntRange? = repsRange

/** The workout's day ([localDate]) for callers that ask for it as a function. */
fun WorkoutEntity.getDate(): LocalDate = localDate

/** [workoutSection] for callers that ask for it as a function. */
fun WorkoutItemEntity.getSection(): WorkoutSection = workoutSection

/** [targetLabel] for callers that ask for it as a function. */
@JvmName("itemTargetLabel")
fun WorkoutItemEntity.getTargetLabel(): String? = targetLabel

/** [exerciseName] for callers that ask for it as a function. */
@JvmName("itemExerciseName")
fun WorkoutItemFull.getExerciseName(): String = exerciseName

/** [getExerciseName] for callers that pass the item as an argument. */
@JvmName("exerciseNameOf")
fun getExerciseName(full: WorkoutItemFull): String = full.getExerciseName()
