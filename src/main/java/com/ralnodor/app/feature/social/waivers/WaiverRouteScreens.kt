/*
 * Builds the waiver screens reached by route: the gym's waiver list with the member's signing
 * state, the staff view of who still has waivers to sign, and a viewer that shows a PDF's pages
 * one under another. Each public entry point reads its route, or takes navigateUp as the back
 * action, and hands off to a private screen with an explicit onBack. Loaded data sits in
 * remembered MutableState filled from a LaunchedEffect, and each recomposition picks loading,
 * error or content from those values. PDF bytes come through SignedWaiverLoader and are drawn by
 * PdfPagesColumn; WaiverScreens exposes the viewer with the composer passed in.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.ralnodor.app.backend.GymContextStore
import com.ralnodor.app.nav.SignedWaiver
import com.ralnodor.app.nav.UnsignedWaivers
import com.ralnodor.app.nav.WaiverSign
import com.ralnodor.app.nav.Waivers
import com.ralnodor.app.ui.components.EmptyState
import com.ralnodor.app.ui.components.ErrorState
import com.ralnodor.app.ui.components.LoadingState
import com.ralnodor.app.ui.components.PrimaryButton
import com.ralnodor.app.ui.components.TopBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import theme.LocalAppColors

/** One agreement in a waiver list: signed ones open the member's signed copy, others open signing. */
@Composable
private fun WaiverRow(document: WaiverDocument, signature: WaiverSignature?, gymId: String, gymName: String, nav: NavHostController) {
    val colors = LocalAppColors.current
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(document.title, color = colors.textPrimary)
            Text(
                if (signature != null) "Signed by ${signature.signedName}" else "Version ${document.version}",
                color = colors.textSecondary,
            )
        }
        // The View button needs a stored PDF path as well as a signature; a signature without a
        // path shows neither button, because Sign is offered only when there is no signature at
        // all.
        val pdf = signature?.pdfPath
        if (signature != null && pdf != null) {
            TextButton(onClick = { nav.navigate(SignedWaiver(pdf, document.title, "Signed by ${signature.signedName}")) }) {
                Text("View", color = colors.textPrimary)
            }
        } else if (signature == null) {
            TextButton(onClick = { nav.navigate(WaiverSign(document.id, gymId, gymName)) }) { Text("Sign", color = colors.textPrimary) }
        }
    }
}

/**
 * The gym's waivers, each with whether the member has signed it; for the owner, the first
 * commit's staff screen ([WaiverAdminScreen]: upload, take down, delete, who hasn't signed).
 */
@Composable
fun WaiversScreen(entry: NavBackStackEntry, nav: NavHostController, onBack: () -> Unit) {
    // toRoute decodes the typed Waivers route from the back stack entry's arguments, and the
    // caller's onBack is passed on unchanged.
    val route = entry.toRoute<Waivers>()
    WaiversScreen(nav, route.gymId, route.gymName, route.isOwner, onBack)
}

/** The waivers of [routeGymId] (null: the current gym), going back through navigateUp. */
@Composable
fun WaiversScreen(nav: NavHostController, routeGymId: String? = null, routeGymName: String? = null, isOwner: Boolean = false) {
    WaiversScreen(nav, routeGymId, routeGymName, isOwner) { nav.navigateUp() }
}

