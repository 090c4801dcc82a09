package com.ralnodor.app.feature.program.hero

import androidx.navigation.l
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.program.draft.WorkoutDraft
import com.ralnodor.app.feature.program.picker.HeroWodNavigator
import com.ralnodor.app.feature.program.ui.Haptics
import com.ralnodor.app.nav.WorkoutBuilder

/// "Add to Workout" adds this Hero WOD to the workout draft, then navigates to
///    `WorkoutBuilder`. If the draft does not take it, the inline add-failed
///    warning is raised instead.
    internal suspend fun addHeroWodToWorkout(hero: HeroWOD, nav: NavHostController, addFailed: MutableState<Boolean>) {
    val appended = WorkoutDraft.addHeroWOD(hero)
    // When the draft does not take the hero, there is a heavy haptic and the warning, and no
    // navigation.
    if (!appended) {
        Haptics.heavy()
        addFailed.value = true
        return
    }

    Haptics.tap()
    WorkoutDraft.savingState.value = false
    // Navigation happens only after a successful append.
    nav.l(WorkoutBuilder, HeroWodNavigator(nav, 1))
}
