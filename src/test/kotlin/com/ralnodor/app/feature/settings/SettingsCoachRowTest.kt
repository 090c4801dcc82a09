package com.ralnodor.app.feature.settings

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.ralnodor.app.data.prefs.Appearance
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import theme.LocalAppColors

@RunWith(RobolectricTestRunner::class)
class SettingsCoachRowTest {
    private val compose = createComposeRule()

    // The compose rule starts its activity before @Before runs, so the activity is registered by
    // an outer rule.
    private val activity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(activity).around(compose)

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
