package com.ralnodor.app.feature.calendar

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.app.feature.program.plans.LiftInputState
import com.ralnodor.app.feature.program.plans.testPlan
import java.time.LocalDate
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
class CalendarSheetContent2Test {
    private val compose = createComposeRule()
    private val activity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(activity).around(compose)

    private val monday = LocalDate.of(2026, 3, 9)
    private val added = mutableListOf<LocalDate>()
    private var closed = 0

    @Suppress("UNCHECKED_CAST")
    private fun show(lifts: List<String>) {
        val reviewing = mutableStateOf(lifts.isNotEmpty()) as MutableState<Any?>
        val selected = mutableStateOf<Any?>(null)
        compose.setContent {
            val sheet = CalendarSheetContent2(
                LiftInputState(lifts, "lb"), { closed++ }, reviewing, testPlan(), { day: LocalDate -> added += day },
                LocalAppColors.current, listOf(monday, monday.plusWeeks(1)), selected, monday,
            )
            Column { sheet(this, currentComposer, 0) }
        }
    }

    @Test
    fun pickingAStartDayAndAddingHandsThatDayOnAndClosesTheSheet() {
        show(emptyList())
        compose.onNodeWithText("March 16", substring = true).performClick()
        compose.onNodeWithText("Add 1 Workout").performClick()
        assertEquals(listOf(monday.plusWeeks(1)), added)
        assertEquals(1, closed)
    }

    @Test
    fun aPlanWithMaxesOpensOnTheMaxesPageAndNextMovesOnToTheStartDays() {
        show(listOf("Squat"))
        compose.onNodeWithText("Your Maxes").assertExists()
        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("Start Date").assertExists()
        compose.onNodeWithText("Back").assertExists()
    }
}
