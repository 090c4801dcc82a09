/*
 * Launches MainActivity with a fresh ActivityScenario in each test and reads the onboarding
 * screens through an empty compose rule, which finds the content of the activity that is running.
 * The second test answers the first question, recreates the activity and checks that the answer is
 * still selected.
 */
package com.ralnodor.app.feature.onboarding

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
        // use closes the scenario when the block ends, which finishes the activity.
        ActivityScenario.launch(MainActivity::class.java).use {
            // Lets the first composition and start-up work settle before looking for text.
            compose.waitForIdle()
            compose.onNodeWithText("The last gym app you'll ever need.").assertExists()
        }
    }

    @Test
    fun anAnswerOutlivesTheActivityBeingRecreated() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForIdle()
            // Moves from the welcome to the first question.
            compose.onNodeWithText("Get Started").performClick()
            compose.waitForIdle()
            compose.onNodeWithText("I train on my own").performClick()
            compose.waitForIdle()

            // A rotation recreates the activity: the question comes back with its answer, so
            // Continue still goes on.
            scenario.recreate()
            compose.waitForIdle()
            // The same question is still shown after recreation, not the welcome again.
            compose.onNodeWithText("What brings you here?").assertExists()
            // An enabled Continue shows that the chosen answer came back.
            compose.onNodeWithText("Continue").assertIsEnabled()
        }
    }
}
