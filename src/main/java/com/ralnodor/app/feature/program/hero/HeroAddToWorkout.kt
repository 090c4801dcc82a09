package com.ralnodor.app.feature.program.hero

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.ralnodor.app.feature.program.draft.WorkoutDraft

/**
 * Adds [hero] to the workout being built and leaves the screen; when its movements can't all be
 * found the screen stays and [message] tells why.
 */
internal suspend fun addToWorkout(hero: HeroWOD, navigator: NavController, message: MutableState<String?>) {
    if (WorkoutDraft.addHeroWOD(hero)) {
        navigator.popBackStack()
    } else {
        message.value = "Its exercises aren't in your exercise list yet."
    }
}
