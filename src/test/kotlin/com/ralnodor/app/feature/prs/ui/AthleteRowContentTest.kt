/*
 * Checks a single test-picker row composed on its own, in three cases. A tap hands the row's
 * metric to the selection callback. A mark with content description "Selected" appears when the
 * selected name is the same lift at another rep count. It does not appear for a different lift.
 * Every test builds the row through show, which looks up a real catalog metric and hosts the row
 * in a Column, and the RuleChain runs hostActivity before the compose rule launches its activity.
 */
package com.ralnodor.app.feature.prs.ui

import android.content.ComponentName
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A row of the log form's test picker (AthleteRowContent, as the picker's category section builds it). */
@RunWith(RobolectricTestRunner::class)
class AthleteRowContentTest {
    private val compose = createComposeRule()

    /**
     * Sets AppContainer.context and registers ComponentActivity with Robolectric's package
     * manager; without that registration the compose rule cannot start the activity it hosts
     * content in.
     */
    private val hostActivity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            AppContainer.context = app
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hostActivity).around(compose)

    /**
     * Looks the key up in the shipped catalog; the !! makes an unknown key fail the test at once
     * instead of passing null on.
     */
    private fun metric(key: String) = PerformanceCatalogRepository.findPerformance(key)!!

    private fun show(row: PerformanceMetric, selectedName: String, onSelect: (PerformanceMetric) -> Unit = {}) {
        val haptic = HapticHelper(View(RuntimeEnvironment.getApplication()))
        compose.setContent {
            // AthleteRowContent yields a composable function value, so it is called here directly
            // with the current composer and 0.
            Column { AthleteRowContent(row, false, false, haptic, onSelect, selectedName).invoke(currentComposer, 0) }
        }
    }

    @Test
    fun tappingARowPicksItsTest() {
        var picked: PerformanceMetric? = null
        show(metric("lift.deadlift.1rm"), "Back Squat 1RM") { picked = it }
        compose.onNodeWithText("Deadlift 1RM").performClick()
        assertEquals("lift.deadlift.1rm", picked?.key)
    }

    @Test
    fun anotherRepCountOfThePickedLiftIsMarkedSelected() {
        // The selection names the 1RM while the row is the 3RM of the same lift, yet the row is
        // still expected to carry the mark.
        show(metric("lift.back_squat.3rm"), "Back Squat 1RM")
        compose.onNodeWithContentDescription("Selected").assertExists()
    }

    @Test
    fun anotherLiftIsNotMarked() {
        show(metric("lift.deadlift.1rm"), "Back Squat 1RM")
        compose.onNodeWithContentDescription("Selected").assertDoesNotExist()
    }
}
