/*
 * A Compose UI test that opens the measurements screen through openGymRoute, opens the add form,
 * types a weight and saves it. It then reads the saved row back from MeasurementsServer. Each step
 * waits for text that the previous step makes appear.
 */
package com.ralnodor.app.feature.gym.measurements

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.ralnodor.app.feature.gym.GymMeasurementsRoute
import com.ralnodor.app.feature.gym.openGymRoute
import com.ralnodor.app.feature.gym.reports.freshGymWithSignedInStaff
import com.ralnodor.app.feature.gym.reports.onMainGym
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A member records a measurement on the measurements screen, opened through the app's gym routes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MeasurementsRoutesTest {
    /**
     * The empty rule launches no activity: openGymRoute shows the screen, and the rule only finds
     * and drives its nodes.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aWeightTypedIntoTheAddFormIsSavedAndListed() {
        val gym = freshGymWithSignedInStaff(role = "member")
        openGymRoute(GymMeasurementsRoute(gym))
        rule.waitFor { rule.shown("Add measurement") }

        rule.onNodeWithText("Add measurement").performClick()
        rule.waitFor { rule.shown("Weight (kg)") }
        // Weight is the form's first number box (every box and label of the form are siblings).
        rule.onAllNodes(hasSetTextAction() and hasAnySibling(hasText("Weight (kg)"))).onFirst().performTextInput("80")
        // Scrolls Save into view before clicking it.
        rule.onNode(hasText("Save")).performScrollTo().performClick()

        // The notice confirms that saving finished before the server is queried.
        rule.waitFor { rule.shown("Measurement added.") }
        val saved = onMainGym { MeasurementsServer.loadMeasurements(gym, null) }.rows.single()
        // single() also fails unless exactly one row was saved, and the 0.0 delta requires exactly
        // 80.
        assertEquals(80.0, saved.valueFor(MeasureField.Weight)!!, 0.0)
    }
}
