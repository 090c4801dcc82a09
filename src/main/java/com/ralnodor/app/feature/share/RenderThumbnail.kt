/*
 * Produces a small Compose preview image for a share style by rendering the card bitmap at reduced
 * scale.
 */
package com.ralnodor.app.feature.share

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/**
 * Render a downscaled card bitmap without a photo.
 */
internal suspend fun renderThumbnail(
    content: WorkoutShareContent,
    option: WorkoutShareStyle,
    assets: ShareAssets,
): ImageBitmap {
    // A scale of 0.35 draws the card at roughly a third of its full size.
    val bmp = ShareCardRenderer.renderBitmap(content, option, assets, hideOptions = null, scale = 0.35f)
    return bmp.asImageBitmap()
}
