package com.ralnodor.app.feature.tutorial

import com.ralnodor.app.feature.onboarding.OnboardingAccountChoice
import com.ralnodor.app.nav.AccountSignIn
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.LiftingTools
import com.ralnodor.app.nav.Plans
import com.ralnodor.app.nav.TabNavigator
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

    /** Shows the tutorial again. */
    @JvmStatic
    fun replayTutorial() = Tutorial.replay()

    /**
     * The account step's choice, run on the Program tab once onboarding has closed: Tools and
     * Plans open those screens, any other choice goes to sign-in.
     */
    internal fun onAccountChosen(choice: OnboardingAccountChoice) {
        val controller = TabNavigator.tabControllers[AppTab.Program] ?: return
        when (choice) {
            OnboardingAccountChoice.Tools -> controller.navigate(LiftingTools)
            OnboardingAccountChoice.Plans -> controller.navigate(Plans)
            else -> controller.navigate(AccountSignIn)
        }
    }
}
