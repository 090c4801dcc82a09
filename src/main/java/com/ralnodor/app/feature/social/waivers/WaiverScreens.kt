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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.ralnodor.app.backend.GymContextStore
import com.ralnodor.app.feature.social.ui.rememberHostView
import com.ralnodor.app.nav.WaiverSign
import com.ralnodor.app.ui.components.ErrorState
import com.ralnodor.app.ui.components.LoadingState
import kotlinx.coroutines.launch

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
                image!!,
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
    form: MutableState<UploadForm>,
): android.graphics.Bitmap? = WaiverPdfLoader.openPdf(context, data)?.use {
    // A page that fails to render gives a null preview instead of throwing.
    runCatching { it.renderPageScaled(form.value.pageIndex, 1200) }.getOrNull()
}

private suspend fun loadUploadPage(
    pdf: MutableState<ByteArray?>,
    context: Context,
    form: MutableState<UploadForm>,
    page: MutableState<android.graphics.Bitmap?>,
) {
    // With no PDF loaded, the current preview stays as is.
    val data = pdf.value ?: return
    page.value = withContext(Dispatchers.IO) { renderSelectedPage(context, data, form) }
}

/**
 * Signing one waiver: the member reads it (opening the PDF when it is one), types their name,
 * signs, and a guardian signs after them when the member is under 18. Submitting sends the signed
 * agreement and goes back.
 */
@Composable
fun WaiverSignScreen(entry: NavBackStackEntry, nav: NavHostController, onBack: () -> Unit) {
    val route = entry.toRoute<WaiverSign>()
    val context = LocalContext.current
    val density = LocalDensity.current.density
    val scope = rememberCoroutineScope()
    val haptics = rememberHostView()
    val gymContext = GymContextStore.current.collectAsStateWithLifecycle().value
    val document = remember { mutableStateOf<WaiverDocument?>(null) }
    val profile = remember { mutableStateOf<MyProfile?>(null) }
    val form = remember { mutableStateOf(SigningForm()) }
    val loadFailure = remember { mutableStateOf<String?>(null) }
    val pdfData = remember { mutableStateOf<ByteArray?>(null) }
    val reading = remember { mutableStateOf(false) }
    val memberStrokes = remember { SignatureStrokes() }
    val guardianStrokes = remember { SignatureStrokes() }
    LaunchedEffect(route.waiverDocumentId) {
        loadSigningScreen(
            WaiverGym(route.gymId, route.gymName, false, route.gymName),
            route.waiverDocumentId, document, profile, form, loadFailure,
        )
    }
    val doc = document.value
    when {
        loadFailure.value != null -> ErrorState(loadFailure.value ?: "", onBack)
        doc == null || gymContext == null -> LoadingState()
        else -> {
            val age = profile.value?.age
            WaiverSigningContent(
                doc,
                route.gymName,
                age,
                form.value,
                memberStrokes,
                guardianStrokes,
                { change -> form.value = form.value.change() },
                {
                    val path = doc.sourcePdfPath
                    if (path != null) {
                        form.value = form.value.copy(busy = true, hasOpenedPdf = true)
                        scope.launch { loadPdf(path, context, form, pdfData, reading) }
                    }
                },
                onBack,
                { form.value = form.value.copy(step = SigningStep.Guardian) },
                {
                    form.value = form.value.copy(submitting = true, submitError = null)
                    val image = SignatureStrokes.renderPng(memberStrokes, density)
                    // The guardian's part is sent only when one is needed and has signed.
                    val guardian = if (doc.needsGuardian(age)) {
                        SignatureStrokes.renderPng(guardianStrokes, density)?.let { png ->
                            val bytes = java.io.ByteArrayOutputStream().also { png.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
                            GuardianSignature(form.value.guardianName.trim(), form.value.guardianRelationship, form.value.guardianPhone.trim(), form.value.guardianEmail.trim(), bytes, png)
                        }
                    } else {
                        null
                    }
                    scope.launch { submitSigning(haptics, nav, context, doc, gymContext, age, image, guardian, form) }
                },
            )
        }
    }
}
