package com.ralnodor.app.feature.tutorial

import com.ralnodor.app.AppContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

object Tutorial {
    /** Whether the tutorial is showing. */
    val active = MutableStateFlow(false)
    val activeState = active.asStateFlow()

    /** Whether onboarding is showing. */
    val onboarding = MutableStateFlow(false)
    val onboardingState = onboarding.asStateFlow()

    /** Marks the tutorial and the plate calculator intro as seen and clears both flags. */
    fun resetTutorial() {
        // Writing hasSeenTutorial makes checkTutorialNeeded return early from now on.
        AppContainer.prefs.setBoolean("hasSeenTutorial", true)
        AppContainer.prefs.setBoolean("intro.plateCalculator.seen", true)
        active.value = false
        onboarding.value = false
    }

    /** Shows the tutorial again. */
    fun replay() { AppContainer.mainScope.launch { active.value = true } }

    /** Checks whether the tutorial should show. */
    fun checkTutorialNeeded() {
        val prefs = AppContainer.prefs.sharedPreferences
        val seen = prefs.getBoolean("hasSeenTutorial", false)
        val onbDone = prefs.getBoolean("onboarding.done", false)
        // A first run with neither flag set turns on both onboarding and the tutorial.
        if (!seen && !onbDone) { onboarding.value = true; active.value = true; return }
        if (AppContainer.prefs.sharedPreferences.getBoolean("hasSeenTutorial", false)) return
        // Onboarding is done but the tutorial is unseen: show the tutorial only, and leave
        // onboarding unchanged.
        active.value = true
    }
}
