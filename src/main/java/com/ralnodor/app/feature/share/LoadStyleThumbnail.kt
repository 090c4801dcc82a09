package com.ralnodor.app.feature.share

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Render a style's thumbnail on the default dispatcher, unless one is already present.
 */
internal suspend fun ProduceStateScope<ImageBitmap?>.loadStyleThumbnail(
    content: WorkoutShareContent,
    option: WorkoutShareStyle,
    assets: ShareAssets,
) {
    // An existing thumbnail is kept. Rendering happens only while the value is still null.
    if (value != null) return
    // The value stays null until rendering on Dispatchers.Default finishes.
    value = withContext(Dispatchers.Default) { renderThumbnail(content, option, assets) }
}
