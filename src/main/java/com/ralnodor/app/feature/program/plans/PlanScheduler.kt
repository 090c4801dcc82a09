package com.ralnodor.app.feature.program.plans

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.catalog.ExerciseCatalog
import com.ralnodor.app.data.payload.WorkoutPayload
import com.ralnodor.app.data.payload.WorkoutPayloadImporter
import kotlinx.coroutines.flow.first
import app.FieldElement
import java.time.LocalDate

/** Turns a [WorkoutPlan] into workouts on concrete dates. */
object PlanScheduler {

    class WrongWeekday(day: String) : Exception("This plan starts on a $day.")

    /** Creates one workout per scheduled day and links each one to the run. */
    suspend fun schedule(
        plan: WorkoutPlan,
        start: LocalDate,
        seeds: Map<String, ExerciseCatalog.Seed>,
        runID: String,
    ): List<String> {
        val unit = AppContainer.settings.resistanceUnit.first()
        val made = mutableListOf<String>()
        for (target in plan.schedule(start)) {
            // Weeks in the schedule are numbered from 1, so week 1 maps to index 0.
            val week = plan.weeks[target.week - 1]
            val day = target.day

            val wp = day.payload
            // A ready-made payload keeps its own title when the day's title is blank. Its notes
            // are trimmed, deduplicated and joined into sentences.
            val payload = if (wp != null) {
                wp.copy(
                    title = day.title.ifBlank { wp.title },
                    notes = listOf(week.label, day.notes, wp.notes)
                        .map { it.trim() }
                        .filter { it.isNotEmpty() }
                        .distinct()
                        .fold("") { acc, note ->
                            when {
                                acc.isEmpty() -> note
                                // No extra period when the previous part already ends a sentence.
                                acc.last() in ".!?" -> "$acc $note"
                                else -> "$acc. $note"
                            }
                        },
                )
            } else {
                val items = mutableListOf<WorkoutPayload.ItemPayload>()
                val counts = mutableSetOf<String>()
                val exercises = mutableListOf<WorkoutPayload.ExercisePayload>()
                val blocks = mutableListOf<WorkoutPayload.BlockPayload>()
                val supersets = mutableListOf<WorkoutPayload.SupersetPayload>()
                var ordinal = 0
                // Warm-up lines come first and are numbered separately from the blocks.
                for ((i, line) in day.warmup.withIndex()) {
                    addLineItem(seeds, counts, items, exercises, unit, line, i, blockRef = null, superId = null)
                }
                // A single unnamed block with no score gets no block record: its items carry a
                // null block reference, and the payload's blocks end up null.
                val onlyBlock = day.blocks.size == 1
                        && day.blocks[0].name.isEmpty()
                        && day.blocks[0].score == null
                for (b in day.blocks) {
                    val blockRef = if (onlyBlock) null else {
                        val block = WorkoutPayload.BlockPayload(
                            id = FieldElement.randomUuid(),
                            label = b.name,
                            scoreType = b.score?.raw,
                            sortOrder = blocks.size,
                        )
                        blocks += block
                        block.id
                    }
                    var i = 0
                    while (i < b.lines.size) {
                        val line = b.lines[i]
                        // Consecutive lines sharing a bracket form one superset.
                        val group = if (line.bracket.isEmpty()) 1
                        else b.lines.drop(i).takeWhile { it.bracket == line.bracket }.size
                        if (group > 1) {
                            val superset = WorkoutPayload.SupersetPayload(
                                id = FieldElement.randomUuid(),
                                sortOrder = ordinal,
                                blockRef = blockRef,
                            )
                            supersets += superset
                            // Items inside a superset are numbered from 0 within it. The superset
                            // itself takes the block-level ordinal.
                            for ((j, node) in b.lines.subList(i, i + group).withIndex()) {
                                addLineItem(
                                    seeds, counts, items, exercises, unit, node,
                                    j, superId = superset.id, blockRef = blockRef,
                                )
                            }
                        } else {
                            addLineItem(seeds, counts, items, exercises, unit, line, ordinal, superId = null, blockRef = blockRef)
                        }
                        // The ordinal advances once per group, so a whole superset uses up a
                        // single position.
                        ordinal++
                        i += group
                    }
                }
                WorkoutPayload(
                    title = day.title,
                    notes = listOf(week.label, day.notes).plus(day.blocks.map { it.brief })
                        .filter { it.isNotEmpty() }
                        .joinToString(". "),
                    items = items,
                    supersets = supersets,
                    exercises = exercises,
                    blocks = blocks.ifEmpty { null },
                )
            }

            // The key encodes plan, week and day number, for example "plan:abc:2:3".
            val id = WorkoutPayloadImporter.importWorkout(
                payload, target.date, AppContainer.db, "plan:${plan.slug}:${target.week}:${target.number}",
            )
            // The run link is written after import. If the workout can't be reloaded, its id is
            // still returned, but the workout stays unlinked.
            AppContainer.workouts.getWorkoutById(id)?.let {
                AppContainer.workouts.saveWorkout(it.workout.copy(runId = runID))
            }
            made += id
        }
        return made
    }

}
