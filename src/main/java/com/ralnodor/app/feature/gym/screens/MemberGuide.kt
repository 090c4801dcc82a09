/*
 * Builds and shares a printable guide for new members of a gym. The screen picks the account's
 * owned gym, or else a managed one, and reads its join code from the shared gym state. An effect
 * then generates a PDF and page images on the IO dispatcher and keeps them in remembered state.
 * The content composable shows those pages in a pager, or a spinner or retry card while there are
 * none, and offers share buttons once a PDF exists. Sharing turns the files into provider URIs and
 * opens the system chooser, while a separate suspend loader renders the guide into caller-owned
 * states with similar reset and failure handling.
 */
package com.ralnodor.app.feature.gym.screens

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.ralnodor.app.feature.gym.GymAccount
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.gym.model.GymMembership

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Collections
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymStateLoader
import com.ralnodor.app.feature.gym.model.GymRole
import com.ralnodor.app.feature.gym.ui.GymScreen as GymScreenScaffold
import com.ralnodor.app.ui.components.PrimaryButton
import com.ralnodor.app.ui.components.SecondaryButton
import java.io.File
import app.theme.ActionMenuDefaults
import theme.LocalColorScheme
import app.theme.TypeScale

/**
 * Renders the member guide for the join code and decodes its page previews into state. Marks the
 * guide as failed when there is no membership, or when rendering or decoding throws.
 */
internal suspend fun loadMemberGuide(
    membership: GymMembership?,
    joinCode: String?,
    context: Context,
    gymName: String,
    guideState: MutableState<Guide?>,
    previewsState: MutableState<List<ImageBitmap>>,
    failedState: MutableState<Boolean>,
) {
    // Reset state left from any previous render.
    guideState.value = null
    // Clearing the previews along with the guide means a caller never shows pages from an earlier
    // render while this one runs, or after it fails partway.
    previewsState.value = emptyList()
    failedState.value = false

    // With no membership there is no gym to build a guide for, so this is reported as a failure
    // rather than left loading.
    if (membership == null) {
        failedState.value = true
        return
    }
    if (joinCode == null) {
        // Without a join code, only check that the gym's invite code is known.
        GymAccount.ensureLoaded()
        // If the invite code is known, the call returns with the guide still null and failed
        // false, so the caller keeps showing its loading state until a later call passes the code;
        // only an unknown code becomes an error.
        if (GymAccount.currentState().inviteCodes[membership.gym.id] == null) {
            failedState.value = true
        }
        return
    }
    try {
        val guide = WebGuideRenderer.renderGuide(context, gymName, joinCode)
        // Decode the previews at half size off the main thread.
        val previews = withContext(Dispatchers.IO) {
            // inSampleSize = 2 halves width and height, so a 1200x1600 page decodes to 600x800
            // with a quarter of the pixels; a file that fails to decode gives null and mapNotNull
            // drops it, so the list can be shorter than guide.shots.
            guide.shots.mapNotNull { file ->
                BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = 2 })?.asImageBitmap()
            }
        }
        // Previews are stored before the guide, so by the time the guide is non-null its previews
        // are already in place.
        previewsState.value = previews
        guideState.value = guide
    } catch (e: Throwable) {
        // Cancellation is rethrown so a cancelled coroutine stays cancelled instead of being
        // reported as a failed guide; every other throwable, errors included, only sets the failed
        // flag.
        if (e is CancellationException) throw e
        failedState.value = true
    }
}

/** Member guide body: a swipeable preview of the rendered guide pages (or its loading / error
 *  state), the share buttons once the guide is ready, and a note about the join code. */
