/*
 * Drives MainActivity end to end against the stub server for three waiver cases. A member finds an
 * unsigned waiver in Settings and reaches its signing form. A member who has signed sees the day
 * of signing. An owner lists members missing a waiver and then deletes it. Each test seeds the
 * account, gym and waiver rows before launching the activity, then taps through by visible text.
 * tearDown puts the tab back on Program and removes any gym, so the next test starts from the same
 * place.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.geometry.Offset
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.MainActivity
import com.ralnodor.app.feature.gym.leaveNoGymBehind
import com.ralnodor.app.feature.gym.serverColumn
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.stubserver.RowFilter
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A gym's waivers from MainActivity: a member's own rows to sign and signed, and the owner's list of who hasn't signed. */
@RunWith(RobolectricTestRunner::class)
class GymWaiversTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() {
        // TabNavigator.currentTab outlives the activity, so it is reset after each test as well as
        // set at the start of the member tests.
        TabNavigator.currentTab = AppTab.Program
        leaveNoGymBehind()
    }

    /**
     * Waits until the text is shown, then clicks the first node showing it. With scroll set, the
     * node is scrolled into view first, for rows lower down a list.
     */
    private fun tap(text: String, scroll: Boolean = false) {
        compose.waitFor { compose.shown(text) }
        compose.onAllNodesWithText(text).onFirst().apply { if (scroll) performScrollTo() }.performClick()
    }

    /** The gym's published waiver "Liability", as publish_waiver_document stores it; gives its id. */
    private fun publishWaiver(gym: String): String {
        val id = UUID.randomUUID().toString()
        // The document row is written straight into the server's rows, active and without
        // initials, so it counts as a published, active waiver for the gym.
        SharedStubServer.server.rows.insert("gym_waiver_documents", listOf(buildJsonObject {
            put("id", id); put("gym_id", gym); put("title", "Liability"); put("version", "1")
            put("body", "I take part at my own risk."); put("needs_initials", false); put("sort_order", 1); put("is_active", true)
        }), null, false, null, true)
        // The id lets a test check the server row after deletion.
        return id
    }

    @Test
    fun anUnsignedWaiverIsOfferedToSignFromSettings() {
        TutorialState.finish()
        TabNavigator.currentTab = AppTab.Program
        val me = signInFreshUser("waiver-member")
        seed("profiles", mapOf("user_id" to me, "first_name" to "Ana", "last_name" to "Lima"))
        // The gym that seedGym makes is found below by the name North Barn.
        val gym = seedGym(me, "member", "hosting_active" to "true")
        publishWaiver(gym)
        ActivityScenario.launch(MainActivity::class.java).use {
            // The gym tab loads the account's gyms, then Settings lists them.
            tap("Gym")
            // Opening the Gym tab loads the account's gyms; Settings only lists the gym once that
            // has happened.
            compose.waitFor { compose.shown("North Barn") }
            tap("Program")
            compose.onNodeWithContentDescription("Settings").performClick()
            // The row reads "Waiver not signed" because this account has no signature for the
            // published waiver.
            tap("Waiver not signed", scroll = true)
            tap("Not signed yet · tap to sign")
            // The waiver's signing form.
            compose.waitFor { compose.shown("Sign & Submit") }
        }
    }

    @Test
    fun aSignedWaiverTellsTheDayItWasSigned() {
        TutorialState.finish()
        TabNavigator.currentTab = AppTab.Program
        val me = signInFreshUser("waiver-signed")
        // The account stays owner while it publishes and signs, and becomes a member only
        // afterwards.
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        // Signed as the app signs (a PDF waiver: this host has no native writer for a text waiver's copy), then a member.
        val pdf = ByteArrayOutputStream().also { out -> PDDocument().use { it.addPage(PDPage()); it.save(out) } }.toByteArray()
        // One stroke of two points is enough to render a signature image.
        val strokes = SignatureStrokes().apply { this.strokes.add(listOf(Offset(10f, 10f), Offset(120f, 40f))) }
        onMain {
            WaiverApi.publishPdf(gym, "Liability", "1", pdf, 0, SignatureRect(0.1, 0.7, 0.5, 0.1), null, null)
            WaiverApi.sign(RuntimeEnvironment.getApplication(), WaiverApi.documents(gym).single(), "North Barn", "Ana Lima", 30,
                SignatureStrokes.renderPng(strokes, 1f), null, null)
        }
        // Changes the role directly in the server's rows to member, so Settings shows the gym as a
        // member sees it.
        SharedStubServer.server.rows.update("gym_members", listOf(RowFilter.Compare("user_id", "eq", me, false)), buildJsonObject { put("role", "member") })
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            compose.waitFor { compose.shown("North Barn") }
            tap("Program")
            compose.onNodeWithContentDescription("Settings").performClick()
            tap("North Barn", scroll = true)
            // The row shows today's date in the MMM d, yyyy pattern, so the expected text formats
            // LocalDate.now() the same way.
            compose.waitFor { compose.shown("Signed ${LocalDate.now().format(DateTimeFormatter.ofPattern("MMM d, yyyy"))} \u00b7 tap to open") }
        }
    }

    @Test
    fun theOwnerSeesWhoHasntSignedAndDeletesAWaiver() {
        TutorialState.finish()
        // The owner account comes straight from signInFreshUser. Sam is then seeded as an active
        // member with a profile and no signature.
        val gym = seedGym(signInFreshUser("waiver-owner"), "owner", "hosting_active" to "true")
        val sam = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to sam, "role" to "member", "status" to "active"))
        seed("profiles", mapOf("user_id" to sam, "first_name" to "Sam", "last_name" to "Ode"))
        val waiver = publishWaiver(gym)
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Waivers", scroll = true)
            tap("Unsigned Waivers")
            // Sam, with the waiver Sam lacks.
            compose.waitFor { compose.shown("Sam Ode") && compose.shown("Liability") }
            // Back from the unsigned list to the waiver list, where Delete sits.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            tap("Delete")
            compose.waitFor { compose.shown("Delete Liability?") }
            // The confirm dialog has its own Delete button, so the last node with that text is the
            // dialog's.
            compose.onAllNodesWithText("Delete").onLast().performClick()
            // Waits until the server no longer returns a title for that waiver's id.
            compose.waitFor { serverColumn("gym_waiver_documents", "title", "id" to waiver) == null }
        }
    }
}