@Composable
private fun WaiversScreen(nav: NavHostController, routeGymId: String?, routeGymName: String?, isOwner: Boolean, onBack: () -> Unit) {
    val colors = LocalAppColors.current
    val ctx = GymContextStore.current.collectAsStateWithLifecycle().value
    // Route arguments win over the current gym context; a route with a null gymId falls back to
    // the context's gym, and with no context either the screen stays on loading below.
    val gymId = routeGymId ?: ctx?.gymId
    val gymName = routeGymName ?: ctx?.gymName ?: ""
    // Owners with a known gym get the admin screen and return here, so the member list's
    // remembered state and effect below are never created for them.
    if (isOwner && gymId != null) {
        WaiverAdminScreen(nav, gymId)
        return
    }
    val documents = remember { mutableStateOf<List<WaiverDocument>?>(null) }
    val signatures = remember { mutableStateOf<List<WaiverSignature>>(emptyList()) }
    val error = remember { mutableStateOf<String?>(null) }
    // Incrementing tick restarts the LaunchedEffect below, which is how the error state's retry
    // loads everything again.
    val tick = remember { mutableStateOf(0) }
    // Keyed on gymId and tick: a different gym or a retry cancels the running load and starts a
    // new one.
    LaunchedEffect(gymId, tick.value) {
        if (gymId == null) return@LaunchedEffect
        // loadWaiverList clears the old error first and keeps the previous documents on failure;
        // the signatures are fetched only after it returns.
        loadWaiverList(WaiverGym(gymId, gymName, isOwner, ctx?.displayName ?: ""), documents, error)
        // A signature failure sets documents back to null so the error state below shows, even
        // when the documents loaded; a success replaces the list that rows are matched against by
        // document id, ignoring case.
        runCatching { WaiverApi.mySignatures(gymId) }.onSuccess { signatures.value = it }
            .onFailure { documents.value = null; error.value = "Couldn't load your signatures." }
    }
    Column(Modifier.fillMaxSize()) {
        TopBar(title = "Waivers", onBack = onBack)
        val list = documents.value
        // The order matters: with no gym the screen loads; a null list with an error shows the
        // retry; a null list alone is still loading; an empty list reaches the Column and shows
        // the empty state.
        when {
            gymId == null -> LoadingState()
            list == null && error.value != null -> ErrorState(error.value ?: "", { tick.value++ })
            list == null -> LoadingState()
            else -> Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                if (isOwner) {
                    PrimaryButton(text = "Upload a Waiver", onClick = { nav.navigate(WaiverUploadRoute(gymId)) })
                }
                if (list.isEmpty()) EmptyState("No waivers", "Your gym hasn't put up a waiver to sign.")
                list.forEach { document ->
                    val signature = signatures.value.firstOrNull { it.documentId.equals(document.id, ignoreCase = true) }
                    WaiverRow(document, signature, gymId, gymName, nav)
                    val blank = document.sourcePdfPath
                    if (isOwner && blank != null) {
                        Text(
                            "Read the blank waiver",
                            color = colors.textSecondary,
                            modifier = Modifier.clickable { nav.navigate(SignedWaiver(blank, document.title, "Version ${document.version}", blank = true)) },
                        )
                    }
                }
            }
        }
    }
}

/** For the gym's staff: who hasn't signed which of the gym's active waivers. */
@Composable
fun UnsignedWaiversScreen(entry: NavBackStackEntry, nav: NavHostController, onBack: () -> Unit) {
    // toRoute reads the gym id from the UnsignedWaivers route; the back action comes from the
    // caller.
    UnsignedWaiversScreen(nav, entry.toRoute<UnsignedWaivers>().gymId, onBack)
}

/** The unsigned waivers of [gymId], going back through navigateUp. */
@Composable
fun UnsignedWaiversScreen(nav: NavHostController, gymId: String) {
    UnsignedWaiversScreen(nav, gymId) { nav.navigateUp() }
}

@Composable
private fun UnsignedWaiversScreen(nav: NavHostController, gymId: String, onBack: () -> Unit) {
    // The context counts only when it belongs to this gym, compared ignoring case; a context for
    // another gym gives null, which keeps the screen on loading and the effect idle.
    val ctx = GymContextStore.current.collectAsStateWithLifecycle().value?.takeIf { it.gymId.equals(gymId, ignoreCase = true) }
    val colors = LocalAppColors.current
    // The first commit's loader: the active, non-owner members each with the active waivers they lack.
    val loading = remember { mutableStateOf(true) }
    val documentsFailed = remember { mutableStateOf(false) }
    val documents = remember { mutableStateOf<List<WaiverDocument>>(emptyList()) }
    val outstanding = remember { mutableStateOf<List<Outstanding>?>(null) }
    // The loader is called with the scope from coroutineScope, so work it starts there is
    // cancelled along with the effect when ctx changes.
    LaunchedEffect(ctx) { ctx?.let { coroutineScope { UnsignedWaiversLoader(it, loading, documentsFailed, documents, outstanding)(this) } } }
    Column(Modifier.fillMaxSize()) {
        TopBar(title = "Unsigned Waivers", onBack = onBack)
        val list = outstanding.value
        when {
            // loading is checked before the list, so the null list from before the load finishes
            // isn't shown as a failure.
            ctx == null || loading.value -> LoadingState()
            // A null list once loading is done means the load failed; documentsFailed tells
            // whether the waiver list or the signature lookup was the part that failed.
            list == null -> Text(if (documentsFailed.value) "Couldn't load the waivers." else "Couldn't load who has signed.",
                color = colors.error, modifier = Modifier.padding(16.dp))
            // An empty outstanding list means every member has signed every active waiver.
            list.isEmpty() -> WaiverListContent(colors).everyoneSignedLambda(this)
            else -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                outstandingSectionContent(list, null, colors)(this)
            }
        }
    }
}

