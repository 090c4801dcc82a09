/*
 * Fills a produce-state scope with page [index], rendered by PdfPageBitmap on the IO dispatcher.
 */
package com.ralnodor.app.feature.social.waivers

import android.graphics.Bitmap
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PdfPageBitmapState(
    private val pages: PdfPageRenderer,
    private val index: Int,
) : suspend (ProduceStateScope<Bitmap?>) -> Unit {
    override suspend fun invoke(state: ProduceStateScope<Bitmap?>) {
        val rendered = withContext(Dispatchers.IO, PdfPageBitmap(pages, index))
        // Runs after withContext returns; a failed render stores null.
        state.value = rendered
    }
}
