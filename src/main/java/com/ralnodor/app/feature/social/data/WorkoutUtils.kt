package com.ralnodor.app.feature.social.data

import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.data.model.RxWeights as GenderPreferences
import com.ralnodor.app.data.model.RxGender
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlin.math.floor

object WorkoutUtils {

    /** The scheduled day, or the creation day in the device's zone when none is set. */
    fun effectiveDate(of: PublishedWorkout): LocalDate =
        of.scheduledDay ?: of.created.atZone(ZoneId.systemDefault()).toLocalDate()

    /** Whether a workout's audience includes the given group — by `gymId` + group id (case-insensitive),
     *  falling back to matching the group's display name in `sentToGroups`. */
    fun appliesToGroup(group: GymGroup, workout: PublishedWorkout): Boolean {
        // A group in another gym never matches, even when its id or name matches.
        if (!workout.gymId.equals(group.gymId, ignoreCase = true)) return false
        // A non-matching id list falls through to the name check rather than rejecting.
        workout.audienceGroupIds?.let { ids ->
            if (ids.any { it.equals(group.id, ignoreCase = true) }) return true
        }
        // Unlike the id check, name matching is case-sensitive.
        return group.name in (workout.sentToGroups ?: emptyList())
    }

    /**
     * Blocks whose kind is null do not count.
     */
    fun hasBlocks(workout: PublishedWorkout): Boolean =
        workout.payload.blocks.orEmpty().any { it.kind != null }

    // ── Section building ──────────────────────────────────────────────────────

    /** Group a payload's items into ordered [Part] sections: warm-up, each block (its items routed
     *  by blockId, mapping supersetGroups → blocks), then any loose items. */
    fun buildSections(payload: WorkoutPayload): ArrayList<Part> {
        val items = payload.items.sortedBy { it.order }
        val warmIds = items.filter { it.section == "warmup" }
        val working = items.filter { it.section != "warmup" }
        val supersetToBlock = HashMap<String, String>()
        payload.supersetGroups.forEach { sg ->
            val b = sg.blockId ?: return@forEach
            // When group ids collide case-insensitively, the first group's block wins.
            supersetToBlock.putIfAbsent(sg.id.lowercase(), b)
        }
        // The block an item belongs to: through its superset group, else its own blockId.
        fun blockKey(item: WorkoutPayload.ItemPayload): String? {
            // A group id with no mapped block falls back to the item's own blockId.
            item.groupId?.let { gid -> supersetToBlock[gid.lowercase()]?.let { return it.lowercase() } }
            return item.blockId?.lowercase()
        }

        val sections = ArrayList<Part>()
        if (warmIds.isNotEmpty()) sections += Part("warmup", null, "Warm-up", warmIds)
        val blocks = payload.blocks.orEmpty().sortedBy { it.order }
        // Untitled blocks are numbered by sorted position, so the first block is "Block 1".
        blocks.forEachIndexed { i, block ->
            sections += Part(
                block.id,
                block,
                block.name.trim().ifEmpty { "Block ${i + 1}" },
                working.filter { blockKey(it) == block.id.lowercase() },
            )
        }
        val known = blocks.map { it.id.lowercase() }.toSet()
        // Items with no block key, or one naming an absent block, land here.
        val loose = working.filter { blockKey(it)?.let { k -> k !in known } ?: true }
        if (loose.isNotEmpty()) sections += Part("loose", null, if (blocks.isEmpty()) null else "Also", loose)
        return sections
    }

    // ── Prescription formatting ───────────────────────────────────────────────

    /** Compact prescription text such as "3×20 · 60 kg", "3×5 @ 75%" or "3 sets". For a time-domain
     *  movement (`repsMode == "time"`) the per-set duration replaces the reps figure.
     *  Gender-aware: a weight that has a women's alternative follows the user's [GenderPreferences.gender] —
     *  men see the men's weight, women see theirs alone, anyone else sees the "men/women" pair. */
    fun formatPrescription(item: WorkoutPayload.ItemPayload): String {
        val rxGender = GenderPreferences.getGender()
        var s = when {
            // A time-mode item with no positive duration falls through to the reps branch.
            item.repsMode == "time" && (item.durationSeconds ?: 0) > 0 ->
                "${maxOf(item.sets, 1)}×${BlockScore.formatTime(item.durationSeconds ?: 0)}"
            // Sets are floored at 1, so 0 sets of 5 reps shows "1×5".
            item.reps > 0 -> "${maxOf(item.sets, 1)}×${item.repsText}"
            item.sets > 0 -> if (item.sets == 1) "1 set" else "${item.sets} sets"
            else -> ""
        }
        val pct = item.weightPercent
        val rx = item.weight
        // A positive percentage takes precedence and any absolute weight is not shown.
        if (item.weightMode == "percentage" && pct != null && pct > 0.0) {
            s += " @ ${formatWeight(pct)}%"
        } else if (rx != null && rx > 0.0) {
            val women = item.weightWomen?.takeIf { it > 0.0 }
            val rxPart = when {
                women != null && rxGender != RxGender.Men -> {
                    if (rxGender == RxGender.Women) "${formatWeight(women)} ${item.weightUnit}"
                    else "${formatWeight(rx)}/${formatWeight(women)} ${item.weightUnit}"
                }
                else -> "${formatWeight(rx)} ${item.weightUnit}"
            }
            s += " · $rxPart"
        }
        // Strips the leading space when there are no sets or reps, e.g. "@ 75%".
        return s.trim()
    }

    fun formatWeight(value: Double): String {
        // Rounds to one decimal: 62.46 → "62.5" and 60.04 → "60". Locale.US keeps the dot
        // separator.
        val r = Math.round(value * 10) / 10.0
        return if (r == floor(r)) r.toLong().toString() else String.format(Locale.US, "%.1f", r)
    }
}
