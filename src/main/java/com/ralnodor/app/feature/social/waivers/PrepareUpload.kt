package com.ralnodor.app.feature.social.waivers

import android.content.Context
import androidx.compose.runtime.MutableState
import pdfdocument.DocumentStream
import com.ralnodor.app.feature.social.waivers.AssetLoader
import pdftext.TextExtractor

/**
 * Extracts any text from the PDF and returns the bytes to publish: the source bytes, or, only when
 * they exceed 3 MiB, a flattened copy if that one is smaller.
 */
internal suspend fun prepareUpload(
    context: Context,
    data: ByteArray,
    extractedText: MutableState<String?>
): ByteArray {
    // A failed or blank extraction is stored as null, so a PDF without text still uploads.
    extractedText.value = try {
        AssetLoader.initialize(context)
        DocumentStream.open(data).use { TextExtractor().extract(it) }
    } catch (error: Throwable) {
        null
    }?.takeIf { it.isNotBlank() }

    // Files of 3 MiB or less are returned unchanged and never flattened.
    var uploadData = data
    // 3 MiB
    if (uploadData.size > 3145728) {
        // A failed or larger flattening leaves the original bytes.
        val flattened = runCatching { context.flattenPdf(uploadData) }.getOrNull()
        if (flattened != null && flattened.size < uploadData.size) {
            uploadData = flattened
        }
    }

    return uploadData
}
