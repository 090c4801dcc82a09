/*
 * Renders parts of the branding editor's preview for one GymBrandLook and checks what they draw.
 * One test looks for the three place labels in PreviewSection. The other calls BrandSwatches on
 * its own and reads back the text style of its swatch tile to see which colour it was painted
 * with. Both tests share a rule chain that registers ComponentActivity with the shadow package
 * manager before the compose rule starts.
 */
package com.ralnodor.app.feature.gym.branding

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import com.ralnodor.app.backend.GymBrand
import com.ralnodor.app.backend.GymBrandLook
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The branding editor's preview: the brand on the home screen, the TV board and the app's opening. */
@RunWith(RobolectricTestRunner::class)
class BrandPreviewSectionTest {
    private val compose = createComposeRule()
    /**
     * createComposeRule starts a ComponentActivity, so the shadow package manager has to list that
     * activity first or it cannot be resolved.
     */
    private val app = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    @Test
    fun thePreviewShowsTheThreePlacesTheBrandAppears() {
        val look = GymBrandLook(GymBrand(gymId = "g1", color = "#2F6BFF", appName = "Iron Gym", icon = "blue"))
        compose.setContent { PreviewSection(look) }
        compose.onNodeWithText("Home screen").assertIsDisplayed()
        compose.onNodeWithText("TV board").assertIsDisplayed()
        compose.onNodeWithText("Opening the app").assertIsDisplayed()
    }

    @Test
    fun theSwatchTileTakesTheLooksColourNotTheAppsTheme() {
        val look = GymBrandLook(GymBrand(gymId = "g1", color = "#2F6BFF", appName = "Iron Gym", icon = "blue"))
        compose.setContent { BrandingKt.BrandSwatches(look, currentComposer, 0) }
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with the tile's laid-out text, so its style holds the
        // colour actually drawn; single() fails if the node reports no layout or several.
        compose.onNodeWithText("blue").performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        // The expected value is the look's #2F6BFF as an opaque Compose Color, so a tile painted
        // with the app theme's colour would fail here.
        assertEquals(Color(0xFF2F6BFF), layouts.single().layoutInput.style.color)
    }
}