@Composable
fun MemberGuideContent(
    previews: List<File>,
    failed: Boolean,
    hasJoinCode: Boolean,
    canShare: Boolean,
    onRetry: () -> Unit,
    onSharePdf: () -> Unit,
    onShareImages: () -> Unit,
) {
    val colors = LocalColorScheme.current
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            .padding(20.dp), verticalArrangement = Arrangement.spacedBy(24.dp), horizontalAlignment = Alignment.Start
    ) {
        Text(
            "A guide for new members, with your gym\u2019s name and join code.",
            style = TypeScale.bodySmall,
            color = colors.textSecondary
        )

        // Swipeable pager of the rendered guide pages, with page-position dots below.
        if (previews.isNotEmpty()) {
            // The page count is supplied as a lambda, so the pager follows previews.size when a
            // new set of pages arrives.
            val pagerState = rememberPagerState { previews.size }
            Column(
                Modifier.fillMaxWidth().height(440.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.weight(1f).fillMaxWidth()
                ) { page ->
                    val bitmap = remember(previews, page) {
                        // Each page is decoded at full size and remembered per file list and page
                        // index, so recomposing or swiping back reuses the bitmap; a file that
                        // fails to decode leaves its card blank.
                        BitmapFactory.decodeFile(previews[page].absolutePath)
                    }
                    Box(
                        Modifier.fillMaxSize().background(colors.card),
                        contentAlignment = Alignment.Center
                    ) {
                        if (bitmap != null) {
                            Image(
                                bitmap = bitmap.asImageBitmap(),
                                contentDescription = "Member guide page ${page + 1}",
                                modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit
                            )
                        }
                    }
                }
                // Page-position dots.
                Row(
                    Modifier.padding(top = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // There is one dot per page, and only the dot matching pagerState.currentPage
                    // uses the accent colour, so three pages viewed on the second read dim,
                    // accent, dim.
                    repeat(previews.size) { i ->
                        Box(
                            Modifier.size(7.dp).clip(CircleShape)
                                .background(if (i == pagerState.currentPage)
                                    colors.accent
                                else colors.textSecondary.copy(alpha = 0.4f))
                        )
                    }
                }
            }
        } else {
            // The failed state only shows when there are no pages, so any pages that are present
            // take precedence over the failed flag.
            Column(
                Modifier.fillMaxWidth().height(440.dp)
                    .clip(ActionMenuDefaults.cardShape).background(colors.card),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (failed) {
                    Icon(
                        Icons.Default.ErrorOutline, null, tint = colors.error,
                        modifier = Modifier.size(28.dp)
                    )
                    Text("Couldn\u2019t make the guide.",
                        style = TypeScale.labelLarge, color = colors.textSecondary)
                    SecondaryButton(
                        text = "Try Again",
                        onClick = onRetry,
                        modifier = Modifier.widthIn(max = 200.dp)
                    )
                } else {
                    CircularProgressIndicator(Modifier.size(28.dp), color = colors.primary, strokeWidth = 3.dp)
                    // The spinner text tells apart waiting for the join code and rendering the
                    // guide itself.
                    Text(if (!hasJoinCode) "Getting your join code\u2026" else "Making your guide\u2026",
                        style = TypeScale.labelLarge, color = colors.textSecondary)
                }
            }
        }

        // MemberGuideScreen ties this flag to having a generated PDF, so the buttons stay hidden
        // while loading, after a failure, and before any join code exists.
        if (canShare) {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                PrimaryButton("Share as PDF", onClick = onSharePdf, icon = Icons.Filled.PictureAsPdf)
                SecondaryButton(
                    text = "Share as Images",
                    onClick = onShareImages,
                    icon = Icons.Filled.Collections
                )
            }
        }
        Text(
            "Uses your current join code. If you change the code, send a new guide.",
            style = TypeScale.labelLarge, color = colors.textSecondary
        )
    }
}

/** "Invite Members" screen: renders the member guide for the gym this account owns or manages
 *  and shares it as a PDF or as images through the system share sheet. */
