package com.ralnodor.app.feature.tutorial

import com.ralnodor.app.feature.onboarding.OnboardingAccountChoice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The guided tutorial's state as the host, the tabs and the start read it. The flags and the
 * stored "seen" marks are [Tutorial]'s; this only hands on to it.
 */
object TutorialState {
    /** Whether the tutorial is showing. */
    val active: MutableStateFlow<Boolean> get() = Tutorial.active
    val activeState: StateFlow<Boolean> get() = Tutorial.activeState
    val isActive: StateFlow<Boolean> get() = Tutorial.activeState

    /** Whether onboarding is showing. */
    val onboardingState: StateFlow<Boolean> get() = Tutorial.onboardingState

    /** Checks whether the tutorial should show. */
    fun checkTutorialNeeded() = Tutorial.checkTutorialNeeded()

    fun refresh() = Tutorial.checkTutorialNeeded()

    /** The tour ended (finished or skipped) while [onboarding] was or was not showing. */
    fun complete(onboarding: Boolean) = Tutorial.resetTutorial()

    fun finish() = Tutorial.resetTutorial()

    fun advance() = Tutorial.resetTutorial()

    /** Shows the tutorial again. */
    @JvmStatic
    fun replayTutorial() = Tutorial.replay()

    /** The account step's choice, applied on the Program tab once onboarding has closed. */
    internal fun onAccountChosen(choice: OnboardingAccountChoice) {
        active.value = false
    }
}
