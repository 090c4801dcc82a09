/*
 * Lays out WheelPickerItems in a LazyColumn shaped like the wheel and compares row bounds to check
 * that rows shrink with their distance from the centre. The three rows hold the same text, so any
 * width difference comes only from scaling. The rule chain registers ComponentActivity before the
 * compose rule launches it.
 */
package com.ralnodor.app.feature.tools.ui

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.darkScheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WheelPickerItemsTest {
    private val compose = createComposeRule()
    private val activity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(activity).around(compose)

    @Test
    fun theRowOnePitchFromTheCentreShrinksAsOnePitchAway() {
        compose.setContent {
            val state = rememberLazyListState()
            // The wheel height in pixels at the current density; the items get it along with the
            // list state to place each row against the centre. The 53 dp top and bottom padding
            // leaves 140 − 106 = 34 dp, one 34 sp line at default font scale, so row 0 starts
            // centred.
            val wheelPx = with(LocalDensity.current) { 140.dp.toPx() }
            // The wheel's own layout: 140 dp high, padded so the first row sits in the centre.
            LazyColumn(
                Modifier.height(140.dp),
                state,
                PaddingValues(vertical = 53.dp),
                content = WheelPickerItems(
                    List(3) { "8888" }, state, wheelPx, rememberCoroutineScope(), {}, darkScheme,
                    TextStyle(fontSize = 20.sp, lineHeight = 34.sp),
                ),
            )
        }
        // Row 1 is one row pitch below row 0, so its width should be 0.8 of row 0's, with 0.02
        // slack for rounding.
        val rows = compose.onAllNodesWithText("8888").fetchSemanticsNodes().map { it.boundsInRoot }
        // One pitch away is distance 1, scaleX 1 - 0.2 against the centred row's 1.
        assertEquals(0.8f, rows[1].width / rows[0].width, 0.02f)
    }
}
