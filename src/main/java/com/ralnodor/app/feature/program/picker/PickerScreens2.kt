@file:JvmName("PickerScreensKt2")
@file:JvmMultifileClass
package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.theme.Dimens
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.ExerciseSearch
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.data.model.WorkoutCategory
import com.ralnodor.app.feature.program.exercises.NoExercisesFound
import com.ralnodor.app.feature.program.exercises.exerciseColumnCount
import com.ralnodor.app.feature.program.exercises.exerciseRows
import com.ralnodor.app.nav.AllExercises
import com.ralnodor.app.nav.ExerciseList
import com.ralnodor.app.ui.components.AppTopBar
import gymicons.workoutIcon

/**
 * The body-part picker of one category: a row per body part, in the category's order, opening
 * that part's exercises, and a last row opening every exercise of the mode.
 */
@Composable
fun CategoryScreen(navController: NavHostController, category: WorkoutCategory, mode: PickerMode) {
    val controller = rememberPickerController(navController, mode)
    PickerLayout(
        { AppTopBar(title = category.displayName, onBack = { navController.popBackStack() }) },
        draftTab(controller),
        {},
        null,
        {
            category.bodyParts.forEach { part ->
                ActionRow(
                    title = part.displayName,
                    icon = workoutIcon,
                    onClick = { navController.navigate(ExerciseList(part.name, mode.name)) },
                    subtitle = category.displayName,
                )
            }
            ActionRow(
                title = "All Exercises",
                icon = workoutIcon,
                onClick = { navController.navigate(AllExercises(mode.name)) },
                subtitle = "Every exercise",
            )
        },
    )
    PickerExerciseRow(controller, null, "")
}

/**
 * The exercise list of [bodyPart], or of every part when it is null: the mode's exercises that
 * match the search, as tiles that add one to the draft on a tap. A search with no match offers to
 * add it as a new exercise.
 */
@Composable
fun BodyPartScreen(navController: NavHostController, bodyPart: BodyPart?, mode: PickerMode) {
    val controller = rememberPickerController(navController, mode)
    val query = rememberSearchQuery()
    val exercises = controller.exercises.filter {
        it.kind.belongsIn(mode.exerciseKind) &&
            (bodyPart == null || bodyPart in it.bodyParts) &&
            ExerciseSearch.matches(it.name, query.text)
    }
    val sorted = ExerciseSearch.sortByRelevance(ArrayList(exercises), query.text, { it.name }, { it.equipment })
    Column(Modifier.fillMaxSize()) {
        AppTopBar(title = bodyPart?.displayName ?: "All Exercises", onBack = { navController.popBackStack() })
        draftTab(controller)?.invoke()
        OutlinedTextField(
            value = query.text,
            onValueChange = { query.text = it },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding),
        )
        if (sorted.isEmpty() && query.text.isNotEmpty()) {
            NoExercisesFound(query.text, { controller.setExpandedState(true) })
        } else {
            BoxWithConstraints(Modifier.fillMaxWidth().weight(1f)) {
                val columns = exerciseColumnCount(maxWidth - Dimens.screenPadding * 2)
                LazyColumn(
                    Modifier.fillMaxSize().padding(horizontal = Dimens.screenPadding),
                    verticalArrangement = Arrangement.spacedBy(Dimens.itemGap),
                ) {
                    exerciseRows(sorted, columns, controller::countInSection, controller.createLayer())
                }
            }
        }
    }
    PickerExerciseRow(controller, bodyPart, query.text)
}

/** The tab back to the workout being built, shown while the draft holds exercises. */
private fun draftTab(controller: PickerController): (@Composable () -> Unit)? {
    val draft = controller.draft ?: return null
    if (draft.items.isEmpty()) return null
    return {
        TextButton(onClick = { controller.close() }) {
            Text("Workout (${draft.items.size})")
        }
    }
}
