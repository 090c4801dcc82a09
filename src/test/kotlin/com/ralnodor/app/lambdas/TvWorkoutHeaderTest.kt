/*
 * Renders two workout headers with selector 15 inside one column. Each header gets a FontScaler
 * built from 1920 by 1080. The test then looks up nodes by their exact text. One workout has real
 * notes and the other has only spaces, so the test shows that titles always appear and that blank
 * notes produce no text node.
 */
package com.ralnodor.app.lambdas

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.ralnodor.app.ComposeLambdaHolder
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.ui.FontScaler
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The TV board's workout header (ComposeLambdaHolder kind 15): the title, then the notes unless they are blank. */
@RunWith(RobolectricTestRunner::class)
class TvWorkoutHeaderTest {
    private val compose = createComposeRule()
    private val activity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(activity).around(compose)

    @Test
    fun showsTheTitleAndTheNotesButNoBlankNotes() {
        // Only the title and notes matter here; the two leading strings are passed as they stand.
        val withNotes = PublishedWorkout("w1", "g1", title = "Fran", notes = "21-15-9 thrusters and pull-ups")
        val blankNotes = PublishedWorkout("w2", "g1", title = "Grace", notes = "   ")
        compose.setContent {
            Column {
                // The FontScaler is the receiver of the header lambda, and both headers get an
                // equal one.
                ComposeLambdaHolder(withNotes, 15).invoke(FontScaler(1920f, 1080f), currentComposer, 0)
                ComposeLambdaHolder(blankNotes, 15).invoke(FontScaler(1920f, 1080f), currentComposer, 0)
            }
        }
        // onNodeWithText matches the whole text by default, so the title must be a node of its
        // own.
        compose.onNodeWithText("Fran").assertExists()
        compose.onNodeWithText("21-15-9 thrusters and pull-ups").assertExists()
        compose.onNodeWithText("Grace").assertExists()
        // This passes only if no node carries exactly the three-space notes.
        compose.onNodeWithText("   ").assertDoesNotExist()
    }
}
