package com.ralnodor.app.feature.settings

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.app.feature.social.ui.Haptics
import org.junit.Assert.assertEquals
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
class ScopedContentLambdaTest {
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
    @Suppress("UNCHECKED_CAST")
    fun tappingAnOptionRowHandsItsKeyOn() {
        val picked = mutableListOf<String>()
        compose.setContent {
            val row = ScopedContentLambda(1, Haptics(LocalView.current), { key: String -> picked += key }, "kg", LocalAppColors.current)
            Column {
                for (option in listOf(Triple("kg", "Kilograms", "Plates in kg"), Triple("lb", "Pounds", "Plates in lb"))) {
                    (row as (Any?, Composer, Int) -> Any?).invoke(option, currentComposer, 0)
                }
            }
        }

        compose.onNodeWithText("Pounds").performClick()

        assertEquals(listOf("lb"), picked)
    }
}
