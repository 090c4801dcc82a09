/*
 * Renders the branding list's colour item with a logo already picked and checks that choosing one
 * of the logo's colours changes the brand colour and nothing else. The rule chain first registers
 * ComponentActivity with Robolectric's package manager, since the compose rule launches that
 * activity and needs it known.
 */
package com.ralnodor.app.feature.gym.branding

import android.content.ComponentName
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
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

/** The branding list's colour item: the gym picks its brand colour, here from its logo's colours. */
@RunWith(RobolectricTestRunner::class)
class BrandColourItemTest {
    private val compose = createComposeRule()
    private val app = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            // Added only if absent, so repeating it is harmless.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    @Test
    fun pickingALogoColourSetsOnlyTheBrandColour() {
        val choices = mutableStateOf(BrandChoices("#D4FF52", true, "Northside", "lime", "Hi"))
        // The logo offers the one colour "#1B4D8C", and its swatch is found by that text as its
        // content description.
        val logo = BrandLogo(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "#1B4D8C", listOf("#1B4D8C"), "#1B4D8C")
        val picked = mutableStateOf<BrandLogo?>(logo)
        // BrandingStatePairContent returns a composable function, called here directly with the
        // current composer.
        compose.setContent { BrandingStatePairContent(choices, picked, 0)(null, currentComposer, 0) }
        compose.onNodeWithContentDescription("#1B4D8C").performClick()
        // Only the first field changes, from "#D4FF52" to the logo's colour; the other four stay
        // as given.
        assertEquals(BrandChoices("#1B4D8C", true, "Northside", "lime", "Hi"), choices.value)
    }
}
