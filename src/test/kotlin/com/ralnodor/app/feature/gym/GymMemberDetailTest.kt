/*
 * Drives the member detail page as a gym owner. Each test seeds an active member with a profile,
 * reloads the gym account, and opens the detail route for that member. One test promotes the
 * member through a confirm dialog and checks the membership row on the server. The other test
 * reads the profile, guardian and waiver cards, then taps the guardian's phone and checks the dial
 * intent. The tall screen set in Config lets every card render without scrolling.
 */
package com.ralnodor.app.feature.gym

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The owner makes a member a coach from the member's detail page, and reads there the member's details, their
 * parent's card (whose phone calls) and their signed waiver.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class GymMemberDetailTest {
    /**
     * The detail screen comes from the activity that openGymRoute opens, not from this rule.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * This runs after each test, whether it passes or fails.
     */
    @After
    fun tearDown() = leaveNoGymBehind()

    /**
     * The confirm button repeats the first button's text, which decides how the second tap picks
     * its node.
     */
    @Test
    fun makeCoachAfterTheQuestionGivesTheMemberTheCoachRole() {
        val me = signInFreshUser("detail")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        // A random id keeps this member's rows apart from rows seeded by other tests.
        val member = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to member, "role" to "member", "status" to "active"))
        seed("profiles", mapOf("user_id" to member, "first_name" to "Rhea", "last_name" to "Stone"))
        // The account is read again after the seeding, because sign-in may already have loaded it
        // before this gym's rows existed.
        onMain { GymAccount.restore() }
        openGymRoute(GymMemberDetailRoute(gym, member))

        rule.waitFor { rule.shown("Make Coach") }
        rule.onNodeWithText("Make Coach").performClick()
        rule.waitFor { rule.shown("Make Rhea Stone a coach?") }
        // Once the dialog is open, two nodes read Make Coach. The last one in the tree is the
        // dialog's confirm.
        rule.onAllNodesWithText("Make Coach").onLast().performClick()

        // The test passes only when the server's membership row holds the new role, not just when
        // the screen changes.
        rule.waitFor { membershipColumn(gym, member, "role") == "coach" }
    }

    @Test
    fun theMembersCardsShowTheirDetailsTheirGuardianAndTheWaiverTheySigned() {
        val me = signInFreshUser("detail")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        val member = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to member, "role" to "member", "status" to "active"))
        seed("profiles", mapOf("user_id" to member, "first_name" to "Rhea", "last_name" to "Stone", "email" to "rhea@example.com"))
        // The waiver carries a guardian's name, relationship and phone, which feed the Parent or
        // Guardian card.
        seed("waivers", mapOf(
            "id" to UUID.randomUUID().toString(), "gym_id" to gym, "user_id" to member, "document_title" to "Liability Waiver",
            "document_version" to "2", "signed_name" to "Rhea Stone", "signed_at" to "2026-11-02T10:00:00Z", "pdf_path" to "$gym/rhea.pdf",
            "guardian_signed_name" to "Ann Stone", "guardian_relationship" to "Mother", "guardian_phone" to "+1 (555) 010-9999",
        ))
        onMain { GymAccount.restore() }
        openGymRoute(GymMemberDetailRoute(gym, member))

        rule.waitFor { rule.shown("rhea@example.com") && rule.shown("Parent or Guardian") && rule.shown("Mother") }
        // signed_name "Rhea Stone" and signed_at 2026-11-02T10:00:00Z should render as "Rhea Stone
        // · Nov 2, 2026". A substring match allows other text on the same line.
        rule.waitFor { rule.shown("Signed Waivers") && rule.shown("Liability Waiver") && rule.shown("Rhea Stone \u00b7 Nov 2, 2026", substring = true) }
        rule.onNodeWithText("+1 (555) 010-9999").performClick()
        var call: Intent? = null
        // Robolectric's shadow application records started activities. nextStartedActivity returns
        // null until the tap has started one, so the wait retries until it does.
        rule.waitFor { call = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; call != null }
        // "+1 (555) 010-9999" is expected to dial as tel:+15550109999, with spaces, brackets and
        // dashes dropped and the plus kept.
        assertEquals(Uri.parse("tel:+15550109999"), call!!.data)
    }
}
