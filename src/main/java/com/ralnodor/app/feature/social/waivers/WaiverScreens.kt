/*
 * Screens for signing a waiver, uploading a PDF waiver, listing and managing a gym's waivers, and
 * showing a waiver's PDF pages. Each screen keeps its state in remembered MutableState values and
 * passes those holders to suspend helpers, which write results and errors back into them. Network
 * and PDF work runs on Dispatchers.IO. A successful sign or publish reloads the gym layer, plays a
 * confirm haptic and leaves the screen. A failure rethrows cancellation, plays a reject haptic and
 * puts a message back into the form.
 */
package com.ralnodor.app.feature.social.waivers

import android.graphics.Bitmap

import com.ralnodor.app.backend.GymContext
import android.content.Context
import androidx.compose.runtime.MutableState
import app.AppHelpers
import com.ralnodor.app.feature.social.data.SocialFeedUtils
import com.ralnodor.app.feature.social.ui.Haptics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.PrimaryButton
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
import kotlin.coroutines.cancellation.CancellationException

/**
 * Downloads a waiver's PDF and checks that it opens before the signing screen shows it. Every
 * outcome clears busy, which the caller sets before launching this. Setting reading to true
 * switches WaiverSignScreen to its PDF reader branch.
 */
private suspend fun loadPdf(
    path: String,
    context: Context,
    form: MutableState<SigningForm>,
    pdfData: MutableState<ByteArray?>,
    reading: MutableState<Boolean>,
) {
    // A null result is treated as a connection failure, not as a bad file.
    val bytes = WaiverApi.downloadDocument(path)
    // The && short-circuits, so the open check runs only on downloaded bytes, and it runs off the
    // main thread.
    val ok = bytes != null && withContext(Dispatchers.IO) { canOpenPdf(context, bytes) }
    when {
        bytes == null -> form.value = form.value.copy(busy = false, problem = "Couldn't load your gym's waiver. Check your connection and try again.")
        !ok -> form.value = form.value.copy(busy = false, problem = "This waiver file won't open. Let your gym know.")
        else -> {
            // pdfData is set before reading because the reader branch needs both reading and a
            // non-null pdf.
            pdfData.value = bytes
            reading.value = true
            form.value = form.value.copy(busy = false)
        }
    }
}

/** Opens the document once and closes it again to check that it can be rendered. */
private fun canOpenPdf(context: Context, data: ByteArray): Boolean {
    // A null renderer means the bytes could not be opened. A renderer that did open is closed at
    // once, because only whether it opened matters here.
    val renderer = WaiverPdfLoader.openPdf(context, data)
    renderer?.close()
    return renderer != null
}

/**
 * Overload that takes the gym name from the current GymContext instead of from the route.
 */
internal suspend fun submitSigning(
    haptics: Haptics,
    nav: NavHostController,
    context: Context,
    document: WaiverDocument,
    gymContext: GymContext,
    age: Int?,
    image: android.graphics.Bitmap?,
    guardian: GuardianSignature?,
    form: MutableState<SigningForm>,
) = submitSigning(haptics, nav, context, document, gymContext.gymName, age, image, guardian, form)

/** [submitSigning] for the waiver's own gym, named [gymName]. */
private suspend fun submitSigning(
    haptics: Haptics,
    nav: NavHostController,
    context: Context,
    document: WaiverDocument,
    gymName: String,
    age: Int?,
    image: android.graphics.Bitmap?,
    guardian: GuardianSignature?,
    form: MutableState<SigningForm>,
) {
    try {
        // If the version name can't be read, it becomes null and the app version label is left
        // out; the submit does not fail.
        val version = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull()
        // The typed name is trimmed before sending. The version is tagged with the platform, so a
        // versionName of 4.1 is sent as "4.1 (Android)".
        withContext(Dispatchers.IO) {
            WaiverApi.sign(
                context,
                document,
                gymName,
                form.value.typedName.trim(),
                age,
                image!!,
                guardian,
                version?.let { "$it (Android)" },
            )
        }
        // Reached only if sign did not throw. submitting is not reset here because the screen goes
        // back right after.
        SocialFeedUtils.reloadGymLayer()
        haptics.confirm()
        nav.navigateUp()
    } catch (e: Throwable) {
        // Cancellation, such as the scope ending when the screen leaves composition, is rethrown
        // so it is never shown as a sign error.
        if (e is CancellationException) throw e
        haptics.reject()
        // A SignFailure's own message is preferred; any other error is turned into text by
        // AppHelpers.toUserMessage.
        val message = (e as? WaiverApi.SignFailure)?.message ?: AppHelpers.toUserMessage(e)
        // Clearing submitting re-enables the submit, so the member can retry.
        form.value = form.value.copy(submitting = false, submitError = message)
    }
}

