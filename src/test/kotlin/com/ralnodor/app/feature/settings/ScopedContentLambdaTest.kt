package com.ralnodor.app.feature.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.app.feature.social.ui.Haptics
import com.ralnodor.app.withHostActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.LocalAppColors

@RunWith(RobolectricTestRunner::class)
class ScopedContentLambdaTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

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
