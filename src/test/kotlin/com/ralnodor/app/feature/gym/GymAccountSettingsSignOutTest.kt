/*
 * Signs in a fresh user with a seeded profile, opens account settings and signs out through the
 * confirmation question. Success is judged both by GymAccount having no user id and by Backend
 * reporting no current user.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.ralnodor.app.backend.Backend
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing out from the account settings screen, after its question. */
@RunWith(RobolectricTestRunner::class)
class GymAccountSettingsSignOutTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    @Test
    fun signOutAfterTheQuestionEndsTheSession() {
        val me = signInFreshUser("signout")
        seed("profiles", mapOf("user_id" to me, "first_name" to "Rhea", "last_name" to "Stone"))
        onMain { GymAccount.restore() }
        openGymRoute(GymAccountSettingsRoute())

        rule.waitFor { rule.shown("Rhea Stone") }
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Sign Out"))
        // More than one node can carry this label, so the last match is clicked.
        rule.onAllNodesWithText("Sign Out").onLast().performClick()
        rule.waitFor { rule.shown("Sign out?") }
        // Once the question is showing, the last match is taken as its confirm button rather than
        // the list's entry.
        rule.onAllNodesWithText("Sign Out").onLast().performClick()

        rule.waitFor { GymAccount.currentState().userId == null }
        assertNull(Backend.currentUserId)
    }
}
