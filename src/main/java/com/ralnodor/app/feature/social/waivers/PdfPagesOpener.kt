/*
 * Opens the PDF on the IO dispatcher and completes the shared deferred that PdfPagesCloser awaits.
 * It then sets either the failure flag or the opened renderer state.
 */
package com.ralnodor.app.feature.social.waivers

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PdfPagesOpener(
    private val result: CompletableDeferred<PdfPageRenderer?>,
    private val context: Context,
    private val data: ByteArray,
    private val openFailed: MutableState<Boolean>,
    private val opened: MutableState<PdfPageRenderer?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pages = withContext(Dispatchers.IO, PdfPageOpener(context, data))
        // Null is completed too, so a waiting PdfPagesCloser resumes instead of staying suspended.
        result.complete(pages)
        if (pages == null) openFailed.value = true else opened.value = pages
    }
}
