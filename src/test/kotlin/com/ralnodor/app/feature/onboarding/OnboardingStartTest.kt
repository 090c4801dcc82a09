package com.ralnodor.app.feature.onboarding

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A fresh install's start opens the onboarding screens over the tabs. */
@RunWith(RobolectricTestRunner::class)
class OnboardingStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aFirstStartOpensTheOnboardingWelcome() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForIdle()
            compose.onNodeWithText("The last gym app you'll ever need.").assertExists()
        }
    }
}
