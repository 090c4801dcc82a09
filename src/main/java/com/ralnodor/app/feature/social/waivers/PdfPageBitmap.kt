package com.ralnodor.app.feature.social.waivers

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PdfPageBitmap(
    private val pages: PdfPageRenderer,
    private val index: Int,
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? =
        runCatching { pages.renderPageScaled(index, 1400) }.getOrNull()
}

/** The page at [index] rendered off the main thread, as [PdfPageBitmapState] does; null when it fails. */
internal suspend fun PdfPageRenderer.bitmap(index: Int): Bitmap? = withContext(Dispatchers.IO, PdfPageBitmap(this, index))
