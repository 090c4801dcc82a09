package com.ralnodor.app.feature.social.waivers

import androidx.navigation.n
import com.ralnodor.app.backend.GymContext
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.D_2
import app.AppHelpers
import com.ralnodor.app.feature.social.data.SocialFeedUtils
import com.ralnodor.app.feature.social.ui.Haptics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun loadPdf(
    path: String,
    context: Context,
    form: MutableState<SigningForm>,
    pdfData: MutableState<ByteArray?>,
    reading: MutableState<Boolean>,
) {
    val bytes = WaiverApi.downloadDocument(path)
    // Short-circuits, so the render check runs only after a successful download, and off the main
    // thread.
    val ok = bytes != null && withContext(Dispatchers.IO) { canOpenPdf(context, bytes) }
    when {
        bytes == null -> form.value = form.value.copy(busy = false, problem = "Couldn't load your gym's waiver. Check your connection and try again.")
        !ok -> form.value = form.value.copy(busy = false, problem = "This waiver file won't open. Let your gym know.")
        else -> {
            pdfData.value = bytes
            reading.value = true
            form.value = form.value.copy(busy = false)
        }
    }
}

/** Opens the document once and closes it again to check that it can be rendered. */
private fun canOpenPdf(context: Context, data: ByteArray): Boolean {
    val renderer = WaiverPdfLoader.openPdf(context, data)
    // The renderer only proves the file opens. It is closed at once, and a null means it could not
    // be opened.
    renderer?.close()
    return renderer != null
}

private suspend fun submitSigning(
    haptics: Haptics,
    nav: D_2,
    context: Context,
    document: WaiverDocument,
    gymContext: GymContext,
    age: Int?,
    image: android.graphics.Bitmap?,
    guardian: GuardianSignature?,
    form: MutableState<SigningForm>,
) {
    try {
        // A failed version lookup only leaves the version null, so the signature is still sent
        // without it.
        val version = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull()
        withContext(Dispatchers.IO) {
            WaiverApi.sign(
                context,
                document,
                gymContext.gymId,
                form.value.typedName.trim(),
                age,
                image,
                guardian,
                version?.let { "$it (Android)" },
            )
        }
        // The reload, confirm haptic and navigation run only after sign returns; any throw,
        // including from these, resets submitting.
        SocialFeedUtils.reloadGymLayer()
        haptics.confirm()
        nav.n()
    } catch (e: Throwable) {
        haptics.reject()
        // Sign failures keep their own message; other errors go through AppHelpers.
        val message = (e as? WaiverApi.SignFailure)?.message ?: AppHelpers.toUserMessage(e)
        form.value = form.value.copy(submitting = false, submitError = message)
    }
}

/** Renders the page selected in the form as a preview, at most 1200 px wide. */
private fun renderSelectedPage(
    context: Context,
    data: ByteArray,
    form: MutableState<CardCanvas>,
): android.graphics.Bitmap? = WaiverPdfLoader.openPdf(context, data)?.use {
    // A page that fails to render gives a null preview instead of throwing.
    runCatching { it.renderPageScaled(form.value.page, 1200) }.getOrNull()
}

private suspend fun loadUploadPage(
    pdf: MutableState<ByteArray?>,
    context: Context,
    form: MutableState<CardCanvas>,
    page: MutableState<android.graphics.Bitmap?>,
) {
    // With no PDF loaded, the current preview stays as is.
    val data = pdf.value ?: return
    page.value = withContext(Dispatchers.IO) { renderSelectedPage(context, data, form) }
}
