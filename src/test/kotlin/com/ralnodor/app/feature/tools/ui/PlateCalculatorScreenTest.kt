package com.ralnodor.app.feature.tools.ui

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import app.prefs.AppPrefs
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore
import com.ralnodor.app.withHostActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The plate calculator as the tool routes draw it: a typed weight becomes plates per side on the set bar. */
@RunWith(RobolectricTestRunner::class)
class PlateCalculatorScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules = withHostActivity(compose)

    @Test
    fun aTypedWeightBecomesPlatesPerSideAndSaysWhenItCantBeMade() {
        AppContainer.prefs = AppPrefs(RuntimeEnvironment.getApplication())
        // A 45 lb bar and the standard pounds plates.
        PlateCalculatorStore.resetDefaults(LoadUnit.Lb)
        compose.setContent { PlateCalculator(null, null, null, onClose = {}) }
        val target = compose.onNodeWithTag("plateTarget")

        target.performTextReplacement("225")
        compose.onNodeWithText("45 lb \u00d7 2").assertExists()
        compose.onNodeWithText("Total 225 lb").assertExists()
        compose.onNodeWithText("exactly", substring = true).assertDoesNotExist()

        // 2.5 lb pairs make 5 lb steps: 227 takes the nearest load the plates make.
        target.performTextReplacement("227")
        compose.onNodeWithText("Your plates can't make 227 lb exactly; this is the closest.").assertExists()

        target.performTextReplacement("30")
        compose.onNodeWithText("Lighter than the empty bar, which is 45 lb.").assertExists()
        compose.onNodeWithText("Empty bar").assertExists()
    }
}
