/*
 * Renders the whole card at the given scale and wraps it for Compose; animatePreview calls it for
 * static previews.
 */
package com.ralnodor.app.feature.share

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

internal fun renderPreviewImage(
    content: WorkoutShareContent,
    style: WorkoutShareStyle,
    assets: ShareAssets,
    hide: CardHideOptions,
    scale: Float
): ImageBitmap =
    ShareCardRenderer.renderBitmap(content, style, assets, hide, scale)
        .asImageBitmap()