/** Renders the page selected in the form as a preview, at most 1200 px wide. */
private fun renderSelectedPage(
    context: Context,
    data: ByteArray,
    form: MutableState<UploadForm>,
): android.graphics.Bitmap? = WaiverPdfLoader.openPdf(context, data)?.use {
    // pageIndex is read from the form when rendering runs. A render error gives null, so the
    // preview shows no page instead of crashing.
    runCatching { it.renderPageScaled(form.value.pageIndex, 1200) }.getOrNull()
}

/**
 * Does nothing until a PDF has been picked.
 */
private suspend fun loadUploadPage(
    pdf: MutableState<ByteArray?>,
    context: Context,
    form: MutableState<UploadForm>,
    page: MutableState<android.graphics.Bitmap?>,
) {
    val data = pdf.value ?: return
    // The rendered bitmap, or null on failure, replaces the previous page.
    page.value = withContext(Dispatchers.IO) { renderSelectedPage(context, data, form) }
}

/**
 * Signing one waiver: the member reads it (opening the PDF when it is one), types their name,
 * signs, and a guardian signs after them when the member is under 18. Submitting sends the signed
 * agreement and goes back.
 */
@Composable
fun WaiverSignScreen(entry: NavBackStackEntry, nav: NavHostController, onBack: () -> Unit) {
    // Decodes the typed WaiverSign route into the document id, gym id and gym name.
    val route = entry.toRoute<WaiverSign>()
    WaiverSignScreen(nav, route.waiverDocumentId, route.gymId, route.gymName, onBack)
}

/** The signing screen for the waiver [waiverDocumentId] of [gymId], going back through navigateUp. */
@Composable
fun WaiverSignScreen(nav: NavHostController, waiverDocumentId: String, gymId: String, gymName: String) {
    WaiverSignScreen(nav, waiverDocumentId, gymId, gymName) { nav.navigateUp() }
}

/**
 * Holds the signing state. It loads the document and profile once the gym context is known, then
 * picks one of four views: error, PDF reader, loading or signing form. The form callbacks open the
 * PDF or submit through the suspend helpers above.
 */
