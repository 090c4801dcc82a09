package com.ralnodor.app.feature.tools.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MultiplierLabelTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun decompiledLabelDrawsItsCountThroughTheBridge() {
        val label = MultiplierLabel(3, Color.Black.value.toLong(), TextStyle(fontSize = 14.sp))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AnimatedVisibility(visible = true) {
                // The decompiled piece takes the composer by hand, as its callers hand it on.
                drawComposable(currentComposer, 0) { label.invoke(this, currentComposer, 0) }
            }
        }
        rule.onNodeWithText("\u00d73").assertExists()
    }
}
