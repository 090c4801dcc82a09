/*
 * Checks the remove button of a reorderable metric row against a shared MutableState list of
 * selected metrics. One row is composed per list entry, so removing a metric also drops its row on
 * the next recomposition. The test removes the first of two metrics, then tries to remove the one
 * left and expects the list to keep it, so the button never empties the selection. owner is the
 * entry state the rows are built for and is not asserted on.
 */
package com.ralnodor.app.feature.prs.ui

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import app.theme.ColorSchemes
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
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
class ReorderableMetricRowTest {
    private val compose = createComposeRule()

    private val hostActivity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hostActivity).around(compose)

    private val squat = PerformanceMetric("lift.back_squat.1rm", "Back Squat 1RM", PerformanceCategory.Strength, PerformanceInputStyle.Mass, PerformanceBetter.Higher)
    private val jump = PerformanceMetric("jump.vertical", "Vertical Jump", PerformanceCategory.Jumps, PerformanceInputStyle.JumpHeight, PerformanceBetter.Higher)

    @Test
    fun removeTakesAMetricOutOfTheListButNeverTheLastOne() {
        val owner = PrsEntryState(PerformanceAthlete("me", "Me", null, null, true), squat, null, PerformanceUnitSystem.Metric, null, null, null)
        // Held outside setContent so the test reads the very state the rows write into.
        val selected = mutableStateOf(listOf(squat, jump))
        compose.setContent {
            val palette = ColorSchemes.LocalAppColors.current
            Column {
                // Reading selected.value during composition makes the Column recompose with one
                // row per metric whenever the list changes.
                selected.value.forEach { metric ->
                    Row { ReorderableMetricRow(metric, {}, owner, selected, palette) }
                }
            }
        }
        compose.onNodeWithContentDescription("Remove Back Squat 1RM").performClick()
        // Waits for recomposition so the removed row is gone and the list is settled before
        // asserting.
        compose.waitForIdle()
        assertEquals(listOf(jump), selected.value)

        // The jump is now the only metric, so this click must leave the list as it is.
        compose.onNodeWithContentDescription("Remove Vertical Jump").performClick()
        compose.waitForIdle()
        assertEquals(listOf(jump), selected.value)
    }
}