@Composable
private fun WaiverSignScreen(nav: NavHostController, waiverDocumentId: String, gymId: String, gymName: String, onBack: () -> Unit) {
    val context = LocalContext.current
    // Density is used to render the drawn signature strokes to PNG at device scale.
    val density = LocalDensity.current.density
    val scope = rememberCoroutineScope()
    val haptics = rememberHostView()
    // Null until the gym context is available; the screen shows loading until then.
    val gymContext = GymContextStore.current.collectAsStateWithLifecycle().value
    val document = remember { mutableStateOf<WaiverDocument?>(null) }
    val profile = remember { mutableStateOf<MyProfile?>(null) }
    val form = remember { mutableStateOf(SigningForm()) }
    val loadFailure = remember { mutableStateOf<String?>(null) }
    val pdfData = remember { mutableStateOf<ByteArray?>(null) }
    val reading = remember { mutableStateOf(false) }
    // The member and guardian strokes are remembered separately, so each signature survives
    // recomposition and step changes.
    val memberStrokes = remember { SignatureStrokes() }
    val guardianStrokes = remember { SignatureStrokes() }
    // Keyed on the user id as well as the document id, so the effect runs again when the context
    // arrives (null to an id) or the user changes.
    LaunchedEffect(waiverDocumentId, gymContext?.userId) {
        if (gymContext == null) return@LaunchedEffect
        // The owner flag is true only when this user owns this exact gym. The ids are compared
        // without case, so "GYM1" matches "gym1".
        loadSigningScreen(
            WaiverGym(gymId, gymName, gymContext.isOwner && gymContext.gymId.equals(gymId, ignoreCase = true), gymContext.displayName),
            waiverDocumentId, document, profile, form, loadFailure,
        )
    }
    val doc = document.value
    val pdf = pdfData.value
    when {
        // A load failure is checked first, so it wins over every other view.
        loadFailure.value != null -> ErrorState(loadFailure.value ?: "", onBack)
        // The agreement's PDF, opened from the form, is read in full before going back to sign.
        reading.value && pdf != null -> androidx.compose.foundation.layout.Column {
            // Back from the reader only clears reading, which returns to the form with its fields
            // and strokes kept.
            com.ralnodor.app.ui.components.TopBar(title = doc?.title, onBack = { reading.value = false }, backLabel = "Sign")
            PdfPagesColumn(pdf)
        }
        doc == null || gymContext == null -> LoadingState()
        else -> {
            // Age stays null until the profile loads, or if it has none.
            val age = profile.value?.age
            WaiverSigningContent(
                doc,
                gymName,
                age,
                form.value,
                memberStrokes,
                guardianStrokes,
                { change -> form.value = form.value.change() },
                {
                    // Waivers without a source PDF path do nothing here. hasOpenedPdf is recorded
                    // as soon as the download starts.
                    val path = doc.sourcePdfPath
                    if (path != null) {
                        form.value = form.value.copy(busy = true, hasOpenedPdf = true)
                        scope.launch { loadPdf(path, context, form, pdfData, reading) }
                    }
                },
                onBack,
                { form.value = form.value.copy(step = SigningStep.Guardian) },
                {
                    // The previous error is cleared and submitting is set before the signatures
                    // are rendered.
                    form.value = form.value.copy(submitting = true, submitError = null)
                    val image = SignatureStrokes.renderPng(memberStrokes, density)
                    // The guardian's part is sent only when one is needed and has signed.
                    val guardian = if (doc.needsGuardian(age)) {
                        // The guardian bitmap is sent both as PNG bytes and as the bitmap itself.
                        // Trimmed names and contacts go with it, and the relationship is sent as
                        // chosen. If the guardian strokes render to null, no guardian part is
                        // sent.
                        SignatureStrokes.renderPng(guardianStrokes, density)?.let { png ->
                            val bytes = java.io.ByteArrayOutputStream().also { png.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
                            GuardianSignature(form.value.guardianName.trim(), form.value.guardianRelationship, form.value.guardianPhone.trim(), form.value.guardianEmail.trim(), bytes, png)
                        }
                    } else {
                        null
                    }
                    // The submit runs in the screen's scope, so it is cancelled if the screen
                    // leaves composition.
                    scope.launch { submitSigning(haptics, nav, context, doc, gymName, age, image, guardian, form) }
                },
            )
        }
    }
}

/**
 * An owner puts up a PDF waiver: picks the file, names it, and taps the page where members sign
 * (and, for members under 18, where a guardian signs). Publishing sends it to the gym and goes back.
 */
@Composable
fun WaiverUploadScreen(entry: NavBackStackEntry, nav: NavHostController) {
    // Decodes the upload route into its gym id.
    WaiverUploadScreen(nav, entry.toRoute<WaiverUploadRoute>().gymId)
}

/** The upload screen for the gym [routeGymId]; null takes the current gym. */
@Composable
fun WaiverUploadScreen(nav: NavHostController, routeGymId: String?) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val haptics = rememberHostView()
    // The route's gym id wins; otherwise the current gym's id is used, which is null until the
    // context loads. Publish stays disabled while it is null.
    val gymId = routeGymId ?: GymContextStore.current.collectAsStateWithLifecycle().value?.gymId
    // Box rects are fractions of the page's width and height. The guardian box starts at y 0.68
    // and ends at 0.76 (0.68 + 0.08), just above the member box at 0.8, so the two do not overlap.
    val form = remember {
        mutableStateOf(
            UploadForm(
                title = "", version = "1", pageCount = 0, pageIndex = 0,
                memberPage = 0, memberRect = SignatureRect(0.1, 0.8, 0.5, 0.08),
                requiresGuardian = false, guardianPage = 0, guardianRect = SignatureRect(0.1, 0.68, 0.5, 0.08),
                activeBox = SignatureBox.Member, loadError = null, preparing = false, busy = false, problem = null,
            ),
        )
    }
    val pdf = remember { mutableStateOf<ByteArray?>(null) }
    val page = remember { mutableStateOf<android.graphics.Bitmap?>(null) }
    val pageSize = remember { mutableStateOf(IntSize.Zero) }
    // A null uri means the picker was dismissed, and the form is left untouched.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        form.value = form.value.copy(preparing = true, loadError = null)
        scope.launch {
            // A failed read becomes null instead of throwing.
            val bytes = withContext(Dispatchers.IO) { runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull() }
            // The page count comes from opening the bytes; a file that won't open counts as 0
            // pages.
            val pages = bytes?.let { data -> withContext(Dispatchers.IO) { WaiverPdfLoader.openPdf(context, data)?.use { it.pageSizes.size } } } ?: 0
            // A missing file and an unopenable or empty PDF get the same message.
            if (bytes == null || pages == 0) {
                form.value = form.value.copy(preparing = false, loadError = "That file isn't a readable PDF. Try another.")
            } else {
                // Both boxes start on the last page, where a waiver is usually signed.
                pdf.value = bytes
                // For example, a 3-page file shows index 2 ("Page 3 of 3") and puts both boxes on
                // that page.
                form.value = form.value.copy(preparing = false, pageCount = pages, pageIndex = pages - 1, memberPage = pages - 1, guardianPage = pages - 1)
            }
        }
    }
    // The page is rendered again when the file or the page index changes. A change of key cancels
    // any render still running.
    LaunchedEffect(pdf.value, form.value.pageIndex) { loadUploadPage(pdf, context, form, page) }
    val current = form.value
    val colors = theme.LocalAppColors.current
    Column(Modifier.fillMaxSize()) {
        com.ralnodor.app.ui.components.TopBar(title = "Upload a Waiver", onBack = { nav.popBackStack() })
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The picker is limited to the PDF MIME type.
            PrimaryButton(text = if (pdf.value == null) "Choose a PDF" else "Choose Another PDF", onClick = { picker.launch("application/pdf") }, loading = current.preparing)
            current.loadError?.let { Text(it, color = colors.error) }
            if (pdf.value != null) {
                OutlinedTextField(current.title, { form.value = form.value.copy(title = it) }, Modifier.fillMaxWidth(), label = { Text("Name") }, singleLine = true)
                OutlinedTextField(current.version, { form.value = form.value.copy(version = it) }, Modifier.fillMaxWidth(), label = { Text("Version") }, singleLine = true)
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("Under-18s need a guardian to sign", color = colors.textPrimary, modifier = Modifier.weight(1f))
                    // Turning the guardian off moves the active box back to Member, so taps can't
                    // move a hidden guardian box.
                    Switch(current.requiresGuardian, { on ->
                        form.value = form.value.copy(requiresGuardian = on).let { if (!on) it.withBox(SignatureBox.Member) else it }
                    })
                }
                if (current.requiresGuardian) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The box selector appears only when a guardian is required.
                        SignatureBox.entries.forEach { box ->
                            TextButton(onClick = { form.value = form.value.withBox(box) }) {
                                Text(box.label, color = if (box == current.activeBox) colors.textPrimary else colors.textSecondary)
                            }
                        }
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The page buttons are disabled at each end. With 3 pages, Previous is off at
                    // index 0 and Next is off at index 2.
                    TextButton(onClick = { form.value = form.value.withPage(current.pageIndex - 1) }, enabled = current.pageIndex > 0) { Text("Previous page") }
                    Text("Page ${current.pageIndex + 1} of ${current.pageCount}", color = colors.textSecondary)
                    TextButton(onClick = { form.value = form.value.withPage(current.pageIndex + 1) }, enabled = current.pageIndex < current.pageCount - 1) { Text("Next page") }
                }
                Text("Tap where the ${current.activeBox.label.lowercase()} signs.", color = colors.textSecondary)
                page.value?.let { bitmap ->
                    Box(
                        Modifier.fillMaxWidth().border(1.dp, colors.border).onSizeChanged { pageSize.value = it }.pointerInput(current.activeBox) {
                            detectTapGestures { at ->
                                val size = pageSize.value
                                // Taps before the first layout are ignored, which avoids dividing
                                // by zero.
                                if (size.width > 0 && size.height > 0) {
                                    // The box is centred on the tap and kept on the page.
                                    val rect = if (form.value.activeBox == SignatureBox.Member) form.value.memberRect else form.value.guardianRect
                                    // For a 1000 px wide page and a box width of 0.5, a tap at 600
                                    // gives 0.6 − 0.25 = 0.35. A tap at 950 gives 0.7, which is
                                    // clamped to 0.5 so the box's right edge sits at 1.0.
                                    val x = (at.x / size.width - rect.w / 2).coerceIn(0.0, 1.0 - rect.w)
                                    val y = (at.y / size.height - rect.h / 2).coerceIn(0.0, 1.0 - rect.h)
                                    // Only x and y change; the box keeps its width and height.
                                    form.value = form.value.withRect(rect.copy(x = x, y = y))
                                }
                            }
                        },
                    ) {
                        Image(bitmap.asImageBitmap(), contentDescription = "Page ${current.pageIndex + 1}", modifier = Modifier.fillMaxWidth())
                    }
                }
                // The placement summary lists the guardian box only when a guardian is required.
                val boxes = listOf(SignatureBox.Member to (current.memberPage to current.memberRect)) +
                    if (current.requiresGuardian) listOf(SignatureBox.Guardian to (current.guardianPage to current.guardianRect)) else emptyList()
                // Percentages are truncated. A box on index 2 at x 0.1, y 0.8 reads "page 3, 10%
                // across, 80% down".
                boxes.forEach { (box, placed) ->
                    Text("${box.label}: page ${placed.first + 1}, ${(placed.second.x * 100).toInt()}% across, ${(placed.second.y * 100).toInt()}% down", color = colors.textSecondary)
                }
                current.problem?.let { Text(it, color = colors.error) }
                // The publish handler returns silently without a PDF or a gym id, and reads the
                // form when it is tapped.
                PrimaryButton(
                    text = "Publish",
                    onClick = {
                        val data = pdf.value ?: return@PrimaryButton
                        val gym = gymId ?: return@PrimaryButton
                        form.value = form.value.copy(busy = true, problem = null)
                        scope.launch {
                            try {
                                // One snapshot of the form is sent, so every field comes from the
                                // same state.
                                val f = form.value
                                // The guardian page and rect are sent as a pair only when a
                                // guardian is required.
                                WaiverApi.publishPdf(
                                    gym, f.title.trim(), f.version.trim(), data, f.memberPage, f.memberRect,
                                    if (f.requiresGuardian) f.guardianPage to f.guardianRect else null, null,
                                )
                                // Reached only when publish did not throw.
                                SocialFeedUtils.reloadGymLayer()
                                haptics.confirm()
                                nav.popBackStack()
                            } catch (e: Throwable) {
                                // Cancellation is rethrown and is never shown as a publish error.
                                if (e is CancellationException) throw e
                                haptics.reject()
                                // Clearing busy re-enables Publish for a retry.
                                form.value = form.value.copy(busy = false, problem = AppHelpers.toUserMessage(e))
                            }
                        }
                    },
                    enabled = !current.busy && current.title.isNotBlank() && current.version.isNotBlank() && gymId != null,
                    loading = current.busy,
                )
            }
        }
    }
}

