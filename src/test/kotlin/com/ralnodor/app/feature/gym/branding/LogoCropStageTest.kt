/*
 * Shows LogoCropStage for a blank 8x8 logo and drives its two controls through semantics,
 * recording what each callback receives in placed and plate. The size slider is found by its
 * content description and set with SetProgress. The plate chip is found the same way and clicked.
 */
package com.ralnodor.app.feature.gym.branding

import android.content.ComponentName
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The branding logo stage: the gym sizes its logo and picks the plate behind it. */
@RunWith(RobolectricTestRunner::class)
class LogoCropStageTest {
    private val compose = createComposeRule()
    private val app = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    /**
     * JUnit makes a new instance for each test method, so these start null in every test and stay
     * null until a callback fires.
     */
    private var placed: Placement? = null
    private var plate: Plate? = null

    /**
     * The default placement has non-zero offsets, so a change to anything but the zoom would show
     * up in the compared Placement.
     */
    private fun stage(place: Placement = Placement(1.5f, 0.2f, -0.1f)) = compose.setContent {
        val logo = BrandLogo(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "#112233", listOf("#112233"), "#112233")
        LogoCropStage(logo, place, Plate.Auto, "#D4FF52", { placed = it }, { plate = it })
    }

    @Test
    fun sizeSliderChangesOnlyTheZoom() {
        stage()
        // Progress 3 should replace only the first field, 1.5, leaving 0.2 and -0.1 as they were
        // passed in.
        compose.onNodeWithContentDescription("Logo size").performSemanticsAction(SemanticsActions.SetProgress) { it(3f) }
        assertEquals(Placement(3f, 0.2f, -0.1f), placed)
    }

    @Test
    fun tappingAPlateChipPicksThatPlate() {
        stage()
        compose.onNodeWithContentDescription("Black").performClick()
        assertEquals(Plate.Black, plate)
    }
}
