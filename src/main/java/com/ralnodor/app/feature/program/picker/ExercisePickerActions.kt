/*
 * Turns a tap on an exercise into one of four actions chosen by the kind fixed at construction.
 * The add and remove paths read the picker's mode to pick a workout section and change the shared
 * WorkoutDraft.draft. Both then call refresh and saveToFile, so the saved draft follows each
 * change.
 */
package com.ralnodor.app.feature.program.picker

import app.FieldElement
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.Equipment
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.data.model.WorkoutSection
import com.ralnodor.app.data.model.buildStructure
import com.ralnodor.app.feature.program.draft.WorkoutDraft
import com.ralnodor.app.feature.program.ui.Haptics
import java.time.LocalDate

internal class ExercisePickerActions(private val picker: PickerController, private val kind: Int) : (ExerciseEntity) -> Unit {
    override fun invoke(exercise: ExerciseEntity) {
        // 0: add to the draft, 1: remove from the draft, 2: select for detail, else: forward to the picked callback
        when (kind) {
                0 -> {
                    val mode = picker.mode
                    // Starts a draft dated today when none exists, so adding works even before any
                    // workout was begun.
                    if (WorkoutDraft.draft == null) WorkoutDraft.startNewDraft(LocalDate.now())
                    val d = WorkoutDraft.draft
                    // If no draft exists even after starting one, nothing is added, but the haptic
                    // click below still fires.
                    if (d != null) {
                    d.exercises[exercise.id] = exercise
                    val section = mode.workoutSection
                    val full = d.snapshot()
                    // Order is the larger of the section's item count and one past the highest
                    // order in the Main structure. For example, 3 Main items with highest order 5
                    // gives max(3, 6) = 6. Other sections use the count alone.
                    val nextOrdinal = d.items.count { it.section == section.raw }
                    val nextStart = if (section == WorkoutSection.Main) full.buildStructure().mapNotNull { it.order }.maxOrNull()?.plus(1) ?: 0 else 0
                    val order = maxOf(nextOrdinal, nextStart)
                    // Only Main rows join the currently selected block; other sections get no
                    // block.
                    val block = if (section == WorkoutSection.Main) WorkoutDraft.findSelectedBlock(d) else null
                    val existing = WorkoutDraft.findItemByExercise(exercise.id, section, full)
                // A repeat of an exercise already in the section copies its settings under a fresh
                // id, with no group, new order, the current block and cleared completion data and
                // note.
                val row = if (existing != null) {
                    existing.copy(id = FieldElement.randomUuid(), order = order, groupID = null, blockID = block, isCompleted = false, isSkipped = false, completedReps = emptyList(), completedWeights = emptyList(), completedLeftWeights = emptyList(), completedRightWeights = emptyList(), memberNote = "")
                } else {
                                val equipment = exercise.equipment
                                // A new row starts with zero sets and reps, no weight, and the
                                // exercise's starting unit; bodyweight equipment selects
                                // bodyweight mode.
                                val mode2 = if (equipment == Equipment.Bodyweight) {
                                    WeightMode.Bodyweight
                                } else {
                                    WeightMode.Weighted
                                }
                                WorkoutItemEntity(workoutId = d.workout.id, exerciseId = exercise.id, section = section.raw, order = order, sets = 0, reps = 0, weight = null, weightUnit = exercise.startingWeightUnit, weightMode = mode2.raw, blockID = block, exerciseNameSnapshot = exercise.name)
                            }
                    d.items.add(row)
                    // Ordering is normalized only when the row was placed into a block.
                    if (block != null) {
                        WorkoutDraft.normalizeOrdering(d, null, null)
                    }
                    d.refresh()
                    WorkoutDraft.saveToFile()
                    }
                    Haptics.click()
                }
                1 -> {
                    val mode = picker.mode
                    // Removal returns silently when there is no draft or no matching item in the
                    // picker's section.
                    val d = WorkoutDraft.draft ?: return
                    val full = d.snapshot()
                    val row = WorkoutDraft.findItemByExercise(exercise.id, mode.workoutSection, full) ?: return
                    WorkoutDraft.removeItem(row.id)
                    d.refresh()
                    WorkoutDraft.saveToFile()
                }
                2 -> picker.selectedExercise.value = exercise
                else -> picker.onExercisePicked(exercise)
            }
        }

}
