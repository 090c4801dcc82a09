package com.ralnodor.app.feature.social.data

import com.ralnodor.app.backend.Backend
import com.ralnodor.stubserver.signInFreshUser
import io.github.jan.supabase.postgrest.from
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

/** The group chat and notification calls of the social backend against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LiveSocialBackendTest {
    private lateinit var me: String
    private val gym = "gym-${UUID.randomUUID()}"

    @Before fun signInAndJoin() = runBlocking {
        // A fresh account: notification switches are the account's own, and earlier tests may have turned some off.
        me = signInFreshUser("social-live")
        Backend.client.from("gym_members").insert(
            buildJsonObject { put("gym_id", gym); put("user_id", me); put("role", "member"); put("status", "active") },
        )
        SupabaseQueries.rpc("accept_chat_rules", buildJsonObject { put("p_version", 1) })
        Unit
    }

    @Test fun aSentMessageComesBackInTheGymChatAsTheViewers() = runBlocking {
        val clientId = UUID.randomUUID().toString().uppercase()
        LiveSocialBackend.post(gym.uppercase(), null, "Morning all", clientId)
        // A retry with the same client id (the chat's resend of a failed message) posts once.
        LiveSocialBackend.post(gym, null, "Morning all", clientId)

        val messages = LiveSocialBackend.chat(gym, null, null)
        val mine = messages.single()
        assertEquals("Morning all", mine.body)
        assertTrue(mine.isMe)
        assertFalse(mine.removed)
        assertEquals(mine.createdAt, mine.changedAt)
        assertEquals(null, mine.card)
    }

    @Test fun aNotificationSwitchIsKeptAndTheOthersStayOn() = runBlocking {
        LiveSocialBackend.setNotificationPref("chat", false)
        val prefs = LiveSocialBackend.prefs()
        assertFalse(prefs.chat)
        assertTrue(prefs.callouts && prefs.challenges && prefs.scoreBeaten && prefs.prBeaten)
        LiveSocialBackend.setNotificationPref("chat", true)
        assertTrue(LiveSocialBackend.prefs().chat)
    }
}
