package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import app.data2.WorkoutFull
import app.theme.AppColors
import app.theme.Dimens
import com.ralnodor.app.data.model.WorkoutCategory
import gymicons.workoutIcon
import theme.AppType

// Pieces of the picker's lists that their lazy-list bodies call.

/**
 * A workout up next in the category picker, with its day [label]; a tap hands on to [onClick].
 * Drawn with the composer by hand.
 */
fun WorkoutRow(workout: WorkoutFull, label: String, onClick: () -> Any?, modifier: Modifier?, composer: Composer, changed: Int) =
    drawComposable(composer, changed) {
        Column(modifier ?: Modifier) {
            ActionRow(workout.workout.title.ifEmpty { "Workout" }, workoutIcon, { onClick() }, label)
        }
    }

/** The heading of a category's list: the category's name. */
@Composable
fun PickerCategoryHeader(category: WorkoutCategory, colors: AppColors) {
    Text(category.displayName, Modifier.padding(top = Dimens.screenPadding), color = colors.textPrimary, style = AppType.headline)
}

/** The body parts of [category], in its order, each handed to [onSelect] on a tap. */
@Composable
fun HeroWorkoutList(category: WorkoutCategory, onSelect: (Any) -> Unit) {
    Column {
        category.bodyParts.forEach { part ->
            ActionRow(part.displayName, workoutIcon, { onSelect(part) }, category.displayName)
        }
    }
}
