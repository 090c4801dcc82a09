/*
 * Clears a reused bitmap to transparent, then draws one card frame at the given time and returns
 * what ShareCardRenderer.drawContent returns; clearing keeps an earlier frame from showing
 * through.
 */
package com.ralnodor.app.feature.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

internal fun drawPreviewFrame(
    buffer: Bitmap,
    w: Int,
    h: Int,
    content: WorkoutShareContent,
    style: WorkoutShareStyle,
    assets: ShareAssets,
    seconds: Double,
    hide: CardHideOptions
): Int {
    buffer.eraseColor(Color.TRANSPARENT)
    return ShareCardRenderer.drawContent(
        Canvas(buffer), w, h, content, style, assets, seconds, hide
    )
}
