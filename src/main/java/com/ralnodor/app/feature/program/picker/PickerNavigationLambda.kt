package com.ralnodor.app.feature.program.picker

import androidx.navigation.NavController
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.data.model.WorkoutCategory
import com.ralnodor.app.nav.BodyPartPicker
import com.ralnodor.app.nav.ExerciseList

/**
 * Navigates from a picked body part to its exercise list (kind 0),
 * or from a picked category to its body part picker (any other kind).
 */
class PickerNavigationLambda(
    val navController: NavController,
    val mode: PickerMode,
    val kind: Int
) : (Any?) -> Unit {
    /**
     * value must be a BodyPart for kind 0 and a WorkoutCategory for any other kind, or the cast
     * throws.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val bp = value as BodyPart
                // Only the name strings of the body part and the mode go into the route.
                navController.navigate(ExerciseList(bp.name, mode.name))
            }

            else -> {
                val cat = value as WorkoutCategory
                navController.navigate(BodyPartPicker(cat.name, mode.name))
            }
        }
    }
}