/**
 * The gym's waivers as given: each opens through [onOpen]; the owner can upload one, take one
 * down through [onDeactivate], delete one through [onDelete] and see who hasn't signed through
 * [onUnsigned]; Refresh reads the list again.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun WaiverListScreen(
    documents: List<*>,
    gymName: String,
    isOwner: Boolean,
    onBack: () -> Unit,
    onOpen: Function1<*, *>,
    onDeactivate: Function1<*, *>,
    onUpload: () -> Unit,
    onUnsigned: () -> Unit,
    onRefresh: () -> Unit,
) = WaiverListScreen(documents, gymName, isOwner, onBack, onOpen, onDeactivate, onUpload, onUnsigned, onRefresh, null)

/** [WaiverListScreen] with the owner's Delete on each waiver, through [onDelete]. */
@Composable
@Suppress("UNCHECKED_CAST")
fun WaiverListScreen(
    documents: List<*>,
    gymName: String,
    isOwner: Boolean,
    onBack: () -> Unit,
    onOpen: Function1<*, *>,
    onDeactivate: Function1<*, *>,
    onUpload: () -> Unit,
    onUnsigned: () -> Unit,
    onRefresh: () -> Unit,
    onDelete: Function1<*, *>?,
) {
    // The untyped callbacks are cast to functions of WaiverDocument, so callers must pass
    // functions of that type.
    val colors = theme.LocalAppColors.current
    val open = onOpen as (WaiverDocument) -> Unit
    val deactivate = onDeactivate as (WaiverDocument) -> Unit
    // Items that are not a WaiverDocument are dropped from the list.
    val list = documents.filterIsInstance<WaiverDocument>()
    Column(Modifier.fillMaxSize()) {
        com.ralnodor.app.ui.components.TopBar(title = "Waivers", onBack = onBack)
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The gym name line is hidden when the name is empty, which the admin screen passes
            // for a gym other than the current one.
            if (gymName.isNotEmpty()) Text(gymName, color = colors.textSecondary)
            if (isOwner) {
                PrimaryButton(text = "Upload a Waiver", onClick = onUpload)
                TextButton(onClick = onUnsigned) { Text("Unsigned Waivers", color = colors.textPrimary) }
            }
            // The empty state still leaves Refresh below it.
            if (list.isEmpty()) com.ralnodor.app.ui.components.EmptyState("No waivers", "Your gym hasn't put up a waiver to sign.")
            list.forEach { document ->
                Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(document.title, color = colors.textPrimary)
                        Text("Version ${document.version}", color = colors.textSecondary)
                    }
                    TextButton(onClick = { open(document) }) { Text("Open", color = colors.textPrimary) }
                    // Take Down is shown only for active waivers. Delete also needs onDelete,
                    // which the shorter overload passes as null.
                    if (isOwner && document.isActive) TextButton(onClick = { deactivate(document) }) { Text("Take Down", color = colors.destructive) }
                    if (isOwner && onDelete != null) TextButton(onClick = { (onDelete as (WaiverDocument) -> Unit)(document) }) { Text("Delete", color = colors.destructive) }
                }
            }
            TextButton(onClick = onRefresh) { Text("Refresh", color = colors.textSecondary) }
        }
    }
}

