package com.ralnodor.app.start

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import com.ralnodor.app.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the program from MainActivity with Robolectric as its host and prints the text of the
 * first screen (Robolectric's native graphics can't load its system fonts here, so no screenshot).
 * Not a test: run it with the README's launch command.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchMain {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun launch() {
        rule.mainClock.advanceTimeBy(3_000)
        rule.waitForIdle()
        // Every root: the activity's window and the popups and dialogs open over it.
        println(rule.onAllNodes(isRoot(), useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
    }
}
