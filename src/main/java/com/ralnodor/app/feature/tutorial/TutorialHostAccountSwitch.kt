/*
 * Sets AppHelpers.initialized to true only for a sign-up choice, waits 400 ms, then passes the
 * choice to TutorialState.onAccountChosen through TabNavigator.runOnTab for the Program tab.
 */
package com.ralnodor.app.feature.tutorial

import com.ralnodor.app.feature.onboarding.OnboardingAccountChoice
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import kotlinx.coroutines.delay
import util.AppHelpers

internal suspend fun switchAccountAndOpenProgram(
    choice: OnboardingAccountChoice,
) {
    AppHelpers.initialized = choice == OnboardingAccountChoice.SignUp
    delay(400)
    TabNavigator.runOnTab(AppTab.Program) { TutorialState.onAccountChosen(choice) }
}
