/*
 * Composes only AccountRows, with a settings state whose gym list holds one gym and whose coach
 * exercise policy is AlwaysAdd. It checks that both the gym's name and the label "Always add" are
 * drawn. The sixteen no-op callbacks fill SettingsCallbacks, since nothing is clicked.
 * withHostActivity supplies the rule chain that hosts the composition.
 */
package com.ralnodor.app.feature.settings

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.ralnodor.app.data.prefs.Appearance
import com.ralnodor.app.withHostActivity
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.LocalAppColors

@RunWith(RobolectricTestRunner::class)
class SettingsCoachRowTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    @Test
    fun aGymMemberSeesTheGymAndTheCoachExercisePolicyChosen() {
        val state = SettingsState(
            Appearance.System, null, true, listOf(SettingsGym("g1", "Iron Yard", "Member")),
            CoachExercisePolicy.AlwaysAdd, false, ToolsStatus(true, true, false, false, false),
            false, false, emptyList(), false, true, "1.0",
        )
        val callbacks = SettingsCallbacks(
            {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {},
        )
        compose.setContent { AccountRows(state, callbacks, LocalAppColors.current) }

        compose.onNodeWithText("Iron Yard").assertExists()
        // The coach row's trailing label is drawn through SettingsContentRenderer as a composable lambda.
        compose.onNodeWithText("Always add").assertExists()
    }
}
