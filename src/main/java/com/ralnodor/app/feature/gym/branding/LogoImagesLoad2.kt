/*
 * Loads a picked image from a content Uri, scaling it down when it is large, and turns it into a
 * BrandLogo.
 */
package com.ralnodor.app.feature.gym.branding

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max

object LogoImages {
    /**
     * Runs on the IO dispatcher. The sample size doubles while the longer side divided by twice
     * the sample is still at least 2048. A 5000 px side gives 2, so about 2500 px is decoded,
     * while a 3000 px side stays at 1.
     */
    suspend fun load(context: Context, uri: Uri): BrandLogo? = withContext(Dispatchers.IO) {
        // Read the bounds first, then decode with a power-of-two sample size for large images.
        val bitmap = runCatching { var sampleSize = 1; val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }; context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }; while (max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= 2048) { sampleSize *= 2 }; context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sampleSize }) } }.getOrNull()
        // A thrown error, a missing stream or an image that cannot be decoded all arrive here as
        // null.
        if (bitmap == null) return@withContext null
        LogoColorExtractor.extractLogo(bitmap)
    }
}
