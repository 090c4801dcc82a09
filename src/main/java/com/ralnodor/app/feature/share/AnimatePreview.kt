/*
 * Keeps a Compose image state filled with a share card preview. When moving is false it renders
 * one static image; when true it loops until its coroutine is cancelled, redrawing frames into
 * reusable bitmaps sized from ShareCardRenderer.measureHeight. Drawing runs on Dispatchers.Default
 * while the state is written back on the caller's context.
 */
package com.ralnodor.app.feature.share

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.ralnodor.app.ui.figures.ExerciseClip
import com.ralnodor.app.ui.figures.FigureFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.animatePreview(
    moving: Boolean,
    drawNow: Boolean,
    content: WorkoutShareContent,
    style: WorkoutShareStyle,
    assets: ShareAssets,
    scale: Float,
    image: MutableState<ImageBitmap?>,
    hide: CardHideOptions
) {
    // Static case: renders only when there is no image yet or drawNow is false, otherwise keeps
    // the current image.
    if (!moving) {
        if (image.value == null || !drawNow) {
            image.value = withContext(Dispatchers.Default) {
                renderPreviewImage(content, style, assets, hide, scale)
            }
        }
        return
    }
    val h = ShareCardRenderer.measureHeight(content, style, assets)
    // Base card width before scaling.
    val w = (360f * scale).toInt()
    // Sizes truncate toward zero, so a measured height of 500.6 at scale 1 gives 500 pixels.
    val hi = (h * scale).toInt()
    // Two buffers alternate so the one on screen is never drawn into.
    val buffers = List(2) { Bitmap.createBitmap(w, hi, Bitmap.Config.ARGB_8888) }
    var back = 0
    while (isActive) {
        val t0 = System.currentTimeMillis()
        val seconds = FigureFactory.secondsSince2001(ExerciseClip)
        val buffered = buffers[back]
        withContext(Dispatchers.Default) {
            drawPreviewFrame(buffered, w, hi, content, style, assets, seconds, hide)
        }
        // Published only after the frame is fully drawn.
        image.value = buffered.asImageBitmap()
        back = 1 - back
        // Waits out the rest of a 50 ms frame, never less than 5 ms: a 12 ms draw waits 38 ms, a
        // 60 ms draw still waits 5.
        delay((50 - (System.currentTimeMillis() - t0)).coerceAtLeast(5))
    }
}
