/*
 * Checks the Block and Pause items of a chat member's menu against the stub backend. askAndConfirm
 * joins a fresh gym as owner, seeds the author as an active member, builds ShowMemberActionDialog
 * for one action and invokes it. That puts a Confirm in the confirm state, and running the Confirm
 * performs the action and reloads the chat. Each test then checks the Confirm's text and the
 * author's flag as returned by LiveSocialBackend.people.
 */
package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.social.data.ChatMessage
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import java.util.UUID
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A chat message's Block and Pause items: confirming one blocks or pauses its author in the gym. */
@RunWith(RobolectricTestRunner::class)
class ChatMemberModerationTest {
    /**
     * Fresh ids per test instance keep rows seeded by other tests apart.
     */
    private val gym = "gym-${UUID.randomUUID()}"
    private val author = "member-${UUID.randomUUID()}"
    private val chat = "group-${UUID.randomUUID()}"
    private val problem = mutableStateOf<Any?>(null)
    private val messages = mutableStateOf<Any?>(null)
    private val confirm = mutableStateOf<Any?>(null)

    private fun askAndConfirm(block: Boolean): Confirm {
        val ctx = joinFreshGym("chat-owner", "owner", gym)
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to author, "role" to "member", "status" to "active"))
        // Reports the list as scrolled to the bottom.
        val atBottom = { true }
        // The block branch passes the chat id before the two states and the pause branch passes it
        // after them. The confirmations asserted below come from these two forms.
        val dialog = if (block) {
            ShowMemberActionDialog("Sam", AppContainer.mainScope, ctx, author, chat, problem, messages, atBottom,
                mutableLongStateOf(0L), LazyListState(), mutableIntStateOf(0), confirm)
        } else {
            ShowMemberActionDialog("Sam", AppContainer.mainScope, ctx, author, problem, messages, chat, atBottom,
                mutableLongStateOf(0L), LazyListState(), mutableIntStateOf(0), confirm)
        }
        dialog.invoke()
        val request = confirm.value as Confirm
        // The chat catches up once the action has gone through, so the held messages show it ended.
        onMain {
            request.run()
            // Stops once the messages load or a non-empty problem is set.
            while (messages.value == null && problem.value.let { it == null || it == "" }) yield()
        }
        // After success, problem holds an empty string rather than null.
        assertEquals("", problem.value)
        @Suppress("UNCHECKED_CAST")
        assertEquals(emptyList<ChatMessage>(), (messages as MutableState<List<ChatMessage>?>).value)
        return request
    }

    @Test fun blockConfirmsThenBlocksTheAuthor() {
        val request = askAndConfirm(block = true)

        assertEquals("Block Sam?", request.title)
        assertEquals("Block", request.label)
        assertTrue(onMain { LiveSocialBackend.people(gym, null) }.single { it.member == author }.blocked)
    }

    @Test fun pauseConfirmsThenPausesTheAuthor() {
        val request = askAndConfirm(block = false)

        assertEquals("Pause Sam for 7 days?", request.title)
        assertTrue(onMain { LiveSocialBackend.people(gym, null) }.single { it.member == author }.paused)
    }
}
