/*
 * One-argument callback whose behavior is chosen by kind. The argument is cast to the type that
 * kind expects, so a mismatched argument throws ClassCastException. Kinds 1, 5 and the fallback
 * return display text; the others apply a change and return Unit.
 */
package com.ralnodor.app.feature.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.GymBrands
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.RxWeights as GenderPreferences
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.data.prefs.Appearance

class SettingsCallback2(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> { androidx.compose.ui.semantics.s_2.h(arg as SemanticsPropertyReceiver); Unit }
        1 -> (arg as BodyPart).displayName
        2 -> {
            val appearance = arg as Appearance
            AppContainer.prefs.setAppearance(appearance)
            Unit
        }
        3 -> { GenderPreferences.choose(arg as RxGender); Unit }
        4 -> {
            val policy = arg as CoachExercisePolicy
            // Stores the policy's raw string under gym.coachExercisePolicy in the app prefs.
            AppContainer.prefs.setString("gym.coachExercisePolicy", policy.raw)
            Unit
        }
        5 -> (arg as Appearance).label
        // The fallback kind accepts a null gender and shows Not set for it.
        6 -> {
            val value = arg as Boolean
            // Sets the in-memory state first, then saves it; when GymBrands.prefs is null, only
            // the state changes.
            GymBrands.useRalnodorColorsState.value = value
            GymBrands.prefs?.edit()?.putBoolean("use_ralnodor_colors", value)?.apply()
            Unit
        }
        else -> (arg as RxGender?)?.label ?: "Not set"
    }
}
