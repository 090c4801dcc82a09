/*
 * Composes the body of two picker screens inside a box. Kind 0 shows category results, with
 * exercises filtered by picker mode and search text. Any other kind shows exercise results for a
 * list, labelled with an optional body-part name. The untyped fields are cast per kind. Kind 0
 * expects a WorkoutCategory, a PickerMode and a NavController. Other kinds expect two lists and a
 * nullable BodyPart. Each callback is cached in a remembered slot inside its own replaceable group
 * and is rebuilt only when its inputs change or the slot is still empty.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer.Companion.Empty
import androidx.navigation.NavController
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.data.model.WorkoutCategory

class PickerScreenLambda(
    val data: Any?,
    val searchState: PickerSearchState,
    val state: PickerController,
    val arg: Any?,
    val extra: Any?,
    val kind: Int
) : (Any?, Any?, Int) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Int) {
        val boxScope = p1 as BoxScope
        val composer = p2 as Composer
        val flags = p3
        when (kind) {
            // Redraws unless flags mark no change (0x11 masked to 0x10) while the composer is
            // skipping.
            0 -> if ((flags and 0x11) != 0x10 || !composer.skipping) {
                val searchText = searchState.text
                val exercises = state.exercises
                val pickerMode = arg as PickerMode
                val filteredExercises = searchExercises(exercises, pickerMode, searchState.text)
                // Each cached callback gets its own fixed group key, which keeps its remembered
                // slot apart from the others across recompositions.
                composer.startReplaceableGroup(1503693817)
                val navController = extra as NavController
                // `or` does not short-circuit, so both inputs are compared and recorded on every
                // pass. A new controller or a new mode therefore forces a fresh navigation
                // callback.
                val changedNav = composer.changedInstance(navController) or composer.changed(pickerMode)
                var rememberedNav = composer.rememberedValue()
                // Empty marks a slot that has never been written, as on the first composition.
                if (changedNav || rememberedNav === Empty) {
                    // Kind 0 navigates from a picked body part to its exercise list in the current
                    // mode.
                    rememberedNav = PickerNavigationLambda(navController, pickerMode, 0)
                    composer.updateRememberedValue(rememberedNav)
                }
                val onSelectBody = rememberedNav as (Any?) -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1503696088)
                // Only a different controller instance rebuilds the count callback.
                val changedBodyState = composer.changedInstance(state)
                var rememberedBody = composer.rememberedValue()
                if (changedBodyState || rememberedBody === Empty) {
                    rememberedBody = BodyPartPickerCount(state)
                    composer.updateRememberedValue(rememberedBody)
                }
                val onSelect = rememberedBody as (ExerciseEntity) -> Int
                composer.endReplaceableGroup()
                // The tile actions come from the controller on every recomposition and are not
                // remembered.
                val layer = state.createLayer()
                composer.startReplaceableGroup(1503698921)
                val changedActionState = composer.changedInstance(state)
                var rememberedAction = composer.rememberedValue()
                if (changedActionState || rememberedAction === Empty) {
                    rememberedAction = PickerCallbackAction(state, 0)
                    composer.updateRememberedValue(rememberedAction)
                }
                val onAction = rememberedAction as () -> Unit
                composer.endReplaceableGroup()
                // The null modifier and zero flags leave defaults and change tracking to
                // CategoryResults.
                CategoryResults(
                    data as WorkoutCategory,
                    searchText,
                    filteredExercises,
                    onSelectBody,
                    onSelect,
                    layer,
                    onAction,
                    null,
                    composer,
                    0
                )
            } else composer.skipToGroupEnd()

            else -> if ((flags and 0x11) != 0x10 || !composer.skipping) {
                val searchText = searchState.text
                composer.startReplaceableGroup(-1664070933)
                val changedSelectState = composer.changedInstance(state)
                var rememberedSelect = composer.rememberedValue()
                if (changedSelectState || rememberedSelect === Empty) {
                    // In this branch the select callback is built from ExerciseListCount rather
                    // than BodyPartPickerCount.
                    rememberedSelect = ExerciseListCount(state)
                    composer.updateRememberedValue(rememberedSelect)
                }
                val onSelect = rememberedSelect as (ExerciseEntity) -> Int
                composer.endReplaceableGroup()
                val layer = state.createLayer()
                composer.startReplaceableGroup(-1664068100)
                val changedActionState = composer.changedInstance(state)
                var rememberedAction = composer.rememberedValue()
                if (changedActionState || rememberedAction === Empty) {
                    rememberedAction = PickerCallbackAction(state, 2)
                    composer.updateRememberedValue(rememberedAction)
                }
                val onAction = rememberedAction as () -> Unit
                composer.endReplaceableGroup()
                // With no body part, the name passed on is null.
                val bodyPartName = (extra as BodyPart?)?.displayName
                ExerciseResults(
                    data as List<Any?>,
                    searchText,
                    onSelect,
                    layer,
                    onAction,
                    null,
                    arg as List<Any?>,
                    bodyPartName,
                    composer,
                    0,
                    32
                )
            } else composer.skipToGroupEnd()
        }
    }
}
