/*
 * Covers the data path of the staff reports screen with the stub backend. Setup joins a fresh gym
 * as owner, accepts the chat rules, posts a message, reports it as spam and runs
 * chatReportsInitialLoad into the reports state. tap invokes ReportActionCallback on that one
 * report with kind 0 for Remove or 1 for Keep. The tests then check that the report list empties
 * and whether the message is marked removed.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.SocialReport
import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.app.feature.social.ui.ReportActionCallback
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Staff's chat reports screen: the open reports load, and Remove or Keep closes one. */
@RunWith(RobolectricTestRunner::class)
class ChatReportsTest {
    private val gym = "gym-${UUID.randomUUID()}"
    private lateinit var ctx: GymContext
    private val reports = mutableStateOf<List<SocialReport>?>(null)
    private val problem = mutableStateOf<String?>(null)
    private val busy = mutableStateOf(false)

    @Before fun reportedMessage() = runBlocking {
        ctx = joinFreshGym("chat-reports", "owner", gym)
        // The chat rules are accepted before posting, because sending in the chat needs them
        // accepted first.
        SupabaseQueries.rpc("accept_chat_rules", buildJsonObject { put("p_version", 1) })
        LiveSocialBackend.post(gym, null, "Rude words", UUID.randomUUID().toString())
        LiveSocialBackend.report("message", LiveSocialBackend.chat(gym, null, null).single().id, "spam")
        chatReportsInitialLoad(ctx, reports, problem)
    }

    private fun tap(kind: Int) = runBlocking {
        // The handler gets the runBlocking scope, and runBlocking waits for coroutines launched in
        // it, so the action is done when tap returns.
        ReportActionCallback(ReportActionHandler(busy, problem, reports, ctx, this), reports.value!!.single(), kind).invoke()
        // Makes tap return Unit instead of the callback's result.
        Unit
    }

    @Test fun removeTakesTheMessageDownAndClosesTheReport() {
        assertEquals("Rude words", reports.value!!.single().said)

        tap(0)

        assertEquals(emptyList<SocialReport>(), reports.value)
        assertFalse(busy.value)
        assertTrue(runBlocking { LiveSocialBackend.chat(gym, null, null) }.single().removed)
    }

    @Test fun keepClosesTheReportAndLeavesTheMessageUp() {
        tap(1)

        assertEquals(emptyList<SocialReport>(), reports.value)
        assertFalse(runBlocking { LiveSocialBackend.chat(gym, null, null) }.single().removed)
    }
}
