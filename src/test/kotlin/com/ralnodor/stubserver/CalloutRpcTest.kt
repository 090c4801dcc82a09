/*
 * Sends and answers a call-out through LiveSocialBackend against the shared server, then reads it
 * back as a card in the gym's chat. Memberships go directly into the server's rows. The rival is
 * only a random id with a membership and never a signed-in account.
 */
package com.ralnodor.stubserver

import com.ralnodor.app.feature.social.data.CallOutRequest
import com.ralnodor.app.feature.social.data.CalloutSide
import com.ralnodor.app.feature.social.data.CalloutStatus
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.OfCallout
import com.ralnodor.app.feature.social.data.signedInSocialUser
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Call-outs as the social backend sends and answers them, against the shared server. */
@RunWith(RobolectricTestRunner::class)
class CalloutRpcTest {
    private val server = SharedStubServer.server

    /**
     * Adds user to gym as an active member, with the same insert arguments the seed helper names.
     */
    private fun member(gym: String, user: String) = server.rows.insert("gym_members", listOf(buildJsonObject {
        put("gym_id", gym); put("user_id", user); put("role", "member"); put("status", "active")
    }), null, false, null, true)

    @Test fun aCallOutShowsAsAnOpenCardAndItsCallerCanCancelItOnce() = runBlocking {
        val me = signedInSocialUser()
        val gym = "gym-${UUID.randomUUID()}"
        val rival = UUID.randomUUID().toString()
        member(gym, me)
        member(gym, rival)
        val request = CallOutRequest(gym, null, rival, "metric", null, null, "back_squat", "kg")
        // Someone outside the gym can't be called out.
        assertTrue(runCatching { LiveSocialBackend.callOut(request.copy(member = UUID.randomUUID().toString())) }.isFailure)
        LiveSocialBackend.callOut(request)

        // The chat holds only this call-out, so single needs exactly one message and its card must
        // be an OfCallout. The card's title is the metric, and mine marks the signed-in user as
        // the caller.
        val card = (LiveSocialBackend.chat(gym, null, null).single().card as OfCallout).callout
        assertEquals(CalloutStatus.Open, card.status)
        assertEquals("back_squat", card.title)
        assertEquals(CalloutSide.Caller, card.mine)

        // Cancelling turns the card to Cancelled, and a second cancel of the same call-out fails.
        LiveSocialBackend.answerCallout(card.id, "cancel")
        assertEquals(CalloutStatus.Cancelled, (LiveSocialBackend.chat(gym, null, null).single().card as OfCallout).callout.status)
        assertTrue(runCatching { LiveSocialBackend.answerCallout(card.id, "cancel") }.isFailure)
    }
}
