package com.ralnodor.app.feature.social.waivers

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

internal class PdfPageBitmap(
    private val pages: PdfPageRenderer,
    private val index: Int,
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? =
        runCatching { pages.renderPageScaled(index, 1400) }.getOrNull()
}
