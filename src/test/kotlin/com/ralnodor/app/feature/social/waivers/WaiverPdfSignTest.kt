package com.ralnodor.app.feature.social.waivers

import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavHostController
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.social.joinFreshGym
import com.ralnodor.app.feature.social.ui.Haptics
import com.ralnodor.stubserver.onMain
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import io.github.jan.supabase.storage.storage
import java.io.ByteArrayOutputStream
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Signing a gym's PDF waiver: the drawn strokes are stamped onto the gym's page (with a Helvetica
 * label, from pdfbox-android's AFM assets in the resource APK) and the signed copy lands in the
 * waivers bucket with the signature row. (A text waiver's copy is drawn with
 * android.graphics.pdf.PdfDocument, which has no native side under Robolectric.)
 */
@RunWith(RobolectricTestRunner::class)
class WaiverPdfSignTest {
    @Test fun aPdfWaiverSignedWithStrokesLandsInTheWaiversBucket() {
        val gymId = "gym-${UUID.randomUUID()}"
        val ctx = joinFreshGym("waiver-signer", "owner", gymId)
        val source = ByteArrayOutputStream().also { out -> PDDocument().use { it.addPage(PDPage()); it.save(out) } }.toByteArray()
        val document = onMain {
            WaiverApi.publishPdf(gymId, "Liability", "3", source, 0, SignatureRect(0.1, 0.7, 0.5, 0.1), null, null)
            WaiverApi.documents(gymId).single()
        }
        val app = RuntimeEnvironment.getApplication()
        val strokes = SignatureStrokes().apply { this.strokes.add(listOf(Offset(10f, 10f), Offset(120f, 40f))) }
        val form = mutableStateOf(SigningForm(typedName = " Ana Lima ", submitting = true))

        onMain { submitSigning(Haptics(View(app)), NavHostController(app), app, document, ctx, 30, SignatureStrokes.renderPng(strokes, 1f), null, form) }

        assertNull(form.value.submitError)
        val signed = onMain { WaiverApi.mySignatures(gymId) }.single()
        assertEquals("Ana Lima", signed.signedName)
        val copy = onMain { Backend.client.storage.from("waivers").downloadAuthenticated(signed.pdfPath!!) }
        // The signature went onto the gym's page as an image.
        PDDocument.load(copy).use { assertTrue(it.getPage(0).resources.xObjectNames.any()) }
    }
}
