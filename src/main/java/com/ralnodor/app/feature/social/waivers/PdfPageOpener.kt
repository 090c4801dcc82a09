/*
 * Opens the PDF bytes as a PdfPageRenderer through WaiverPdfLoader.openPdf, ignoring the scope it
 * receives; the result may be null.
 */
package com.ralnodor.app.feature.social.waivers

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class PdfPageOpener(
    private val context: Context,
    private val data: ByteArray,
) : suspend (CoroutineScope) -> PdfPageRenderer? {
    override suspend fun invoke(scope: CoroutineScope): PdfPageRenderer? =
        WaiverPdfLoader.openPdf(context, data)
}
