/*
 * Gives one Function1 that answers one of two draft questions picked by mode, casting its untyped
 * argument to the type that mode expects. Mode 0 returns an Int and any other mode returns a
 * Boolean.
 */
package com.ralnodor.app

import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.WorkoutSection
import app.data2.WorkoutItemFull as WodSlotExerciseInput
import com.ralnodor.app.feature.program.builder.heroWodName
import app.data2.WorkoutFull
import app.data2.WorkoutItemFull as WorkoutItemWithRefs

// Mode 0 counts the draft's main-section uses of an exercise; any other mode checks for a hero WOD name.
internal class DraftQuery(private val draft: WorkoutFull?, private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // p1 must be an ExerciseEntity here or the cast throws.
                val ex = p1 as ExerciseEntity
                var c = 0
                val d = draft
                // With no draft, or no items, the count stays 0.
                if (d != null) {
                    val items = d.items
                    if (items != null && items.isNotEmpty()) {
                        // Only Main-section rows with a matching exerciseId count, so the exercise
                        // twice in Main and once elsewhere gives 2.
                        items.forEach { row: WorkoutItemWithRefs -> if (row.item.exerciseId == ex.id && row.item.section == WorkoutSection.Main.raw) c++ }
                    }
                }
                return c
            }
            else -> {
                val wodExercises = p1 as List<WodSlotExerciseInput>
                // A null draft gives false without calling heroWodName.
                return draft != null && heroWodName(draft, wodExercises) != null
            }
        }
    }
}
