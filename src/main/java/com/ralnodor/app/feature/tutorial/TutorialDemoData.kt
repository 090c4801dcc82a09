/*
 * Holds the in-memory demo state for the guided tour. It keeps a seeded exercise list, three
 * made-up past bench-press workouts, and the current draft and completed practice workouts as
 * Compose state. startDraft creates a draft, and saveCompletedForTutorial moves that draft into
 * completedWorkout and clears it. buildDraft and buildCompleted turn either workout into a
 * WorkoutFull dated with this instance's fixed today and now. findItem searches both workouts, so
 * the tour can reach an exercise before and after saving.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.catalog.ExerciseCatalog
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import app.data2.WorkoutFull
import app.data2.WorkoutItemFull
import java.time.LocalDate

class TutorialDemoData {
    /**
     * Only advanced once a completed workout exists, so later drafts get the ids tour-draft-1,
     * tour-draft-2 and so on.
     */
    private var draftCounter = 0

    companion object

    var workoutCounter = 0

    /**
     * Both values are captured once at construction, so every built workout and history entry is
     * dated from the same moment for the whole tour.
     */
    val today: LocalDate = LocalDate.now()
    val now: Long = System.currentTimeMillis()

    // Falls back to an empty catalog when the seeds cannot be loaded.
    val exercises: List<ExerciseEntity> = runCatching {
        ExerciseCatalog.loadSeeds(AppContainer.context).map { with(ExerciseCatalog) { it.toEntity() } }
    }.getOrDefault(emptyList())
    
    val benchPressName = "Barbell Bench Press"
    val inclinePressName = "Incline Dumbbell Press"
    val cableFlyName = "Cable Fly"

    /**
     * Names must match exactly. With no match, for example when the seeds failed to load, this
     * returns a new entity with id tour-<name>, so callers always get an exercise.
     */
    fun findExercise(name: String): ExerciseEntity {
        return exercises.firstOrNull { it.name == name }
            ?: ExerciseEntity(id = "tour-$name", name = name)
    }

    val draft = mutableStateOf<TutorialWorkoutDraft?>(null)
    val completedWorkout = mutableStateOf<TutorialWorkoutDraft?>(null)
    val pastWorkouts = mutableListOf<WorkoutFull>()
    val lastSaved = mutableStateOf<String?>(null)
    val elapsedMillis = mutableStateOf(0L)

    val currentDraft: TutorialWorkoutDraft?
        get() = draft.value

    fun buildDraft(): WorkoutFull? =
        currentDraft?.buildWorkout(
            dateEpochDay = today.toEpochDay(),
            timestamp = now,
            workoutCompleted = false,
        )

    val currentCompletedWorkout: TutorialWorkoutDraft?
        get() = completedWorkout.value

    fun buildCompleted(): WorkoutFull? =
        currentCompletedWorkout?.buildWorkout(
            dateEpochDay = today.toEpochDay(),
            timestamp = now,
            workoutCompleted = true,
        )

    fun findItem(id: String): TutorialExercise? {
        // Draft items come first, so if both lists hold the same id, the draft's item wins. With
        // neither workout present, the result is null.
        val currentItems = currentDraft?.items.orEmpty() + currentCompletedWorkout?.items.orEmpty()
        return currentItems.firstOrNull { it.id == id }
    }

    init {
        // Each entry is a number of days before today and pairs by index with weights, so the
        // workout from 14 days ago lifts 115–120 and the one from 4 days ago lifts 125–130.
        val historicalDays = listOf(14, 9, 4)
        val weights = listOf(
            listOf(115.0, 115.0, 120.0, 120.0),
            listOf(120.0, 120.0, 125.0, 125.0),
            listOf(125.0, 130.0, 130.0, 130.0),
        )
        
        historicalDays.forEachIndexed { index, offset ->
            val wid = "tour-history-$offset"
            val exercise = findExercise(benchPressName)
            // The timestamps go back offset whole days in milliseconds, so offset 9 gives now -
            // 777,600,000. sets is the number of weights (4), and completedReps holds one 8 per
            // weight.
            val entry = WorkoutFull(
                workout = WorkoutEntity(
                    id = wid,
                    date = today.minusDays(offset.toLong()).toEpochDay(),
                    title = "Push Day",
                    isSaved = true,
                    createdAt = now - 86_400_000L * offset,
                    updatedAt = now - 86_400_000L * offset,
                ),
                items = listOf(
                    WorkoutItemFull(
                        item = WorkoutItemEntity(
                            id = "$wid-bench",
                            workoutId = wid,
                            exerciseId = exercise.id,
                            exerciseNameSnapshot = exercise.name,
                            sets = weights[index].size,
                            reps = 8,
                            isCompleted = true,
                            completedWeights = weights[index],
                            completedReps = weights[index].map { 8 },
                        ),
                        exercise = exercise,
                    ),
                ),
                supersetGroups = emptyList(),
            )
            pastWorkouts.add(entry)
        }
    }

    /** Whether the rest timer's controls are showing; the rest-timer step opens them. */
    var tutorialTimerControls = false

    /** Saving the practice workout makes the draft the completed workout the later steps log. */
    fun saveCompletedForTutorial() {
        // Copy before clearing, so the same draft object, items included, stays reachable through
        // completedWorkout.
        completedWorkout.value = draft.value
        draft.value = null
    }

    fun startDraft() {
        // Only the first draft uses tour-workout. After a save, each draft gets a counter-based id
        // distinct from the completed workout's.
        val draftId = if (completedWorkout.value == null) {
            "tour-workout"
        } else {
            "tour-draft-${++draftCounter}"
        }
        draft.value = TutorialWorkoutDraft(draftId)
        lastSaved.value = null
    }
}
