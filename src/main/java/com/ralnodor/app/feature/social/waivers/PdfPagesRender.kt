package com.ralnodor.app.feature.social.waivers

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Renders every page of the PDF in [data] 1200 px wide, off the main thread, into [pages]; a file
 * that won't open puts a message in [failure] instead. When [live] was cancelled meanwhile (the
 * effect left composition) the result is dropped; otherwise [live] completes.
 */
internal suspend fun renderPdfPages(
    context: Context,
    data: ByteArray,
    pages: MutableState<List<Bitmap>?>,
    failure: MutableState<String?>,
    live: CompletableDeferred<Unit>,
) {
    val rendered = withContext(Dispatchers.IO) {
        runCatching {
            WaiverPdfLoader.openPdf(context, data)?.use { renderer ->
                (0 until renderer.pageSizes.size).map { renderer.renderPageScaled(it, 1200) }
            }
        }.getOrNull()
    }
    if (live.isCancelled) return
    if (rendered == null) failure.value = "This waiver file won't open." else pages.value = rendered
    live.complete(Unit)
}

/** Leaving composition cancels [live], so a render still running drops its pages. */
internal class PdfPagesDisposableEffect(private val live: CompletableDeferred<Unit>) : DisposableEffectResult {
    override fun dispose() {
        live.cancel()
    }
}
