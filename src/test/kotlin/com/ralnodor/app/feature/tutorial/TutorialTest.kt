package com.ralnodor.app.feature.tutorial

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPrefs
import com.ralnodor.app.AppContainer
import com.ralnodor.app.MainActivity
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class TutorialTest {
    // Its clock is stepped by hand while the tour plays, so the tour's timings are the same on every run.
    @get:Rule
    val compose = createEmptyComposeRule()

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

    // Tall enough for the builder to show the workout's name whole above its exercises.
    @Test
    @Config(qualifiers = "h800dp")
    fun theSpotlightFollowsItsTargetWhenTheListUnderItScrolls() {
        prefs.setBoolean("onboarding.done", true)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.mainClock.autoAdvance = false
            // Two steps on, the tour builds the workout and points at its name.
            repeat(2) { continueWhenReady() }
            var before: Rect? = null
            for (i in 0 until 300) {
                step(16)
                before = nameField()?.takeIf { ring(it) != null }
                if (before != null) break
            }
            assertNotNull("no ring around the workout's name ${nameField()}: ${nameField()?.let { ringLike(it) }}", before)
            // The builder scrolls under the highlighted name while the tour still points at it.
            compose.onAllNodes(hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and
                hasAnyAncestor(hasTestTag("tutorial-screen-builder")), useUnmergedTree = true).onFirst()
                .performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 40f) }
            val from = before!!
            var after = from
            fun moved() = abs(after.top - from.top) > 20f || abs(after.bottom - from.bottom) > 20f
            for (i in 0 until 40) {
                step(16)
                after = nameField() ?: break
                if (moved() && ring(after) != null) break
            }
            assertTrue("the name did not move: $from -> $after", moved())
            assertNotNull("the ring stayed at $from (the name now $after): ${ringLike(after)}", ring(after))
        }
    }

    private fun step(ms: Long) = repeat((ms / 16).toInt()) { compose.mainClock.advanceTimeBy(16) }

    /** Steps the clock until the tour's step has played and Continue is enabled, then taps it. */
    private fun continueWhenReady() {
        for (i in 0 until 1000) {
            step(16)
            // The button is the innermost clickable around its text.
            val button = compose.onAllNodes(hasClickAction() and hasAnyDescendant(hasText("Continue")), useUnmergedTree = true)
                .fetchSemanticsNodes().lastOrNull()?.takeUnless { it.config.contains(SemanticsProperties.Disabled) } ?: continue
            compose.runOnUiThread { button.config[SemanticsActions.OnClick].action!!() }
            return
        }
        throw AssertionError("Continue never enabled")
    }

    /** The workout's name on the builder the tour shows, as the spotlight sees it. */
    private fun nameField(): Rect? = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText) and
        hasAnyAncestor(hasTestTag("tutorial-screen-builder")), useUnmergedTree = true).fetchSemanticsNodes().firstOrNull()?.boundsInWindow

    private fun stageLayouts(): List<LayoutInfo> {
        val stage = compose.onAllNodes(hasTestTag("tutorial-stage"), useUnmergedTree = true).fetchSemanticsNodes().first().layoutInfo
        val all = ArrayList<LayoutInfo>()
        fun walk(node: LayoutInfo) {
            all += node
            // The layout tree's children are not public API; LayoutNode keeps them sorted for drawing.
            (node.javaClass.getMethod("getZSortedChildren").invoke(node) as MutableVector<*>).forEach { walk(it as LayoutInfo) }
        }
        walk(stage)
        return all.filter { it.isPlaced }
    }

    /** The drawn layout 6dp outside [target] on every side (the spotlight's ring; the stage's edge may cut its width), if there is one. */
    private fun ring(target: Rect): LayoutInfo? {
        val pad = 6 * ApplicationProvider.getApplicationContext<android.content.Context>().resources.displayMetrics.density
        return stageLayouts().firstOrNull {
            val at = it.coordinates.positionInRoot()
            abs(at.x - (target.left - pad)) < 2f && abs(at.y - (target.top - pad)) < 2f &&
                abs(it.height - (target.height + 2 * pad)) < 2f
        }
    }

    private fun ringLike(target: Rect) = stageLayouts().filter { abs(it.width - target.width) < 40f && abs(it.height - target.height) < 40f }
        .map { it.coordinates.positionInRoot() to (it.width to it.height) }
}
