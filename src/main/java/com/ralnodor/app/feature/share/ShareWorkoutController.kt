@file:JvmName("ShareWorkoutScreenKt")
@file:JvmMultifileClass
package com.ralnodor.app.feature.share

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import app.data2.WorkoutFull
import com.ralnodor.app.AppContainer
import com.ralnodor.app.ui.components.AppSwitch
import com.ralnodor.app.ui.components.EmptyState
import com.ralnodor.app.ui.components.LoadingState
import com.ralnodor.app.ui.components.PrimaryButton
import com.ralnodor.app.ui.components.ScreenHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.LocalAppColors

/**
 * The share route for one saved workout: its share content is built off the main thread, then
 * [shareWorkoutController] shows it. Until then a spinner shows; a failure shows its message.
 */
@Composable
fun shareWorkoutScreen(workoutId: String, onBack: () -> Unit) {
    val context = LocalContext.current
    val loaded by produceState<Result<Pair<*, *>>?>(null, workoutId) { loadShareWorkout(workoutId, context) }
    val result = loaded
    val shared = result?.getOrNull()
    if (shared != null) {
        val (content, assets) = shared.second as Pair<*, *>
        shareWorkoutController(shared.first as WorkoutFull, content as WorkoutShareContent, assets as ShareAssets, onBack)
        return
    }
    Column(Modifier.fillMaxSize()) {
        ScreenHeader("Share", onBack)
        if (result == null) {
            LoadingState(Modifier.fillMaxSize())
        } else {
            EmptyState("Couldn't share this workout", result.exceptionOrNull()?.message)
        }
    }
}

/**
 * The loaded share: one card per style the content can fill, swiped in a pager that opens on the
 * last style used (kept as shareCardStyle), the hide switch for styles that can hide, Share, which
 * sends the selected card as a picture (with the workout's view-only link when hidden), and Share
 * as Video, which sends it as an MP4.
 */
@Composable
fun shareWorkoutController(workout: WorkoutFull, content: WorkoutShareContent, assets: ShareAssets, onBack: () -> Unit) {
    val context = LocalContext.current
    val haptics = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    val colors = LocalAppColors.current
    // Poster is always available, so the list is never empty.
    val styles = remember(content) { WorkoutShareStyle.entries.filter { it.isAvailable(content) } }
    // The first commit's style memory: the pager starts on the stored style and each new page is
    // stored (collectStyleChanges, persistStyleIfChanged); a picked thumbnail moves the pager.
    val prefs = remember { AppContainer.preferences() }
    val selected = remember(styles) {
        val raw = prefs.stringFlow("shareCardStyle", null).value
        mutableStateOf(styles.firstOrNull { it.raw == raw } ?: styles.first())
    }
    val pager = rememberPagerState(styles.indexOf(selected.value)) { styles.size }
    val style = selected.value
    val currentStyle = rememberUpdatedState(style)
    val onStyle = rememberUpdatedState { next: WorkoutShareStyle ->
        persistStyleIfChanged(selected.value, next, prefs)
        selected.value = next
    }
    LaunchedEffect(pager, styles) { collectStyleChanges(pager, styles, currentStyle, onStyle) }
    LaunchedEffect(style) { syncPagerTo(pager, styles.indexOf(style)) }
    val videoFailed = remember { mutableStateOf(false) }
    val videoProgress = remember { mutableStateOf<Float?>(null) }
    val hidden = remember { mutableStateOf(false) }
    val hide = if (hidden.value && style.canHide) CardHideOptions.DEFAULT else null
    val hidesWorkout = rememberUpdatedState(hide != null)
    val link = remember { mutableStateOf<String?>(null) }
    val makingLink = remember { mutableStateOf(false) }
    val linkError = remember { mutableStateOf(false) }
    val linkCopied = remember { mutableStateOf(false) }
    // The full-size picture of the selected card; null while it is drawn again.
    val rendered = produceState<Bitmap?>(null, content, style, hide) {
        value = null
        value = withContext(Dispatchers.Default) { ShareCardRenderer.renderBitmap(content, style, assets, hide, 3f) }
    }
    Column(Modifier.fillMaxSize()) {
        ScreenHeader("Share", onBack)
        HorizontalPager(pager, Modifier.weight(1f).fillMaxWidth()) { page ->
            cardPreviewImage(content, styles[page], assets, if (hidden.value && styles[page].canHide) CardHideOptions.DEFAULT else null)
        }
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(style.title, color = colors.textPrimary)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                styles.forEach { option -> styleThumbnail(content, option, assets) { onStyle.value(option) } }
            }
            if (style.canHide) {
                hideWorkout("Hide the workout", { hidden.value = it }, hidden.value)
            }
            if (linkError.value) {
                Text("Couldn't make the link. Check your connection and try again.", color = colors.textSecondary)
            }
            PrimaryButton(
                text = "Share",
                onClick = {
                    scope.launch {
                        if (hide != null) {
                            sharePictureWithLink(context, content.title, style, rendered, makingLink, haptics, link, workout, linkError, linkCopied, content)
                        } else {
                            sharePicture(context, content.title, style, rendered, content)
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = rendered.value != null && !makingLink.value,
                loading = makingLink.value,
            )
            if (videoFailed.value) {
                Text(ShareVideo.Failure().message.orEmpty(), color = colors.textSecondary)
            }
            PrimaryButton(
                text = "Share as Video",
                onClick = {
                    scope.launch {
                        shareWorkoutVideo(context, content, style, assets, hide, content.title, haptics, videoFailed, videoProgress,
                            hidesWorkout, link, workout, linkError, linkCopied)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = videoProgress.value == null && !makingLink.value,
                loading = videoProgress.value != null,
            )
        }
    }
}

/** A style's small picture (loadStyleThumbnail); a tap picks the style. */
@Composable
private fun styleThumbnail(content: WorkoutShareContent, style: WorkoutShareStyle, assets: ShareAssets, onPick: () -> Unit) {
    val thumbnail by produceState<ImageBitmap?>(null, content, style) { loadStyleThumbnail(content, style, assets) }
    Box(Modifier.size(48.dp).clickable(onClick = onPick)) {
        thumbnail?.let { Image(it, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit) }
    }
}

/** One card of the pager, drawn at screen density and fitted to the page. */
@Composable
private fun cardPreviewImage(content: WorkoutShareContent, style: WorkoutShareStyle, assets: ShareAssets, hide: CardHideOptions?) {
    val scale = LocalDensity.current.density
    val image by produceState<ImageBitmap?>(null, content, style, hide, scale) {
        value = withContext(Dispatchers.Default) { ShareCardRenderer.renderBitmap(content, style, assets, hide, scale).asImageBitmap() }
    }
    Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
        image?.let { Image(it, contentDescription = style.title, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit) }
    }
}

/** A labelled switch that hides the workout's lines on the card. */
@Composable
fun hideWorkout(label: String, onChange: (Boolean) -> Unit, checked: Boolean) {
    val colors = LocalAppColors.current
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = colors.textPrimary)
        AppSwitch(checked, onChange)
    }
}

/** Hand-called form of [hideWorkout] for decompiled callers. */
fun hideWorkout(changed: Int, composer: Composer, label: String, onChange: (Boolean) -> Unit, checked: Boolean) =
    drawComposable(composer, changed) { hideWorkout(label, onChange, checked) }
