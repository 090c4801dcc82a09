/*
 * Checks the waivers route end to end against the stub backend. A fresh gym with the user as owner
 * gets two published waiver documents, and one of them gets a signed row and an uploaded PDF. The
 * test then opens the route, checks the list, and follows the View action. All seeding runs inside
 * onMain before openSocialRoute, so the rows exist when the screen first loads.
 * createEmptyComposeRule sets no content of its own, so the UI checked is whatever openSocialRoute
 * puts on screen.
 */
package com.ralnodor.app.feature.social.waivers

import android.os.Looper
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.app.feature.social.joinFreshGym
import com.ralnodor.app.feature.social.openSocialRoute
import com.ralnodor.app.feature.social.waitForText
import com.ralnodor.app.nav.Waivers
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import io.github.jan.supabase.storage.storage
import java.util.UUID
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The member's waiver list through the social routes the app registers, and a signed copy opened from it. */
@RunWith(RobolectricTestRunner::class)
class WaiversRouteTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * True when at least one node carries exactly this text. Unlike an assertion it never throws,
     * so it can be combined in boolean checks and wait conditions.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test fun theListShowsWhatIsSignedAndViewOpensTheSignedCopy() {
        val ctx = joinFreshGym("waiver-list", "owner")
        val gym = ctx.gymId
        // Storage path of the signed copy: gym id, then user id, then file name. The same string
        // goes into the upload and into the waivers row's pdf_path, so View looks for the bytes
        // that were actually uploaded.
        val copy = "$gym/${ctx.userId}/liability.pdf"
        onMain {
            for (title in listOf("Liability", "Kids Class")) {
                // One publish RPC per title leaves the gym with two documents. Liability gets a
                // signature below, and Kids Class stays unsigned.
                SupabaseQueries.rpc("publish_waiver_document", buildJsonObject { put("p_gym_id", gym); put("p_title", title) })
            }
            // A signed copy lives in the waivers bucket, where signing puts it.
            Backend.client.storage.from("waivers").upload(copy, "%PDF-1.4".toByteArray())
            // The signed row points at the Liability document by looking it up by title through
            // WaiverApi.documents. single throws if no title or more than one matches, which fails
            // the test during seeding.
            seed("waivers", mapOf("id" to UUID.randomUUID().toString(), "gym_id" to gym, "user_id" to ctx.userId,
                "document_id" to WaiverApi.documents(gym).single { it.title == "Liability" }.id, "signed_name" to "Ana Lima", "pdf_path" to copy))
        }
        openSocialRoute(Waivers(gym, "Northside"))

        rule.waitForText("Signed by Ana Lima")
        rule.waitForText("Kids Class")
        // With one signed and one unsigned document, the list must show both a Sign and a View
        // button.
        assertTrue(shown("Sign") && shown("View"))

        rule.onAllNodesWithText("View").onFirst().performClick()
        // Waits up to 15 s, idling the main looper on each poll so posted work runs. It stops once
        // Kids Class is no longer shown and no indeterminate progress indicator remains, meaning
        // the list has been left and loading has stopped.
        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            !shown("Kids Class") && rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
        }
        // The copy downloaded (the host can't draw PDF pages, so no page shows either way).
        assertTrue(shown("Signed by Ana Lima"))
        // No text containing Couldn't is on screen, so opening the copy did not end in an error
        // message.
        assertTrue(rule.onAllNodes(hasText("Couldn't", substring = true)).fetchSemanticsNodes().isEmpty())
    }
}
