package com.ralnodor.app.feature.social.waivers

import android.content.Context

// Page count of the original pick; null when it can't be opened as a PDF.
internal suspend fun countPickedPages(context: Context, data: ByteArray): Int? =
    WaiverPdfLoader.openPdf(context, data)?.use { it.pageSizes.size }
