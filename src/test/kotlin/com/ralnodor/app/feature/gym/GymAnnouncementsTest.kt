package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The owner's announcements: a deleted announcement comes back with Undo. */
@RunWith(RobolectricTestRunner::class)
class GymAnnouncementsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    @Test
    fun aDeletedAnnouncementComesBackWithUndo() {
        val me = signInFreshUser("annundo")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        val post = UUID.randomUUID().toString()
        seed("gym_announcements", mapOf("id" to post, "gym_id" to gym, "body" to "Open at 6", "created_by" to me, "created_at" to "2026-12-01T10:00:00Z"))
        onMain { GymAccount.restore() }
        openGymRoute(GymAnnouncementsRoute(gym))

        rule.waitFor { rule.shown("Open at 6") }
        rule.onNodeWithText("Open at 6").performTouchInput { longClick() }
        rule.waitFor { rule.shown("Delete") }
        rule.onNodeWithText("Delete").performClick()
        rule.waitFor { rule.shown("Delete this announcement?") }
        rule.onAllNodesWithText("Delete").onLast().performClick()
        rule.waitFor { rule.shown("Deleted \u201cOpen at 6\u201d") && serverColumn("gym_announcements", "id", "id" to post) == null }

        rule.onNodeWithText("Undo").performClick()
        rule.waitFor { serverColumn("gym_announcements", "body", "id" to post) == "Open at 6" && rule.shown("Open at 6") && !rule.shown("Undo") }
    }
}
