package com.ralnodor.app.feature.social.waivers

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * Opens waiver PDF bytes with [PdfRenderer]. Writes to a temp file, since
 * [PdfRenderer] needs a file descriptor. Any failure resolves to null.
 */
object WaiverPdfLoader {

    @JvmStatic
    fun openPdf(context: Context, data: ByteArray): PdfPageRenderer? {
        // Declared outside the try so the catch can release whatever was opened before the
        // failure.
        var file: File? = null
        var descriptor: ParcelFileDescriptor? = null
        try {
            file = File.createTempFile("waiver", ".pdf", context.cacheDir)
            file.writeBytes(data)
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            // The temp file and descriptor pass to the returned renderer and stay open.
            return PdfPageRenderer(file, descriptor, PdfRenderer(descriptor))
        } catch (e: Throwable) {
            // Release whatever was opened before the failure.
            runCatching { descriptor?.close() }
            // Runs after the descriptor is closed, and each release failure is swallowed, so null
            // is always returned.
            runCatching { file?.delete() }
            return null
        }
    }
}
