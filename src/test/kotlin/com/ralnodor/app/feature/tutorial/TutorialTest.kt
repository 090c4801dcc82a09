package com.ralnodor.app.feature.tutorial

import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPrefs
import com.ralnodor.app.AppContainer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TutorialTest {
    private lateinit var prefs: AppPrefs

    @Before
    fun freshInstall() {
        prefs = AppPrefs(ApplicationProvider.getApplicationContext())
        prefs.sharedPreferences.edit().clear().commit()
        AppContainer.prefs = prefs
        Tutorial.active.value = false
        Tutorial.onboarding.value = false
    }

    /** Leaves no tutorial running over the next test's tabs. */
    @After
    fun noTutorial() {
        Tutorial.active.value = false
        Tutorial.onboarding.value = false
    }

    @Test
    fun aFirstRunShowsOnboardingAndTheTutorialThenFinishingMarksItSeen() {
        Tutorial.checkTutorialNeeded()
        assertTrue(Tutorial.activeState.value)
        assertTrue(Tutorial.onboardingState.value)

        Tutorial.resetTutorial()
        assertFalse(Tutorial.activeState.value)
        assertFalse(Tutorial.onboardingState.value)
        assertTrue(prefs.sharedPreferences.getBoolean("hasSeenTutorial", false))

        // Seen: the next start shows nothing.
        Tutorial.checkTutorialNeeded()
        assertFalse(Tutorial.activeState.value)
        assertFalse(Tutorial.onboardingState.value)
    }

    @Test
    fun onboardingDoneButTutorialUnseenShowsOnlyTheTutorial() {
        prefs.setBoolean("onboarding.done", true)
        Tutorial.checkTutorialNeeded()
        assertTrue(Tutorial.activeState.value)
        assertFalse(Tutorial.onboardingState.value)
    }
}
