/*
 * Renders the share card bitmap on the Default dispatcher, so a suspending caller on the main
 * thread is not blocked.
 */
package com.ralnodor.app.feature.share

import android.graphics.Bitmap
import kotlinx.coroutines.withContext

internal suspend fun renderOffMain(
    content: WorkoutShareContent,
    style: WorkoutShareStyle,
    assets: ShareAssets,
    hide: CardHideOptions,
): Bitmap = withContext(kotlinx.coroutines.Dispatchers.Default) {
    ShareCardRenderer.renderBitmap(content, style, assets, hide, scale = 3f)
}
