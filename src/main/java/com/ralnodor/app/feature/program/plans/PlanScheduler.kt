/*
 * Converts a workout plan into saved workouts on calendar dates, and later finds or deletes the
 * workouts a plan produced. The two-argument schedule checks the start weekday, loads exercise
 * seeds keyed by name and creates a run id, then hands off to the four-argument schedule. That
 * overload builds one payload per target date, either from the day's ready payload or from its
 * warm-up and block lines through addLineItem. It then imports each payload and re-saves the
 * workout tagged with the run id. The workouts method selects a plan's workouts by slug, and both
 * remove methods delete them inside one transaction.
 */
package com.ralnodor.app.feature.program.plans

import app.FieldElement
import app.data2.WorkoutFull
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.catalog.ExerciseCatalog
import com.ralnodor.app.data.model.RepsMode
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.data.payload.WorkoutPayload
import com.ralnodor.app.data.payload.WorkoutPayloadImporter
import com.ralnodor.app.data.trash.RecentlyDeletedWorkouts
import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import java.time.LocalDate

/** Turns a [WorkoutPlan] into workouts on concrete dates. */
object PlanScheduler {

    /** Thrown when the plan can't start on the chosen day. */
    class WrongWeekday(val startWeekday: String) : Exception("This plan starts on a $startWeekday.")

