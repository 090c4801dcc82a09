/*
 * Tests adding guests at the desk, both through DeskServer.addGuest directly and through the
 * add-guest screen, and checks what lands in the gym_guests and guest_waivers rows. staffedGym
 * seeds a gym with the signed-in user as an active coach and, when asked, one active waiver
 * document whose id is the gym id plus a suffix. A signer's typed name and that document id go
 * into the guest_waivers row. Without a document, no waiver row is written and the guest reads
 * unsigned. The screen test ticks the adult box and expects adult true on the stored waiver.
 */
package com.ralnodor.app.feature.gym.desk

import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.GymAddGuestRoute
import com.ralnodor.app.feature.gym.openGymRoute
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.backend.Backend
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DeskGuestTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Returns every row of the table whose column holds the value as a JSON primitive; rows
     * missing the column fail the safe cast and are skipped.
     */
    private fun rowsOf(table: String, column: String, value: String) =
        SharedStubServer.server.rows.select(table, emptyList()).filter { (it[column] as? JsonPrimitive)?.content == value }

    /** A fresh gym where a freshly signed-in user is on staff; with [waiver], it has an active waiver. */
    private fun staffedGym(waiver: Boolean): String {
        val me = signInFreshUser("guest")
        val gym = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "North Barn"))
        // The user is on staff as a coach, not as the owner.
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "coach", "status" to "active"))
        if (waiver) {
            seed("gym_waiver_documents", mapOf("id" to "$gym-w", "gym_id" to gym, "title" to "Release", "body" to "I take part at my own risk.", "is_active" to "true", "sort_order" to "0"))
        }
        return gym
    }

    @Test
    fun aGuestAddedAtTheDeskWhoSignsIsOnTheListWithTheirWaiver() {
        val gym = staffedGym(waiver = true)
        val guest = onMain {
            // The first name is passed padded with spaces, and the check below expects it stored
            // without them. The eighth argument is the typed signature.
            DeskServer.addGuest(gym, " Gina ", "Guest", "gina@example.com", "", null, "", "Gina Guest", true)
        }
        assertEquals("Gina Guest", guest.name)
        assertTrue(guest.waiverSigned)
        assertEquals(listOf("Gina"), rowsOf("gym_guests", "id", guest.id).map { (it["first_name"] as JsonPrimitive).content })
        val signed = rowsOf("guest_waivers", "guest_id", guest.id)
        assertEquals(listOf("Gina Guest"), signed.map { (it["signed_name"] as JsonPrimitive).content })
        // The waiver row points at the one seeded document.
        assertEquals("$gym-w", (signed.single()["document_id"] as JsonPrimitive).content)
    }

    @Test
    fun whereTheGymHasNoWaiverTheGuestIsAddedUnsigned() {
        val gym = staffedGym(waiver = false)
        val guest = onMain {
            // A signature is passed here, yet with no document no waiver row is written.
            DeskServer.addGuest(gym, "Sam", "", null, null, null, null, "Sam", true)
        }
        assertFalse(guest.waiverSigned)
        assertEquals(1, rowsOf("gym_guests", "id", guest.id).size)
        assertTrue(rowsOf("guest_waivers", "guest_id", guest.id).isEmpty())
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun aGuestWhoSignsOnTheAddGuestScreenAsAnAdultIsRecordedAsOne() {
        val gym = staffedGym(waiver = true)
        openGymRoute(GymAddGuestRoute(gym))
        rule.waitFor { rule.shown("Type full name to sign") }
        rule.onNode(hasSetTextAction() and hasText("First name")).performTextInput("Gina")
        rule.onNode(hasSetTextAction() and hasText("Type full name to sign")).performTextInput("Gina Guest")
        // The apostrophe is the typographic U+2019, so the label text must match it exactly.
        rule.onNodeWithText("I\u2019m 18 or older").performClick()
        rule.onNode(hasText("Add guest") and hasClickAction()).performClick()
        rule.waitFor { rule.shown("Gina is added.") }

        // single() also checks that the screen added exactly one guest row for this gym.
        val guest = (rowsOf("gym_guests", "gym_id", gym).single()["id"] as JsonPrimitive).content
        assertEquals(listOf("true"), rowsOf("guest_waivers", "guest_id", guest).map { (it["adult"] as JsonPrimitive).content })
    }
}