@Composable
fun MemberGuideScreen(nav: NavHostController) {
    GymStateLoader()
    val gymState by GymAccount.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The gym to guide: prefer one this account owns, else any this account manages.
    val owned = gymState.memberships.firstOrNull {
        it.role == GymRole.Owner }
        ?: gymState.memberships.firstOrNull {
            it.isManager }
    val gymName = owned?.gym?.name.orEmpty()
    // joinCode is null both when no gym was chosen and when its invite code is not yet in the
    // state, and either way the UI shows the waiting text.
    val joinCode = owned?.let { gymState.inviteCodes[it.gym.id] }

    var guidePdf by remember { mutableStateOf<File?>(null) }
    var previews by remember { mutableStateOf<List<File>>(emptyList()) }
    var failed by remember { mutableStateOf(false) }
    // Bumped by "Try Again" to rerun the generation.
    var retryKey by remember { mutableIntStateOf(0) }

    // Render the guide as soon as the join code is available; reruns when the gym name or code
    // change, or on retry.
    LaunchedEffect(gymName, joinCode, retryKey) {
        // Clearing the PDF and pages up front hides the share buttons and the old pager while a
        // new render runs, so a changed code is never shared from a stale guide.
        guidePdf = null
        previews = emptyList()
        failed = false
        val code = joinCode ?: return@LaunchedEffect
        // owned is read from the enclosing composition and is not an effect key; because joinCode
        // is derived from owned, a non-null code already implies a gym was chosen.
        if (owned == null) return@LaunchedEffect
        try {
            // generate returns the PDF and the page files as a pair; it runs on the IO dispatcher,
            // and the results are written back to state on the effect's own context.
            val (pdf, pages) = withContext(Dispatchers.IO) {
                MemberGuideFile.generate(context, gymName, code)
            }
            guidePdf = pdf
            previews = pages
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failed = true
        }
    }

    GymScreenScaffold("Invite Members", onBack = { nav.popBackStack() }) {
        MemberGuideContent(
            previews = previews,
            failed = failed,
            hasJoinCode = joinCode != null,
            canShare = guidePdf != null,
            onRetry = { retryKey++ },
            onSharePdf = {
                guidePdf?.let {
                    // The PDF is shared on its own, so it always goes out as a single-item send.
                    shareGuideFiles(context, listOf(it), "application/pdf", gymName, joinCode.orEmpty())
                }
            },
            onShareImages = {
                shareGuideFiles(context, previews, "image/png", gymName, joinCode.orEmpty())
            },
        )
    }
}

/**
 * Shares the given files through the system chooser, with a subject line and a welcome text that
 * carry the gym name and join code.
 */
fun shareGuideFiles(
    context: Context, files: List<File>, mimeType: String, gymName: String, joinCode: String) {
    // The authority must match a FileProvider declared for this package with this suffix, and each
    // file must lie under its configured paths; otherwise getUriForFile throws before the chooser
    // opens.
    val authority = "${context.packageName}.files"
    // The URIs are wrapped in an ArrayList because putParcelableArrayListExtra only accepts that
    // type.
    val uris = ArrayList(files.map { f ->
        FileProvider.getUriForFile(context, authority, f)
    })
    val welcome = "Here's how to join $gymName on Trainly. Our join code is $joinCode.\n" +
        "iPhone: https://apps.apple.com/app/trainly/id0000000000\n" +
        "Android or computer: https://trainly.example/app"
    // A single URI uses ACTION_SEND with one stream; any other count, including zero, uses
    // ACTION_SEND_MULTIPLE, so two page images go out as one multi-item share.
    val main = if (uris.size == 1) {
        Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, uris.first())
        }
    } else {
        Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }
    }
    main.type = mimeType
    main.putExtra(Intent.EXTRA_SUBJECT, "Join $gymName on Trainly")
    main.putExtra(Intent.EXTRA_TEXT, welcome)
    // The read-grant flag lets the receiving app open the content URIs without any other access to
    // this app's files.
    main.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // runCatching swallows any failure to start the chooser, so a failed share leaves the screen
    // as it was and shows no message.
    runCatching {
        context.startActivity(Intent.createChooser(main, null))
    }
}
