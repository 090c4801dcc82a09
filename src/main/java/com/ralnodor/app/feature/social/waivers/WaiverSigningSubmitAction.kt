/*
 * Handles the submit tap on the signing screen. It renders the member's strokes to a bitmap and,
 * when the document needs a guardian for this age, builds guardian details with a PNG of their
 * signature. It then marks the form as signing and launches submitSigning in the given scope. Like
 * the PDF action, the class is a no-argument function, so it can serve as a click handler.
 */
package com.ralnodor.app.feature.social.waivers

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.ui.Haptics
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SigningSubmitAction(
    private val memberSignature: SignatureStrokes,
    private val density: Float,
    private val document: WaiverDocument,
    private val age: Int?,
    private val guardianSignature: SignatureStrokes,
    private val scope: CoroutineScope,
    private val formStateState: MutableState<SigningForm>,
    private val haptics: Haptics,
    private val navController: NavHostController,
    private val context: Context,
    private val gymContext: GymContext,
) : () -> Unit {
    override fun invoke() {
        // A null render ends the tap silently, with no signing flag and no error shown.
        val memberBitmap = SignatureStrokes.renderPng(memberSignature, density) ?: return
        val guardian =
            if (document.needsGuardian(age)) {
                // The guardian signature gets the same silent return, and the member bitmap is
                // dropped.
                val bmp = SignatureStrokes.renderPng(guardianSignature, density) ?: return
                val bos = ByteArrayOutputStream()
                // PNG is lossless, so the quality argument is ignored. The encoded bytes are sent
                // along with the Bitmap itself.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, bos)
                // Name, phone and email are trimmed, but relationship is passed as is.
                GuardianSignature(
                    name = formStateState.value.guardianName.trim(),
                    relationship = formStateState.value.guardianRelationship,
                    phone = formStateState.value.guardianPhone.trim(),
                    email = formStateState.value.guardianEmail.trim(),
                    signaturePng = bos.toByteArray(),
                    signature = bmp,
                )
            } else {
                null
            }
        // Set only after both renders succeed, and clearing submitError keeps a stale error from
        // showing during this attempt.
        formStateState.value = formStateState.value.copy(signing = true, submitError = null)
        // invoke returns at once, and the submission runs later in scope.
        scope.launch {
            submitSigning(
                haptics,
                navController,
                context,
                document,
                gymContext,
                age,
                memberBitmap,
                guardian,
                formStateState
            )
        }
    }
}
