package com.ralnodor.app.feature.gym.branding

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import com.ralnodor.app.feature.gym.leaveNoGymBehind
import com.ralnodor.app.feature.gym.ownerHome
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.tapText
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.stubserver.onMain
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The owner's branding editor, opened from Your Account's Branding row: the app's name is typed and saved. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class BrandingFromAccountTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    private fun scrollTo(node: androidx.compose.ui.test.SemanticsMatcher) =
        rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(node)

    @Test
    fun anOwnerNamesTheAppFromYourAccountsBranding() {
        val gym = ownerHome().first
        rule.tapText("Your Account")
        rule.tapText("Branding")
        // The editor, once the owner's branding row is in: the gym has no logo yet.
        rule.waitFor { rule.shown("Choose logo") }
        // The app name's field, empty, with the gym's name as its hint.
        val name = hasSetTextAction() and hasText("North Barn")
        scrollTo(name)
        rule.onNode(name).performTextReplacement("Barn Lift")
        val save = hasText("Save") and hasClickAction()
        scrollTo(save)
        rule.onNode(save).performClick()
        rule.waitFor { onMain { BrandingApi.load(gym) }?.appName == "Barn Lift" }
    }
}
