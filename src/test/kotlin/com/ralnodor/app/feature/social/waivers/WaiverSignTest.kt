/*
 * Publishes a waiver that requires a guardian, runs submitSigning for a 15-year-old signer with no
 * guardian, and then checks the form state and the account's signatures. publishedWaiver must run
 * before submit, because it sets ctx, which submit passes on. submit builds a form already in the
 * submitting state with a drawn signature.
 */
package com.ralnodor.app.feature.social.waivers

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavHostController
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.app.feature.social.joinFreshGym
import com.ralnodor.app.feature.social.ui.Haptics
import com.ralnodor.stubserver.onMain
import java.util.UUID
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Signing a gym's waiver: a signer who needs a guardian and has none is stopped before anything is
 * made or sent. (A text waiver's completed signing can't run under Robolectric: its copy is drawn with
 * android.graphics.pdf.PdfDocument, which has no native side here; WaiverPdfSignTest signs a PDF waiver.)
 */
@RunWith(RobolectricTestRunner::class)
class WaiverSignTest {
    private lateinit var ctx: GymContext
    private val gymId = "gym-${UUID.randomUUID()}"

    /**
     * Also joins the gym as owner, so each test gets its document and its ctx through here.
     */
    private fun publishedWaiver(requiresGuardian: Boolean): WaiverDocument {
        ctx = joinFreshGym("waiver-signer", "owner", gymId)
        return onMain {
            SupabaseQueries.rpc("publish_waiver_document", buildJsonObject {
                put("p_gym_id", gymId); put("p_title", "Liability"); put("p_version", "2")
                put("p_body", "I take part at my own risk."); put("p_requires_guardian", requiresGuardian)
            })
            WaiverApi.documents(gymId).single()
        }
    }

    private fun submit(document: WaiverDocument, age: Int): MutableState<SigningForm> {
        val app = RuntimeEnvironment.getApplication()
        val strokes = SignatureStrokes().apply { this.strokes.add(listOf(Offset(10f, 10f), Offset(120f, 40f))) }
        // The form starts with submitting true, as after the signer has pressed submit. The test
        // expects it to be reset to false.
        val form = mutableStateOf(SigningForm(typedName = " Ana Lima ", submitting = true))
        onMain { submitSigning(Haptics(View(app)), NavHostController(app), app, document, ctx, age, SignatureStrokes.renderPng(strokes, 1f), null, form) }
        return form
    }

    @Test fun aMinorWithoutAGuardianIsStoppedAndNothingIsRecorded() {
        val document = publishedWaiver(requiresGuardian = true)

        // Age 15 with a waiver that requires a guardian is the case that must be stopped.
        val form = submit(document, age = 15)

        // The refusal is reported through submitError, the submitting flag is cleared, and an
        // empty mySignatures shows that no signature was recorded.
        assertEquals("This waiver needs a parent or guardian to sign it too.", form.value.submitError)
        assertFalse(form.value.submitting)
        assertTrue(onMain { WaiverApi.mySignatures(gymId) }.isEmpty())
    }
}
