/*
 * Shows BrandingChipSection on its own and taps a tile by its label to check the id handed to the
 * callback. The rule chain registers ComponentActivity with the shadow package manager before the
 * compose rule launches it.
 */
package com.ralnodor.app.feature.gym.branding

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The branding editor's launcher icon grid: tapping a tile picks that icon. */
@RunWith(RobolectricTestRunner::class)
class BrandingIconPickerTest {
    private val compose = createComposeRule()
    private val app = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    @Test
    fun tappingATileHandsOnItsIconId() {
        var picked: String? = null
        // The test only asserts what the callback receives: the lower-case id "red" for the tile
        // labelled Red.
        compose.setContent { BrandingChipSection("lime", "blue") { picked = it } }
        compose.onNodeWithText("Red").performClick()
        assertEquals("red", picked)
    }
}
