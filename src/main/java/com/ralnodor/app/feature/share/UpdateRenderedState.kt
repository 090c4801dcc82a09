/*
 * Clears the produced bitmap, then re-renders it off the main thread only for non-video shares.
 */
package com.ralnodor.app.feature.share

import android.graphics.Bitmap
import androidx.compose.runtime.ProduceStateScope

private suspend fun updateRenderedState(
    holder: ProduceStateScope<Bitmap?>,
    isVideo: Boolean,
    content: WorkoutShareContent,
    style: WorkoutShareStyle,
    assets: ShareAssets,
    hide: CardHideOptions,
) {
    // Cleared first so a stale image never lingers while rendering or in video mode.
    holder.value = null
    if (isVideo) return
    holder.value = renderOffMain(content, style, assets, hide)
}