    /** Creates one workout per scheduled day and links each one to the run. */
    suspend fun schedule(
        plan: WorkoutPlan,
        start: LocalDate,
        seeds: Map<String, ExerciseCatalog.Seed>,
        runID: String,
    ): List<String> {
        /**
         * Chosen once per call; every generated item gets this same unit string.
         */
        val unit = if (PerformancePrefs.getUnitSystem() == PerformanceUnitSystem.Metric) "kg" else "lb"
        val made = mutableListOf<String>()
        for (target in plan.schedule(start)) {
            // target.week is 1-based, so week 1 reads weeks[0]; a week outside 1..weeks.size
            // throws.
            val week = plan.weeks[target.week - 1]
            val day = target.day

            val wp = day.payload
            val payload = if (wp != null) {
                wp.copy(
                    title = day.title.ifBlank { wp.title },
                    notes = listOf(week.label, day.notes, wp.notes)
                        .map { it.trim() }
                        .filter { it.isNotEmpty() }
                        .distinct()
                        .fold("") { acc, note ->
                            when {
                                // Parts are trimmed, blanks dropped and duplicates removed first.
                                // For example, "Week 2", "Go heavy!" and "Rest well" fold to "Week
                                // 2. Go heavy! Rest well".
                                acc.isEmpty() -> note
                                // No extra period when the previous part already ends a sentence.
                                acc.last() in ".!?" -> "$acc $note"
                                else -> "$acc. $note"
                            }
                        },
                )
            } else {
                val items = mutableListOf<WorkoutPayload.ItemPayload>()
                // Ids of exercises already written to exercises, so each seed exercise is listed
                // once per workout.
                val counts = mutableSetOf<String>()
                val exercises = mutableListOf<WorkoutPayload.ExercisePayload>()
                val blocks = mutableListOf<WorkoutPayload.BlockPayload>()
                val supersets = mutableListOf<WorkoutPayload.SupersetPayload>()
                // Shared position counter across all blocks of the day; a whole superset uses a
                // single ordinal.
                var ordinal = 0
                // Warm-up lines come first and are numbered separately from the blocks.
                for ((i, line) in day.warmup.withIndex()) {
                    // Warm-up positions restart at 0, so they can coincide with block ordinals,
                    // which also start at 0.
                    addLineItem(seeds, counts, items, exercises, unit, line, i, blockRef = null, superId = null)
                }
                // A lone block with no name and no score gets no BlockPayload. Its items keep a
                // null blockID, and blocks ends up null.
                val onlyBlock = day.blocks.size == 1
                        && day.blocks[0].name.isEmpty()
                        && day.blocks[0].score == null
                for (b in day.blocks) {
                    val blockRef = if (onlyBlock) null else {
                        // A block's order is the number of blocks created before it, so unnamed
                        // single blocks never shift it.
                        val block = WorkoutPayload.BlockPayload(
                            id = FieldElement.randomUuid(),
                            name = b.name,
                            order = blocks.size,
                            scoreKind = b.score?.raw,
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
                        // A bracketed line with no matching neighbour gives group 1 and is added
                        // as a plain item. For example, brackets "A","A","","B" give a two-line
                        // superset followed by two single items.
                        if (group > 1) {
                            val superset = WorkoutPayload.SupersetPayload(
                                id = FieldElement.randomUuid(),
                                order = ordinal,
                                blockID = blockRef,
                            )
                            supersets += superset
                            // Members are numbered 0..group-1 inside the superset, while the
                            // superset itself takes the current ordinal.
                            for ((j, node) in b.lines.subList(i, i + group).withIndex()) {
                                addLineItem(
                                    seeds, counts, items, exercises, unit, node,
                                    j, superId = superset.id, blockRef = blockRef,
                                )
                            }
                        } else {
                            addLineItem(seeds, counts, items, exercises, unit, line, ordinal, superId = null, blockRef = blockRef)
                        }
                        // Skip past every line just handled, so superset members are not added
                        // again.
                        ordinal++
                        i += group
                    }
                }
                // Here the notes are joined with ". " without the sentence-ending check used
                // above. Parts are not trimmed, and only empty ones are dropped.
                WorkoutPayload(
                    title = day.title,
                    notes = listOf(week.label, day.notes).plus(day.blocks.map { it.brief })
                        .filter { it.isNotEmpty() }
                        .joinToString(". "),
                    items = items,
                    supersetGroups = supersets,
                    exercises = exercises,
                    blocks = blocks.ifEmpty { null },
                )
            }

            // The reference string has the form "plan:<slug>:<week>:<number>".
            val id = WorkoutPayloadImporter.importWorkout(
                payload, true, null, AppContainer.db, target.date, "plan:${plan.slug}:${target.week}:${target.number}",
            )
            // If the imported workout can't be read back, it stays unlinked to the run, but its id
            // is still returned.
            AppContainer.workouts.getWorkoutById(id)?.let {
                AppContainer.workouts.saveWorkout(it.workout.copy(repeatSeriesID = runID))
            }
            made += id
        }
        return made
    }

    /** Schedules the plan's workouts starting at [today] and returns the new workout ids. */
    suspend fun schedule(
        plan: WorkoutPlan,
        today: LocalDate,
    ): List<String> {
        // The weekday is checked before anything is created, so a wrong start leaves no workouts
        // behind.
        if (!plan.canStart(today)) throw WrongWeekday(plan.startWeekdayName)

        val batchId = FieldElement.randomUuid()
        // Seeds are keyed by name; if two seeds share a name, associateBy keeps the later one.
        val seeds =
            ExerciseCatalog.loadSeeds(AppContainer.context).associateBy { it.name }
        // The batch id is the run every scheduled workout is linked to.
        return schedule(plan, today, seeds, batchId)
    }

    /** Saved workouts that belong to [plan], sorted. */
    suspend fun workouts(plan: WorkoutPlan): List<WorkoutFull> {
        // Loads every saved workout and filters in memory, then sorts by date, earliest first.
        return AppContainer.workouts.getSavedWorkouts().filter { w ->
            w.workout.parsePlanRef()?.slug == plan.slug
        }.sortedBy { it.workout.date }
    }

    /** Removes every workout belonging to [plan] and stores them as recently deleted. */
    suspend fun removeAllWorkouts(plan: WorkoutPlan): Int {
        val doomed = workouts(plan)
        // All deletions run in one transaction; the loaded list is stored as recently deleted only
        // after that block returns.
        AppContainer.workouts.transaction {
            doomed.forEach { AppContainer.workouts.deleteWorkout(it.workout.id) }
        }
        RecentlyDeletedWorkouts.store(doomed)
        return doomed.size
    }

    /**
     * Removes only workouts that haven't been started, leaving in-progress/completed ones.
     * @param delete true = the removed workouts are also stored as recently deleted.
     */
    suspend fun removeUnstartedWorkouts(
        plan: WorkoutPlan,
        delete: Boolean,
    ): Int {
        // Only workouts whose isInProgress() is false are deleted.
        val unstarted = workouts(plan).filterNot { it.isInProgress() }
        AppContainer.workouts.transaction {
            unstarted.forEach { AppContainer.workouts.deleteWorkout(it.workout.id) }
        }
        // When delete is false, the workouts are removed without a recently-deleted copy.
        if (delete) {
            RecentlyDeletedWorkouts.store(unstarted)
        }
        return unstarted.size
    }

    /**
     * The parsed prescription → an item + its exercise (each exercise added once).
     */
    private fun addLineItem(
        seeds: Map<String, ExerciseCatalog.Seed>,
        seen: MutableSet<String>,
        items: MutableList<WorkoutPayload.ItemPayload>,
        exercises: MutableList<WorkoutPayload.ExercisePayload>,
        units: String,
        line: WorkoutPlan.Line,
        position: Int,
        blockRef: String?,
        superId: String?,
    ) {
        // Lines are matched to seeds by exact exercise name. An unmatched name is used as the id
        // itself and adds no exercise entry.
        val seed = seeds[line.exercise]
        val exerciseId = seed?.id ?: line.exercise
        // seen.add returns false for an id already recorded, so a repeated exercise adds only
        // another item.
        if (seed != null && seen.add(exerciseId)) {
            exercises.add(
                WorkoutPayload.ExercisePayload(
                    seed.id,
                    seed.name,
                    seed.bodyParts,
                    seed.equipment,
                    seed.category,
                    seed.kind,
                    seed.icon,
                    false,
                    seed.defaultSets,
                    seed.defaultReps,
                    null,
                ),
            )
        }
        // A distance line ends up NotApplicable even when it also has a percent.
        var weightMode: WeightMode? = if (line.percent != null) WeightMode.Percentage else null
        // Distance lines carry no weight.
        if (line.distance.isNotEmpty()) {
            weightMode = WeightMode.NotApplicable
        }
        // Notes join the distance and the line notes with ", ". Empty per-set lists become null,
        // and a line with seconds is marked as timed.
        items.add(
            WorkoutPayload.ItemPayload(
                exerciseId,
                line.exercise,
                line.section,
                position,
                line.sets,
                line.reps,
                repsTop = line.repsTop,
                weight = null,
                weightPercent = line.percent,
                weightUnit = units,
                weightMode = weightMode?.raw,
                repsMode = if (line.seconds != null) RepsMode.Time.raw else null,
                durationSeconds = line.seconds,
                notes = listOf(line.distance, line.notes).filter { it.isNotEmpty() }.joinToString(", "),
                groupID = superId,
                restSeconds = line.rest,
                plannedSetReps = line.setReps.ifEmpty { null },
                plannedSetLoads = line.setPercents.ifEmpty { null },
                blockID = blockRef,
            ),
        )
    }
}