/**
 * The gym's waivers for its staff ([WaiverListScreen]): opening one shows its blank copy, taking
 * one down or putting it back runs through [waiverAdminAct]; upload and the unsigned list go to
 * their routes; Refresh reads the list again ([ClearAndLaunchAction]).
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun WaiverAdminScreen(nav: NavHostController, gymId: String) {
    // Collected gym context; the screen shows loading while it is null.
    val ctx = GymContextStore.current.collectAsStateWithLifecycle().value
    val scope = rememberCoroutineScope()
    val haptics = rememberHostView()
    // These holders are typed Any? and cast when passed on: documents to List<WaiverDocument>?,
    // problem to String?.
    val documents = remember { mutableStateOf<Any?>(null) }
    val problem = remember { mutableStateOf<Any?>(null) }
    val busy = remember { mutableStateOf(false) }
    // The waiver waiting for its delete to be confirmed (AdminDocumentAction's element).
    val deleting = remember { mutableStateOf<Any?>(null) }
    // The early return comes before the load effect, so nothing loads until the context exists.
    if (ctx == null) {
        LoadingState()
        return
    }
    // The gym's name and owner rights come from the context only when it is this gym; otherwise
    // the name is empty and the user is not the owner.
    val current = ctx.gymId.equals(gymId, ignoreCase = true)
    val gym = WaiverGym(gymId, if (current) ctx.gymName else "", current && ctx.isOwner, ctx.displayName)
    // Loads the list once for each gym id.
    LaunchedEffect(gymId) {
        waiverAdminLoad(gym, documents as MutableState<List<WaiverDocument>?>, problem as MutableState<String?>)
    }
    val list = documents.value as List<*>?
    val refresh = remember(gym) { ClearAndLaunchAction(scope, problem, gym, documents) }
    when {
        // The error view appears only when there is no list yet, and its retry runs the refresh
        // action.
        list == null && problem.value != null -> ErrorState(problem.value as String, refresh)
        list == null -> LoadingState()
        else -> WaiverListScreen(
            list,
            gym.gymName,
            gym.isOwner,
            { nav.navigateUp() },
            { document: WaiverDocument ->
                document.sourcePdfPath?.let { nav.navigate(com.ralnodor.app.nav.SignedWaiver(it, document.title, "Version ${document.version}", blank = true)) }
            },
            { document: WaiverDocument ->
                busy.value = true
                scope.launch {
                    waiverAdminAct({ setWaiverActive(document) }, haptics, gym, documents as MutableState<List<WaiverDocument>?>,
                        problem as MutableState<String?>, busy)
                }
            },
            { nav.navigate(WaiverUploadRoute(gymId)) },
            { nav.navigate(com.ralnodor.app.nav.UnsignedWaivers(gymId)) },
            refresh,
            { document: WaiverDocument -> deleting.value = document },
        )
    }
    (deleting.value as WaiverDocument?)?.let { document ->
        com.ralnodor.app.ui.components.ConfirmDialog(
            "Delete ${document.title}?", null, "Delete",
            AdminDocumentAction(deleting, document, scope, busy as MutableState<Any?>, problem, haptics, gym, documents),
            "Cancel", { deleting.value = null }, destructive = true,
        )
    }
}

/** A waiver's PDF ([data]) page under page, laid out by [modifier]. */
@Composable
fun PdfViewer(data: ByteArray, modifier: Modifier) {
    // Shows the pages inside a Box laid out by the caller's modifier.
    Box(modifier) { PdfPagesColumn(data) }
}

