package com.ralnodor.app.feature.settings

import android.content.pm.PackageManager
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import app.icon.AppIconManager
import com.ralnodor.app.withHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Picking Repline's icon on the App Icon screen turns its launcher alias back on. */
@RunWith(RobolectricTestRunner::class)
class AppIconScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    @Test
    fun pickingReplineSwitchesTheLauncherIconBack() {
        val app = RuntimeEnvironment.getApplication()
        // A gym's red icon is the launcher icon.
        assertTrue(AppIconManager.enableIcon(app, "red"))
        compose.setContent { AppIconScreen(rememberNavController()) }

        compose.onNodeWithText("Repline").performClick()

        val pm = app.packageManager
        assertEquals("lime", AppIconManager.currentIcon.value)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(AppIconManager.componentNameFor(app, "lime")))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(AppIconManager.componentNameFor(app, "red")))
        // After a real switch the caption tells how to get a vanished icon back.
        compose.onNodeWithText("If the icon left your home screen", substring = true).assertExists()
    }
}
