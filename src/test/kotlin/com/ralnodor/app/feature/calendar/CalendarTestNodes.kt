package com.ralnodor.app.feature.calendar

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.NavDestination.Companion.hasRoute
import com.ralnodor.app.nav.AllWorkouts
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.app.feature.gym.waitFor

/** A node showing [text], as its text or (a card) in its description. */
fun showing(text: String) = hasText(text) or hasContentDescription(text, substring = true)

/** Taps the first node showing [text] once it is there. */
fun ComposeTestRule.tapShowing(text: String) {
    waitFor { onAllNodes(showing(text)).fetchSemanticsNodes().isNotEmpty() }
    onAllNodes(showing(text)).onFirst().performClick()
}

/**
 * Opens All Workouts from the Calendar tab's list. Now and then a tap on the button opens nothing (the tab's
 * stack stays on the calendar, seen under load): tapped again until All Workouts is open.
 */
fun ComposeTestRule.openAllWorkouts() = waitFor {
    scrollToShowing("All Workouts")
    tapShowing("All Workouts")
    TabNavigator.tabControllers[AppTab.Calendar]?.currentDestination?.hasRoute<AllWorkouts>() == true
}

/** Scrolls the Calendar tab's list to [text] once it is there: the list composes only the rows on screen. */
fun ComposeTestRule.scrollToShowing(text: String) = waitFor {
    // The screen may hold more than one scrolling list (another lies under a sheet or beside it): any that has it.
    val lists = onAllNodes(hasScrollToIndexAction())
    lists.fetchSemanticsNodes().indices.any { runCatching { lists[it].performScrollToNode(showing(text)) }.isSuccess }
}
