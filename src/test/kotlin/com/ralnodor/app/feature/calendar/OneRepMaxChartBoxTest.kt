/*
 * Robolectric Compose test of how OneRepMaxChartBox handles taps. It registers ComponentActivity
 * before the compose rule starts, as the rule chain orders. Two entries 30 days apart, with maxima
 * 100 and 120, are drawn inside a 300 × 200 dp BoxWithConstraints. Taps near the right and then
 * the left edge must report the nearer entry's id through the selection callback, in tap order.
 */
package com.ralnodor.app.feature.calendar

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.LocalWaiverFormState
import com.ralnodor.app.data.db.WorkoutItemEntity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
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
class OneRepMaxChartBoxTest {
    private val compose = createComposeRule()
    private val activity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(activity).around(compose)

    private val start = LocalDate.of(2026, 1, 1)
    /**
     * Each entry is dated `day` days after start and carries its id and one-rep max.
     */
    private fun entry(id: String, day: Long, max: Double) =
        HistoryEntry(start.plusDays(day), WorkoutItemEntity(id = id, workoutId = "w"), "Day", null, max)

    @Test
    fun aTapOnTheChartSelectsTheEntryNearestInDate() {
        val entries = listOf(entry("first", 0, 100.0), entry("last", 30, 120.0))
        val selected = mutableListOf<String?>()
        compose.setContent {
            // The arguments repeat the two entries: their maxima inside 90.0..130.0, their dates
            // from start to start + 30, and a 40 dp label column.
            val chart = OneRepMaxChartBox(
                LocalDensity.current, entries, LocalWaiverFormState.current, { selected += it },
                listOf(100.0, 120.0), 90.0..130.0, listOf(start, start.plusDays(30)), start, 30.0,
                entries[1], entries[0], 40.dp, 20.dp, TextStyle.Default, DateTimeFormatter.ofPattern("MMM d"), "last",
            )
            // The chart is the box's content in the composer form BoxWithConstraints hands it.
            BoxWithConstraints(Modifier.size(300.dp, 200.dp).testTag("chart")) { chart(this, currentComposer, 0) }
        }
        // The plot spans the width less the 40 dp label column: its right part is nearest the
        // last entry, its left edge the first.
        compose.onNodeWithTag("chart").performTouchInput { click(Offset(width * 0.7f, height / 2f)) }
        // A tap 2 px from the left edge lies nearest the first entry.
        compose.onNodeWithTag("chart").performTouchInput { click(Offset(2f, height / 2f)) }
        // Lets both taps' callbacks run before the list is read.
        compose.waitForIdle()
        // At 70% of the 300 dp width, 210 dp is past the middle of the 260 dp plot wherever the
        // label column sits, so the first tap picks last.
        assertEquals(listOf("last", "first"), selected)
    }
}