/** A waiver's PDF ([data]) in a dialog under [title], page under page; Close runs [onDismiss]. */
@Composable
fun DocumentDialog(title: String, data: ByteArray, onDismiss: () -> Unit) {
    com.ralnodor.app.ui.components.AppDialog(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, color = theme.LocalAppColors.current.textPrimary)
            // weight with fill = false lets the pages take the space left over without forcing the
            // dialog to full height.
            Box(Modifier.weight(1f, fill = false)) { PdfPagesColumn(data) }
            TextButton(onClick = onDismiss) { Text("Close") }
        }
    }
}

/** The page of the waiver being edited ([page]), with the pager under it; a step hands [onChange] the form on the new page. */
@Composable
@Suppress("UNCHECKED_CAST")
fun BitmapPreview(page: Bitmap, form: WaiverFormState, onChange: Function1<*, *>) {
    // The untyped callback is cast, so it must accept a WaiverFormState.
    val change = onChange as (WaiverFormState) -> Unit
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(page.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxWidth())
        // The pager is hidden for a one-page document. Next stays enabled up to pageMax.
        if (form.pageCount > 1) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { change(form.withPageIndex(form.pageIndex - 1)) }, enabled = form.pageIndex > 0) { Text("Previous") }
                Text("Page ${form.pageIndex + 1} of ${form.pageCount}", color = theme.LocalAppColors.current.textSecondary)
                TextButton(onClick = { change(form.withPageIndex(form.pageIndex + 1)) }, enabled = form.pageIndex < form.pageMax) { Text("Next") }
            }
        }
    }
}
