package com.ralnodor.app.feature.social

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import com.ralnodor.app.nav.GroupWhiteboard
import java.util.UUID
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The whiteboard route for a workout the coach has taken back says so instead of opening a board. */
@RunWith(RobolectricTestRunner::class)
class GroupWhiteboardRouteTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After fun noGym() = noCurrentGym()

    @Test fun aWorkoutThatIsGoneShowsItIsNotHere() {
        joinFreshGym("whiteboard", "member", current = true)
        openSocialRoute(GroupWhiteboard(UUID.randomUUID().toString()))

        rule.waitForText("That workout isn't here")
    }
}
