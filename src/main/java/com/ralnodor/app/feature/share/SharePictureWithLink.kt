package com.ralnodor.app.feature.share

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import app.data2.WorkoutFull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Mints the hidden-workout link, copies it, then shares the picture with the link.
 *  Tracked as a picture share with the `hidden` flag. */
internal suspend fun sharePictureWithLink(
    ctx: Context,
    title: String,
    style: WorkoutShareStyle,
    rendered: State<Bitmap?>,
    makingHiddenLink: MutableState<Boolean>,
    haptics: HapticFeedback,
    link: MutableState<String?>,
    workout: WorkoutFull,
    linkError: MutableState<Boolean>,
    hiddenLinkCopied: MutableState<Boolean>,
    content: WorkoutShareContent,
) {
    // With nothing rendered yet this does nothing: no loader and no link.
    val bitmap = rendered.value ?: return
    /** Shows the link loader while the link is being made. */
    makingHiddenLink.value = true
    val url = copyHiddenLink(haptics, ctx, link, workout, linkError, hiddenLinkCopied)
    // Cleared before the null check so the loader also hides when no link comes back.
    makingHiddenLink.value = false
    // Without a link nothing is shared, and no failure flag is set.
    if (url == null) return
    // The PNG is written on the IO dispatcher.
    val file = withContext(Dispatchers.IO) {
        ShareVideoUtils.saveBitmapToCache(ctx, bitmap, ShareVideoUtils.fileNameFor(content, "png"))
    }
    ShareVideoUtils.shareFile(ctx, file, "image/png", title, "See the workout: $url")
    Analytics.track(
        AnalyticsEvent.WorkoutPictureShared,
        mapOf("style" to style.raw, "hidden" to "true"),
    )
}
