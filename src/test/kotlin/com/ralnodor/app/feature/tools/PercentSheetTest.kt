/*
 * Renders PercentSheet on its own for pounds, types a max, taps the 70 percent row, and expects
 * the plate view for the rounded weight. Prefs and plate defaults are set before setContent, so
 * the sheet starts from a known plate setup.
 */
package com.ralnodor.app.feature.tools

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.prefs.AppPrefs
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore
import com.ralnodor.app.nav.PercentTool
import com.ralnodor.app.withHostActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The percent calculator's sheet: a max becomes loadable weights per percent, and a row opens its plates. */
@RunWith(RobolectricTestRunner::class)
class PercentSheetTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules = withHostActivity(compose)

    @Test
    fun aPercentOfTheTypedMaxOpensThePlatesForThatWeight() {
        // PlateCalculatorStore writes its settings to AppContainer.prefs, so prefs are installed
        // before the defaults are reset.
        AppContainer.prefs = AppPrefs(RuntimeEnvironment.getApplication())
        PlateCalculatorStore.resetDefaults(LoadUnit.Lb)
        compose.setContent { PercentSheet(PercentTool(unit = "lb"), onClose = {}) }

        compose.onNodeWithTag("percentMax").performTextReplacement("315")
        // 70% of 315 is 220.5, taken to the 5 lb step.
        compose.onNodeWithContentDescription("70 percent is 220").performScrollTo().performClick()
        // 220.5 is 44.1 steps of 5 lb, which rounds to 44 steps, or 220. The plate view opened by
        // the row shows that total, not 220.5.
        compose.onNodeWithText("Total 220 lb").assertExists()
    }
}
