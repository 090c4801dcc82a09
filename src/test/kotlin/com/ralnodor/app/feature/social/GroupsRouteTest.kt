package com.ralnodor.app.feature.social

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.state
import com.ralnodor.app.nav.Groups
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Groups and manage groups through the social routes the app registers: an owner makes a group from the list. */
@RunWith(RobolectricTestRunner::class)
class GroupsRouteTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After fun noGym() = noCurrentGym()

    @Test fun anOwnerMakesAGroupFromTheGroupsList() {
        joinFreshGym("groups-owner", "owner", current = true)
        openSocialRoute(Groups)

        rule.waitForText("Everyone")
        rule.onAllNodesWithText("Manage Groups").onFirst().performClick()
        rule.waitForText("No groups yet")
        rule.onAllNodesWithText("New Group").onFirst().performClick()
        rule.waitForText("Save")
        rule.onNode(hasSetTextAction()).performTextInput("Barbell Club")
        rule.onAllNodesWithText("Save").onFirst().performClick()
        // The typed name shows in the field at once; the saved group's row brings its Rename button.
        rule.waitForText("Rename")

        val groups = SocialStore.state.value.data?.groups.orEmpty()
        assertEquals(listOf("Barbell Club"), groups.map { it.name })
    }
}
