/*
 * Runs the gym chat route under Compose with the stub backend. A member new to the chat taps Join
 * chat, and only then does the message field appear; the message sent there comes back from the
 * backend as the user's own. An owner long-presses a seeded message from another author and picks
 * Report and then Spam. The gym's reports then hold that message's text.
 */
package com.ralnodor.app.feature.social

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import java.time.Instant
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The gym's chat through the social routes the app registers: join and send, and report someone's message. */
@RunWith(RobolectricTestRunner::class)
class GroupChatRouteTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After fun noGym() = noCurrentGym()

    /**
     * Each poll idles Robolectric's main looper so posted work runs, for at most 15 seconds.
     */
    private fun waitFor(check: () -> Boolean) = rule.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idle()
        check()
    }

    @Test fun aNewMemberJoinsTheChatThenSendsAMessage() {
        val gym = joinFreshGym("chat-sender", "member", current = true).gymId
        openSocialRoute(GroupChatRoute("everyone"))

        // Sending needs the chat's rules accepted: a member who hasn't is offered the join first.
        rule.waitForText("Join chat")
        rule.onAllNodesWithText("Join chat").onFirst().performClick()
        // The text field is found by its set-text action, and the test waits until such a node
        // exists.
        waitFor { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextInput("Morning all")
        rule.onAllNodesWithText("Send").onFirst().performClick()

        // The check also requires isMe, so the match is this user's message and not another with
        // the same text.
        waitFor { onMain { LiveSocialBackend.chat(gym, null, null) }.any { it.body == "Morning all" && it.isMe } }
    }

    @Test fun aLongPressOnSomeonesMessageReportsIt() {
        val gym = joinFreshGym("chat-reporter", "owner", current = true).gymId
        val now = Instant.now().toString()
        // A random author id makes the seeded message not the current user's.
        seed("group_messages", mapOf("id" to UUID.randomUUID().toString(), "gym_id" to gym, "author" to UUID.randomUUID().toString(),
            "kind" to "text", "body" to "Rude words", "removed" to "false", "created_at" to now, "changed_at" to now))
        openSocialRoute(GroupChatRoute("everyone"))

        // The chat's messages show once its rules are accepted.
        rule.waitForText("Join chat")
        rule.onAllNodesWithText("Join chat").onFirst().performClick()
        rule.waitForText("Rude words")
        rule.onAllNodesWithText("Rude words").onFirst().performTouchInput { longClick() }
        // The message's menu, then Report's reasons.
        rule.waitForText("Report")
        rule.onAllNodesWithText("Report").onFirst().performClick()
        rule.waitForText("Spam")
        rule.onAllNodesWithText("Spam").onFirst().performClick()

        // Waits for the report to reach the backend, then checks that it is the only one and
        // quotes the message.
        waitFor { onMain { LiveSocialBackend.reports(gym) }.isNotEmpty() }
        assertEquals("Rude words", onMain { LiveSocialBackend.reports(gym) }.single().said)
    }
}
