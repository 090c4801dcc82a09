/*
 * Checks that announcements saved with the notify toggle on send a notice to the right members on
 * the stub server. One test edits an existing announcement aimed at a group and expects one notice
 * that names only that group's member and carries the announcement's id. The other posts a new
 * announcement to the whole gym. Both wait until the composer closes and a notice is recorded,
 * then check that the list no longer shows the no-notification marker.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The owner posts, or edits a group's posted announcement, with "Notify members" on: the members are notified, and the
 * list no longer says "no notification".
 */
@RunWith(RobolectricTestRunner::class)
class GymAnnouncementEditNotifyTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    @Test
    fun anEditWithNotifyOnNotifiesTheGroupsMembers() {
        val me = signInFreshUser("annedit")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        val (group, member, post) = List(3) { UUID.randomUUID().toString() }
        seed("gym_groups", mapOf("id" to group, "gym_id" to gym, "name" to "Early Crew"))
        seed("gym_group_members", mapOf("group_id" to group, "user_id" to member))
        // Inserted straight into the server's rows as a JSON object, so that group_ids can be a
        // real array holding the group id.
        SharedStubServer.server.rows.insert("gym_announcements", listOf(buildJsonObject {
            put("id", post); put("gym_id", gym); put("body", "Open at 6"); put("created_by", me); put("created_at", "2026-12-01T10:00:00Z")
            putJsonArray("group_ids") { add(JsonPrimitive(group)) }
        }), onConflict = null, ignoreDuplicates = false, columns = null, missingDefault = true)
        onMain { GymAccount.restore() }
        openGymRoute(GymAnnouncementsRoute(gym))

        rule.waitFor { rule.shown("Open at 6") }
        // A long press opens the announcement's actions, which include Edit.
        rule.onNodeWithText("Open at 6").performTouchInput { longClick() }
        rule.waitFor { rule.shown("Edit") }
        rule.onNodeWithText("Edit").performClick()
        rule.waitFor { rule.shown("Notify members") }
        // The last text field is taken to be the composer's body, and replacement clears the old
        // text before writing the new.
        rule.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("Open at 7")
        // The last toggleable node is taken to be the notify switch, and clicking it flips it for
        // this edit.
        rule.onAllNodes(isToggleable()).onLast().performClick()
        rule.onAllNodes(hasScrollAction()).onLast().performScrollToNode(hasText("Save Changes"))
        rule.onNodeWithText("Save Changes").performClick()

        // Written as a lambda so each call reads the sent notices again, filtered to this gym
        // because the server is shared.
        val notices = { SharedStubServer.server.notices.sent.filter { it.gymId == gym } }
        rule.waitFor { rule.shown("Open at 7") && !rule.shown("Notify members") && notices().isNotEmpty() }
        // Exactly one notice is expected, with the group's one member as its recipient and the
        // edited post's id.
        assertEquals(listOf(listOf(member) to post), notices().map { it.userIds to it.announcementId })
        rule.waitFor { rule.shown("edited", substring = true) && !rule.shown("no notification", substring = true) }
    }

    @Test
    fun aNewPostWithNotifyOnNotifiesTheGymsMembers() {
        val me = signInFreshUser("annpost")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        val member = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to member, "role" to "member", "status" to "active"))
        onMain { GymAccount.restore() }
        openGymRoute(GymAnnouncementsRoute(gym))

        rule.waitFor { rule.shown("Nothing posted yet", substring = true) }
        rule.onNodeWithContentDescription("New announcement").performClick()
        rule.waitFor { rule.shown("Notify members") }
        rule.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("Closed Monday")
        rule.onAllNodes(hasScrollAction()).onLast().performScrollToNode(hasText("Post"))
        rule.onAllNodesWithText("Post").onLast().performClick()

        val notices = { SharedStubServer.server.notices.sent.filter { it.gymId == gym } }
        rule.waitFor { notices().isNotEmpty() && rule.shown("Closed Monday") && !rule.shown("no notification", substring = true) }
        // The owner's own id may be among the recipients, so it is filtered out before comparing,
        // with ids compared in lowercase.
        assertEquals(listOf(member.lowercase()), notices().single().userIds.filter { it != me.lowercase() })
    }
}
