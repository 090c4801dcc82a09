/*
 * Builds the program picker's screen pieces around shared WorkoutDraft flows and a
 * PickerController. The search bar collects the draft and its saving state, works out whether
 * finishing is allowed and passes these to PickerOverlays. The scaffold stacks navigation bars
 * over a content area and draws overlays on top. rememberPickerController copies the latest draft,
 * saving state, exercises and editability into one remembered controller on each recomposition,
 * and the exercise row reads that controller to pick its sheets.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.data.model.buildStructure
import com.ralnodor.app.data.model.flattenGroups
import com.ralnodor.app.feature.program.draft.WorkoutDraft
import com.ralnodor.app.feature.program.exercises.AddCustomExerciseSheet as ExerciseEditorSheet
import com.ralnodor.app.feature.program.exercises.ExerciseVideoSheet as ExerciseInfoSheet
import kotlinx.coroutines.launch
import theme.LocalColorScheme

/**
 * Search bar, scaffold, exercise sheets and controller factory
 * for the program picker.
 */

@Composable
fun BoxScope.PickerSearchBar(
    controller: PickerController,
    state: PickerSearchState?, placeholder: String
) {
    val workoutDraft by WorkoutDraft.workoutFlow.collectAsStateWithLifecycle()
    val currentSaving by WorkoutDraft.savingState.collectAsStateWithLifecycle()
    val activeDraftWorkout = workoutDraft
    val savingState = currentSaving
    // A draft with groups can only be finished once the workout's structure matches its flattened groups
    val canFinish = if (activeDraftWorkout != null) {
        if (activeDraftWorkout.supersetGroups.isNotEmpty()) {
            val currentWorkout = WorkoutDraft.workoutFlow.value
            currentWorkout != null && currentWorkout.buildStructure().size == currentWorkout.flattenGroups().size
        } else true
    } else false
    // Arguments are positional. The second callback closes the picker through the controller, and
    // the last one dismisses the sets draft.
    PickerOverlays(
        activeDraftWorkout, savingState,
        canFinish, state, placeholder,
        { },
        { controller.close() },
        { },
        { _, _, _ -> },
        { WorkoutDraft.onDismissSetsDraft() },
    )
}

/** [PickerSearchBar] for callers that pass the composer by hand. */
@JvmName("PickerSearchBarComposer")
fun PickerSearchBar(scope: BoxScope, controller: PickerController, state: PickerSearchState?, placeholder: String, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { scope.PickerSearchBar(controller, state, placeholder) }

/**
 * The caller's modifier applies only to the content box, not to the full-screen background box.
 */
@Composable
fun PickerScaffold(
    navBar: @Composable () -> Unit,
    navBarOptional: @Composable (() -> Unit)? = null,
    overlays: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    val theme = LocalColorScheme.current
    Box(modifier = Modifier.fillMaxSize().background(theme.bgBase)) {
        Column(modifier = Modifier.fillMaxSize()) {
            navBar()
            navBarOptional?.invoke()
            // weight(1f) gives the content all the height that is left after the navigation bars.
            Box(
                modifier = modifier.fillMaxWidth().weight(1f)
                    .composed {
                        clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { }
                    }
            ) {
                content()
            }
        }
        // Overlays are drawn after the column, so they sit above both the navigation bars and the
        // content.
        overlays()
    }
}

/**
 * Either sheet can show, or both at once. Closing either one calls collapsePicker.
 * controller.expanded holds the editability flag set in rememberPickerController.
 */
@Composable
fun PickerExerciseRow(controller: PickerController, part: BodyPart?, initialName: String) {
    if (controller.expandedState.value) {
        ExerciseEditorSheet(part, controller.mode, initialName, controller.expanded) {
            controller.collapsePicker()
        }
    }
    controller.selectedExercise.value?.let { exercise ->
        ExerciseInfoSheet(exercise) {
            controller.collapsePicker()
        }
    }
}

@Composable
fun rememberPickerController( nav: NavHostController,
        mode: PickerMode,): PickerController {
    val draft by WorkoutDraft.workoutFlow.collectAsStateWithLifecycle()
    val currentSaving by WorkoutDraft.savingState.collectAsStateWithLifecycle()
    // remember stops observeAll from being called again on recomposition. The list stays empty
    // until the first emission.
    val exercises by remember { AppContainer.exercises.observeAll() }.collectAsStateWithLifecycle(initialValue = emptyList())
    // The hard cast throws if the pending state holds anything other than a GymContext or null.
    val editors = PendingCallbacks.pendingState.collectAsStateWithLifecycle().value as GymContext?
    val isEditable = editors != null && editors.isOwnerOrCoach && (editors.status == "active" || editors.status == "approved")
    val coroutineScope = rememberCoroutineScope()
    // Keyed on nav and mode, so a change to either builds a new controller. The fields below are
    // reassigned on every recomposition.
    val controller = remember(nav, mode) { PickerController(nav, mode) }
    controller.draft = draft
    controller.saving = currentSaving
    controller.exercises = exercises
    controller.expanded = isEditable
    // The tile's delete runs in the composition's scope and is cancelled if this leaves the composition.
    controller.onExercisePicked = PickerRowActions(coroutineScope, 0)
    return controller
}