/** A waiver's PDF, page under page: the member's signed copy, or with [SignedWaiver.blank] the gym's blank one. */
@Composable
fun SignedWaiverScreen(entry: NavBackStackEntry, nav: NavHostController) {
    val route = entry.toRoute<SignedWaiver>()
    SignedWaiverScreen(nav, route.path, route.title, route.subtitle, route.blank)
}

/** The signed-waiver screen from the route's fields ([blank]: [path] is the gym's blank copy). */
@Composable
fun SignedWaiverScreen(nav: NavHostController, path: String, title: String, subtitle: String, blank: Boolean) {
    val bytes = remember { mutableStateOf<ByteArray?>(null) }
    val failure = remember { mutableStateOf<String?>(null) }
    // A blank agreement comes from the gym's documents, a signed copy from the waivers bucket.
    LaunchedEffect(path, blank) { SignedWaiverLoader(blank, path, failure, bytes).invoke(this) }
    Column(Modifier.fillMaxSize()) {
        TopBar(title = title, onBack = { nav.popBackStack() })
        Text(subtitle, color = LocalAppColors.current.textSecondary, modifier = Modifier.padding(horizontal = 16.dp))
        val data = bytes.value
        when {
            // A failure message wins over any bytes; with neither set the download is still
            // running.
            failure.value != null -> Text(failure.value ?: "", color = LocalAppColors.current.error, modifier = Modifier.padding(16.dp))
            data == null -> LoadingState()
            else -> PdfPagesColumn(data)
        }
    }
}

/** The pages of a PDF, rendered 1200 px wide one under another. */
@Composable
internal fun PdfPagesColumn(data: ByteArray) {
    val context = LocalContext.current
    // Both states are keyed on data, so new bytes start again from loading rather than showing the
    // old pages.
    val pages = remember(data) { mutableStateOf<List<Bitmap>?>(null) }
    val failed = remember(data) { mutableStateOf(false) }
    LaunchedEffect(data) {
        // Rendering runs on Dispatchers.IO; if openPdf returns null the pages stay null, and use
        // closes the renderer once every page is done. A page whose render throws is dropped by
        // mapNotNull, so the list can be shorter than the page count.
        pages.value = withContext(Dispatchers.IO) {
            WaiverPdfLoader.openPdf(context, data)?.use { renderer ->
                (0 until renderer.pageSizes.size).mapNotNull { runCatching { renderer.renderPageScaled(it, 1200) }.getOrNull() }
            }
        }
        // failed only says whether the file opened: a 3-page PDF whose three renders all throw
        // gives an empty list, not failed, and shows an empty Column.
        failed.value = pages.value == null
    }
    val shown = pages.value
    when {
        failed.value -> Text("This waiver file won't open.", color = LocalAppColors.current.error, modifier = Modifier.padding(16.dp))
        shown == null -> LoadingState()
        else -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            shown.forEach { Image(it.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxWidth()) }
        }
    }
}

/** The waiver screens under the names the decompiled route content calls, with the composer passed by hand. */
object WaiverScreens {
    /**
     * JvmStatic makes this a static method on WaiverScreens for JVM callers; the non-null
     * assertion throws if no composer is passed.
     */
    @JvmStatic
    fun SignedWaiverScreen(nav: NavHostController, path: String, title: String, subtitle: String, blank: Boolean, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) { SignedWaiverScreen(nav, path, title, subtitle, blank) }
}
