/*
 * Turns a workout payload into ordered plan blocks of display lines and drops warm-up items. An
 * item without a known superset becomes a slot on its own, while items sharing a known superset
 * form one slot sorted by item order. Slots are sorted by order and handed to payload blocks in
 * block order. Slots whose block id is absent or unknown form a final unnamed block.
 */
package com.ralnodor.app.feature.program.plans

import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.data.model.RepsMode
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.data.model.RxWeights
import com.ralnodor.app.data.model.formatLoadForGender
import com.ralnodor.app.data.payload.WorkoutPayload
import java.util.HashSet

object WorkoutPlanMapper {
    fun toPlanBlocks(payload: WorkoutPayload): List<WorkoutPlan.Block> {
        val items = payload.items.filter { it.section != "warmup" }     // warm-ups aren't part of the plan
        // Lowercased keys make group ids match case-insensitively, and a duplicate id keeps the
        // last group.
        val supersetByKey = payload.supersetGroups.associateBy { it.id.lowercase() }
        val orderedBlocks = (payload.blocks ?: emptyList()).sortedWith(compareBy<WorkoutPayload.BlockPayload> { it.order }.thenBy { it.name })
        val blockIds = orderedBlocks.mapTo(HashSet()) { it.id.lowercase() }

        data class Slot(val blockId: String?, val order: Int, val rows: List<WorkoutPayload.ItemPayload>)
        val slots = ArrayList<Slot>()
        for (solo in items.filter { supersetKey(supersetByKey, it) == null })
            slots.add(Slot(solo.blockID?.lowercase(), solo.order, listOf(solo)))
        for ((key, grouped) in items.filter { supersetKey(supersetByKey, it) != null }
            .groupBy { supersetKey(supersetByKey, it)!! }) {
            // getValue cannot throw here, because supersetKey only returns keys present in this
            // map.
            val group = supersetByKey.getValue(key)
            slots.add(Slot((group.blockID ?: grouped.first().blockID)?.lowercase(), group.order, grouped.sortedWith(compareBy<WorkoutPayload.ItemPayload> { it.order })))
        }
        // sortBy is stable, so slots with equal order keep their insertion order, with solo slots
        // ahead of superset slots.
        if (slots.size > 1) slots.sortBy { it.order }

        // Supersets get consecutive letters across the whole plan.
        var letters = 'A'
        // letters lives outside this function, so lettering continues across blocks: two supersets
        // in the first block get A and B, and one in the next block gets C. Single-row slots get
        // no letter.
        fun lines(group: List<Slot>): List<WorkoutPlan.Line> = group.flatMap { slot ->
            val letter = if (slot.rows.size > 1) (letters++).toString() else ""
            slot.rows.map { row ->
                val byPct = row.weightMode == WeightMode.Percentage.raw || (row.weight == null && row.weightPercent != null)
                val timed = row.repsMode == RepsMode.Time.raw
                // Percentage and bodyweight rows carry no absolute weight.
                val weight = row.weight.takeIf { !byPct && row.weightMode != WeightMode.Bodyweight.raw }
                WorkoutPlan.Line(
                    exercise = row.exerciseName, bracket = letter,
                    sets = row.sets, reps = row.reps,
                    percent = if (byPct) row.weightPercent else null,
                    seconds = if (timed) row.durationSeconds else null,
                    notes = row.notes, rest = row.restSeconds,
                    setReps = row.plannedSetReps.orEmpty(),
                    setPercents = if (byPct) row.plannedSetLoads.orEmpty() else emptyList(),
                    repsTop = row.repsTop,
                    weightText = formatLoadForGender(weight, row.weightWomen, row.weightUnit, RxWeights.getGender()).orEmpty(),
                )
            }
        }

        val result = ArrayList<WorkoutPlan.Block>()
        for (block in orderedBlocks) {
            val mine = slots.filter { it.blockId == block.id.lowercase() }
            if (mine.isEmpty()) continue
            result.add(
                WorkoutPlan.Block(
                    name = block.name.ifBlank { "Block ${block.order + 1}" },
                    score = block.scoreKind?.let { BlockScoreKind.entries.firstOrNull { k -> k.raw == it } },
                    lines = lines(mine),
                )
            )
        }
        val leftover = slots.filter { s -> s.blockId == null || s.blockId !in blockIds }
        if (leftover.isNotEmpty()) result.add(WorkoutPlan.Block(lines = lines(leftover)))
        return result
    }

    private fun supersetKey(s: Map<String, WorkoutPayload.SupersetPayload>, row: WorkoutPayload.ItemPayload): String? {
        val key = row.groupID?.lowercase() ?: return null
        // Rows naming an unknown group are treated as solo items.
        return key.takeIf { it in s }
    }
}
