@file:JvmName("PickerScreensKt2")
@file:JvmMultifileClass
package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.data.model.WorkoutCategory
import com.ralnodor.app.ui.components.AppTopBar

/**
 * The body-part picker of one category, in the first commit's form: its top bar, the draft's
 * summary (PickerScreenContent 0) while a workout is being built, the "Search all exercises..."
 * field (SearchFieldLambda 0), and the list (PickerScreenLambda 0): the category's body parts, each
 * opening that part's exercises, or while a search is typed the mode's matching exercises.
 */
@Composable
fun CategoryScreen(navController: NavHostController, category: WorkoutCategory, mode: PickerMode) {
    val controller = rememberPickerController(navController, mode)
    val searchState = rememberSearchQuery()
    val draft = controller.draft
    PickerScaffold(
        { AppTopBar(title = category.displayName, onBack = { navController.popBackStack() }) },
        draft?.let { PickerScreenContent(it, mode, controller, 0) as @Composable () -> Unit },
        SearchFieldLambda(controller, searchState, 0) as @Composable BoxScope.() -> Unit,
        Modifier,
        PickerScreenLambda(category, searchState, controller, mode, navController, 0) as @Composable BoxScope.() -> Unit,
    )
    PickerExerciseRow(controller, null, searchState.text)
}

/**
 * The exercise list of [bodyPart], or of every part when it is null, in the first commit's form:
 * its header (ExerciseListScreenContent: the part's name, "+" and "Workout"), the draft's summary
 * (PickerScreenContent 1), the "Search exercises..." field (SearchFieldLambda 1) and the list
 * (PickerScreenLambda 1). The list holds the mode's exercises of the part that match the search,
 * those whose first body part is this one first (ExerciseOrderComparator, ranked by their place in
 * the exercise table); a search none of them matches lists the mode's other matches under
 * "Not in <part>", or with none of those offers to add it as a new exercise.
 */
@Composable
fun BodyPartScreen(navController: NavHostController, bodyPart: BodyPart?, mode: PickerMode) {
    val controller = rememberPickerController(navController, mode)
    val searchState = rememberSearchQuery()
    val draft = controller.draft
    val all = controller.exercises
    // Each name's place in the exercise table, as the tutorial's exercise list ranks them.
    val order = remember(all) { all.withIndex().associate { it.value.name to it.index } }
    val exercises = filterExercises(all, bodyPart, mode, searchState.text, order).sortedWith(SortComparator(ExerciseOrderComparator(bodyPart, order)))
    val others = searchExercises(all, mode, searchState.text)
    PickerScaffold(
        ExerciseListScreenContent(bodyPart, draft, navController, controller) as @Composable () -> Unit,
        draft?.let { PickerScreenContent(it, mode, controller, 1) as @Composable () -> Unit },
        SearchFieldLambda(controller, searchState, 1) as @Composable BoxScope.() -> Unit,
        Modifier,
        PickerScreenLambda(exercises, searchState, controller, others, bodyPart, 1) as @Composable BoxScope.() -> Unit,
    )
    PickerExerciseRow(controller, bodyPart, searchState.text)
}
