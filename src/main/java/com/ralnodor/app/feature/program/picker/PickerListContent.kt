/*
 * Fills a lazy list for the picker: a category header first, then content chosen by the query,
 * then a bottom spacer. An empty query shows hero workouts. Otherwise the list shows a no-results
 * item or the exercise rows laid out in the given number of columns.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.program.exercises.ExerciseTileActions
import com.ralnodor.app.feature.program.exercises.NoExercisesFound
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.WorkoutCategory
import com.ralnodor.app.feature.program.exercises.exerciseRows
import app.theme.AppColors

class PickerListContent(
    val query: String,
    val exercises: List<ExerciseEntity>,
    val columns: Int,
    val onSelect: (ExerciseEntity) -> Int,
    val layer: ExerciseTileActions,
    val category: WorkoutCategory,
    val theme: AppColors,
    val onHeroSelect: (Any) -> Unit,
    val onAddExercise: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { PickerCategoryHeader(category, theme) }
        // The exercises list is ignored here, even when it is not empty.
        if (query.isEmpty()) {
            scope.item { HeroWorkoutList(category, onHeroSelect) }
        } else {
            if (exercises.isEmpty()) {
                scope.item { NoExercisesFound(query, onAddExercise) }
            } else {
                scope.exerciseRows(exercises, columns, onSelect, layer)
            }
        }
        // Padding the spacer by the navigation bar lets the last row scroll clear of it.
        scope.item { Spacer(modifier = Modifier.navigationBarsPadding()) }
    }
}
