/*
 * Checks OnboardingStep.stepsFor, which returns the onboarding screens for a set of answers and a
 * flag for a gym code, and OnboardingAnswers.save, which writes the answers to shared preferences
 * under onboarding.* keys. Each test starts from cleared preferences installed as
 * AppContainer.prefs, so save writes where the test reads.
 */
package com.ralnodor.app.feature.onboarding

import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPrefs
import com.ralnodor.app.AppContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingAnswersTest {
    private lateinit var prefs: AppPrefs

    @Before
    fun freshInstall() {
        prefs = AppPrefs(ApplicationProvider.getApplicationContext())
        // commit, not apply, so the clear is finished before the test starts writing.
        prefs.sharedPreferences.edit().clear().commit()
        // The tests read this instance, so the shared container must hold it when save runs.
        AppContainer.prefs = prefs
    }

    /**
     * Nothing answered and the last flag false; each test copies in only the answers it needs.
     */
    private val none = OnboardingAnswers(null, null, null, null, null, false)

    @Test
    fun aLifterAnswersEveryQuestionAndTheAnswersAreSaved() {
        // Each copy sets one answer, so all five training answers are present.
        val answers = none
            .copy(reason = OnboardingReason.Solo)
            .copy(heard = OnboardingHeard.Friend)
            .copy(goal = OnboardingGoal.Strength)
            .copy(experience = OnboardingExperience.OneToThree)
            .copy(days = OnboardingDays.Four)
        // With a solo reason and no gym code, the training questions, Plan, Notifications and
        // TryIt follow Reason and Heard.
        assertEquals(
            listOf(
                OnboardingStep.Reason, OnboardingStep.Heard, OnboardingStep.Goal, OnboardingStep.Experience,
                OnboardingStep.Days, OnboardingStep.Plan, OnboardingStep.Notifications, OnboardingStep.TryIt,
            ),
            OnboardingStep.stepsFor(answers, false),
        )

        answers.save()

        val stored = prefs.sharedPreferences
        // Enum answers are stored as lower snake case strings: OneToThree becomes one_to_three.
        assertEquals("solo", stored.getString("onboarding.reason", null))
        assertEquals("friend", stored.getString("onboarding.heard", null))
        assertEquals("strength", stored.getString("onboarding.goal", null))
        assertEquals("one_to_three", stored.getString("onboarding.experience", null))
        // The day count is stored as a number: Four becomes 4 under onboarding.weeklyDays.
        assertEquals(4, stored.getInt("onboarding.weeklyDays", 0))
    }

    @Test
    fun coachesAndOwnersSkipTheTrainingQuestions() {
        // Coach and Owner give the same four steps.
        for (reason in listOf(OnboardingReason.Coach, OnboardingReason.Owner)) {
            assertEquals(
                listOf(OnboardingStep.Reason, OnboardingStep.Heard, OnboardingStep.Notifications, OnboardingStep.TryIt),
                OnboardingStep.stepsFor(none.copy(reason = reason), false),
            )
        }
    }

    @Test
    fun aGymCodeGoesStraightToNotificationsAndThePracticeRun() {
        // With a gym code (true), every question is skipped, even the reason.
        assertEquals(
            listOf(OnboardingStep.Notifications, OnboardingStep.TryIt),
            OnboardingStep.stepsFor(none.copy(reason = OnboardingReason.Solo), true),
        )
    }

    @Test
    fun unansweredQuestionsClearTheirKeysAndKeepTheStoredDayCount() {
        prefs.setString("onboarding.goal", "muscle")
        // setInt takes the value before the key.
        prefs.setInt(5, "onboarding.weeklyDays")

        // Only the reason is set: the goal and heard keys are removed, while weeklyDays keeps its
        // stored 5.
        none.copy(reason = OnboardingReason.Gym).save()

        val stored = prefs.sharedPreferences
        assertEquals("gym", stored.getString("onboarding.reason", null))
        assertFalse(stored.contains("onboarding.goal"))
        assertNull(stored.getString("onboarding.heard", null))
        assertEquals(5, stored.getInt("onboarding.weeklyDays", 0))
    }
}
