package com.ralnodor.app.feature.program.plans

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.catalog.ExerciseCatalog
import com.ralnodor.app.data.model.RepsMode
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.data.payload.WorkoutPayload
import com.ralnodor.app.data.trash.RecentlyDeletedWorkouts
import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import app.FieldElement
import app.data2.AppHooks
import app.data2.WorkoutFull
import java.time.LocalDate

/**
 * Materializes a [WorkoutPlan] into scheduled workouts and removes them again.
 */
object PlanScheduler {
    /** Thrown when the plan can't start on the chosen day. */
    class WrongWeekday(val startWeekday: String) : Exception()

    /** Schedules the plan's workouts starting at [today] and returns the new workout ids. */
    suspend fun schedule(
        plan: WorkoutPlan,
        today: LocalDate,
    ): List<String> {
        /**
         * Checked before any id or workout is created, so a wrong weekday leaves nothing
         * scheduled.
         */
        if (!plan.canStart(today)) throw WrongWeekday(plan.startWeekdayName)

        /**
         * One batch id is shared by every item of every workout created in this call.
         */
        val batchId = FieldElement.randomUuid()
        val seeds =
            ExerciseCatalog.loadSeeds(AppContainer.context).associateBy { it.name }
        /**
         * Metric only when hooks are present and the preference says so; otherwise items default
         * to lb.
         */
        val units = if (AppHooks.current != null && PerformancePrefs.unitSystem == PerformanceUnitSystem.Metric) "kg" else "lb"

        val ids = mutableListOf<String>()
        /**
         * All sessions are inserted in one transaction, and the ids come back in session order.
         */
        AppContainer.workouts.transaction {
            plan.sessions.forEachIndexed { index, session ->
                val workoutId = FieldElement.randomUuid()
                // Per workout: an exercise used on several lines gets one exercise entry but one
                // item per line.
                val seen = LinkedHashSet<String>()
                val exercises = ArrayList<WorkoutPayload.ExercisePayload>()
                val items = ArrayList<WorkoutPayload.ItemPayload>()
                session.lines.forEachIndexed { position, line ->
                    addLine(seeds, seen, exercises, items, units, line, position, workoutId, batchId)
                }
                AppContainer.workouts.insertWorkout(
                    id = workoutId,
                    date = plan.sessionDate(today, index),
                    exercises = exercises,
                    items = items,
                )
                ids.add(workoutId)
            }
        }
        return ids
    }

    /** Saved workouts that belong to [plan], sorted. */
    suspend fun workouts(plan: WorkoutPlan): List<WorkoutFull> {
        return AppContainer.workouts.getSavedWorkouts().filter { w ->
            PlanSessionUtils.parsePlanRef(w.workout)?.slug == plan.slug
        }.sortedBy { it.datetime }
    }

    /** Removes every workout belonging to [plan] and stores them as recently deleted. */
    suspend fun removeAll(plan: WorkoutPlan): Int {
        val doomed = workouts(plan)
        AppContainer.workouts.transaction {
            doomed.forEach { AppContainer.workouts.delete(it) }
        }
        // Stored only after the delete transaction, from the list read before it.
        RecentlyDeletedWorkouts.store(doomed)
        return doomed.size
    }

    /**
     * Removes only workouts that haven't been started, leaving in-progress/completed ones.
     * @param delete true = the removed workouts are also stored as recently deleted.
     */
    suspend fun removeUnstarted(
        plan: WorkoutPlan,
        delete: Boolean,
    ): Int {
        val unstarted = workouts(plan).filterNot { PlanSessionUtils.isInProgress(it) }
        AppContainer.workouts.transaction {
            unstarted.forEach { AppContainer.workouts.delete(it) }
        }
        // With delete false, the removed workouts are not kept as recently deleted.
        if (delete) {
            RecentlyDeletedWorkouts.store(unstarted)
        }
        return unstarted.size
    }

    /**
     * The parsed prescription → an item + its exercise (each exercise added once).
     */
    private fun addLine(
        seeds: Map<String, ExerciseCatalog.Seed>,
        seen: MutableSet<String>,
        exercises: MutableList<WorkoutPayload.ExercisePayload>,
        items: MutableList<WorkoutPayload.ItemPayload>,
        units: String,
        line: WorkoutPlan.Line,
        position: Int,
        workoutId: String,
        batchId: String,
    ) {
        // A name missing from the catalog keeps the name itself as the id and adds no exercise
        // entry, but the item is still added.
        val seed = seeds[line.exercise]
        val exerciseId = seed?.id ?: line.exercise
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
        // Distance beats percentage: a line with both gets NotApplicable while its percent is
        // still passed through.
        var weightMode: WeightMode? = if (line.percent != null) WeightMode.Percentage else null
        // Distance lines carry no weight.
        if (line.distance.isNotEmpty()) {
            weightMode = WeightMode.NotApplicable
        }
        // Notes join distance and notes and skip empty ones, so "400m" and "easy" give "400m,
        // easy". Empty per-set lists are sent as null.
        items.add(
            WorkoutPayload.ItemPayload(
                exerciseId,
                line.exercise,
                line.section,
                position,
                line.sets,
                line.reps,
                weight = null,
                percent = line.percent,
                weightUnit = units,
                weightMode = weightMode?.raw,
                repsMode = if (line.seconds != null) RepsMode.Time.raw else null,
                minutes = null,
                seconds = line.seconds,
                notes = listOf(line.distance, line.notes).filter { it.isNotEmpty() }.joinToString(", "),
                workoutId = workoutId,
                rest = line.rest,
                setReps = line.setReps.ifEmpty { null },
                setPercents = line.setPercents.ifEmpty { null },
                setWeights = null,
                batchId = batchId,
            ),
        )
    }
}
