/*
 * Checks that ProgramTabOverlay shows nothing until ProgramOverlays.showVideo opens a video titled
 * "Back Squat", and that dismissProgramOverlays removes it again. The content runs in a
 * Robolectric ComponentActivity with LocalWaiverFormState set to lightScheme. The dismissal in
 * @After closes any overlay opened here, even when an assertion fails.
 */
package com.ralnodor.app.feature.program

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.theme.LocalWaiverFormState
import app.theme.lightScheme
import com.ralnodor.app.feature.program.ui.ProgramOverlays
import com.ralnodor.app.feature.program.ui.dismissProgramOverlays
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgramTabOverlayTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun closeOverlays() = dismissProgramOverlays()

    @Test
    fun anOpenVideoShowsOverTheTabUntilOverlaysAreDismissed() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { CompositionLocalProvider(LocalWaiverFormState provides lightScheme) { ProgramTabOverlay() } }
        // Confirms the title is absent first, so the next check shows that showVideo alone makes
        // it appear.
        rule.onNodeWithText("Back Squat").assertDoesNotExist()

        ProgramOverlays.showVideo("https://youtu.be/abcdefghijk", "Back Squat")
        rule.onNodeWithText("Back Squat").assertIsDisplayed()

        // Opening a tool closes the Program tab's overlays first.
        dismissProgramOverlays()
        rule.onNodeWithText("Back Squat").assertDoesNotExist()
    }
}
