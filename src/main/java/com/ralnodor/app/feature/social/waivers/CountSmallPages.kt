/*
 * Returns how many pages the PDF bytes hold, null if they won't open.
 */
package com.ralnodor.app.feature.social.waivers

import android.content.Context

private suspend fun countSmallPages(context: Context, small: ByteArray): Int? {
    val smallRenderer = WaiverPdfLoader.openPdf(context, small) ?: return null
    return smallRenderer.use { it.pageSizes.size }
}
