/*
 * Saves the currently rendered bitmap as a PNG in the cache on the IO dispatcher, opens the share
 * sheet for that file, then records the share under its style.
 */
package com.ralnodor.app.feature.share

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.State
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shares the rendered picture as a PNG. */
internal suspend fun sharePicture(
    ctx: Context,
    title: String,
    style: WorkoutShareStyle,
    rendered: State<Bitmap?>,
    content: WorkoutShareContent,
) {
    // If no bitmap has been rendered yet, the function returns without sharing or tracking
    // anything.
    val bitmap = rendered.value ?: return
    val file = withContext(Dispatchers.IO) {
        ShareVideoUtils.saveBitmapToCache(ctx, bitmap, ShareVideoUtils.fileNameFor(content, "png"))
    }
    // Passing null adds no link text, unlike the hidden-link variant.
    ShareVideoUtils.shareFile(ctx, file, "image/png", title, null)
    Analytics.track(AnalyticsEvent.WorkoutPictureShared, mapOf("style" to style.raw))
}
