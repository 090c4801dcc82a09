package com.ralnodor.app.feature.gym.branding

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import com.ralnodor.app.feature.gym.leaveNoGymBehind
import com.ralnodor.app.feature.gym.ownerHome
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.tapText
import com.ralnodor.app.feature.gym.waitFor
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The owner's branding editor, opened from Your Account's Branding row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class BrandingFromAccountTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    @Test
    fun brandingOpensFromYourAccount() {
        ownerHome()
        rule.tapText("Your Account")
        rule.tapText("Branding")
        rule.waitFor { rule.shown("App name") }
    }
}
