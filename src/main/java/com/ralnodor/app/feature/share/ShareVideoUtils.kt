/*
 * Helpers for handing share output to other apps: naming a file from the workout title, saving a
 * bitmap as a PNG in a cache subfolder, sending a file through the system chooser with a
 * FileProvider URI, copying text to the clipboard, and converting ARGB pixels into the planes of a
 * YUV 4:2:0 image.
 */
package com.ralnodor.app.feature.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.Image
import androidx.core.content.FileProvider
import java.io.File

object ShareVideoUtils {
    fun shareFile(context: Context, file: File, mime: String, title: String, text: String?) {
        // The authority is the package name plus ".files", which has to match the app's declared
        // FileProvider, and the file has to sit under a path that provider exposes.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.files", file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = mime
            putExtra(Intent.EXTRA_STREAM, uri)
            if (text != null) putExtra(Intent.EXTRA_TEXT, text)
            putExtra(Intent.EXTRA_TITLE, title)
            // Setting clipData together with the read-grant flag lets the URI permission reach
            // whichever app is picked in the chooser.
            clipData = ClipData.newUri(context.contentResolver, title, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(intent, title)
        // Starting an activity from a non-Activity context needs NEW_TASK, or startActivity
        // throws.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    fun copyToClipboard(context: Context, text: String) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // If the clipboard service is not available, the copy is skipped without error.
        manager?.setPrimaryClip(ClipData.newPlainText("Link", text))
    }

    fun fileNameFor(content: WorkoutShareContent, extension: String): String {
        // "Fran 21-15-9" gives "Fran21159-RalnoDor.png"; a title with no letters or digits becomes
        // "Workout".
        val safeTitle = content.title.filter { it.isLetterOrDigit() }.ifEmpty { "Workout" }
        return "$safeTitle-RalnoDor.$extension"
    }

    fun saveBitmapToCache(context: Context, bitmap: Bitmap, fileName: String): File {
        val dir = File(context.cacheDir, "shared").apply { mkdirs() }
        val file = File(dir, fileName)
        // Any existing file with the same name is overwritten, and because PNG is lossless the
        // quality of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Converts ARGB pixels into the Y, U and V planes of a YUV 4:2:0 image. */
    fun argbToYuv420(
        pixels: IntArray, width: Int, height: Int,
        image: Image,
    ) {
        val planes = image.planes
        val yPlane = planes[0]
        val uPlane = planes[1]
        val vPlane = planes[2]
        val yBuffer = yPlane.buffer
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer

        val yRow = ByteArray(width)
        for (j in 0 until height) {
            for (i in 0 until width) {
                val p = pixels[j * width + i]
                val r = (p shr 16) and 0xFF
                val g = (p shr 8) and 0xFF
                val b = p and 0xFF
                // Limited-range luma: pure white (255, 255, 255) gives ((255*220 + 128) >> 8) + 16
                // = 219 + 16 = 235.
                yRow[i] = (((r * 66 + g * 129 + b * 25 + 128) shr 8) + 16).toByte()
            }
            // When pixels are contiguous the row is bulk-copied at its row offset, and otherwise
            // each byte goes to its own stride offset.
            if (yPlane.pixelStride == 1) {
                yBuffer.position(j * yPlane.rowStride)
                yBuffer.put(yRow, 0, width)
            } else {
                for (i in 0 until width) {
                    yBuffer.put(j * yPlane.rowStride + i * yPlane.pixelStride, yRow[i])
                }
            }
        }
        // Chroma reads the top-left pixel of each 2x2 block and writes one U and one V sample per
        // block.
        for (j in 0 until height / 2) {
            for (i in 0 until width / 2) {
                val p = pixels[(j * 2) * width + (i * 2)]
                val r = (p shr 16) and 0xFF
                val g = (p shr 8) and 0xFF
                val b = p and 0xFF
                // For any gray pixel r = g = b the weights sum to zero, so U and V both come out
                // at 128.
                val u = (((r * -38 - g * 74 + b * 112 + 128) shr 8) + 128).toByte()
                uBuffer.put(j * uPlane.rowStride + i * uPlane.pixelStride, u)
                val v = (((r * 112 - g * 94 - b * 18 + 128) shr 8) + 128).toByte()
                vBuffer.put(j * vPlane.rowStride + i * vPlane.pixelStride, v)
            }
        }
    }
}
