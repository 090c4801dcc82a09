/*
 * Stores a signature box as page fractions and converts it to PDF coordinates with a bottom-left
 * origin or view coordinates with a top-left origin, while fromPixels builds one from pixels,
 * clamped to stay on the page.
 */
package com.ralnodor.app.feature.social.waivers

import android.graphics.RectF
import kotlinx.serialization.Serializable

/**
 * Response box on the PDF page, stored in normalized page space (0–1):
 * origin top-left, size [w]×[h] as fraction of the full page dimensions.
 */
@Serializable
data class SignatureRect(
    val x: Double,
    val y: Double,
    val w: Double,
    val h: Double,
) {
    /** Rect in PDF page space, with a bottom-left origin. */
    fun pdfRect(pageWidth: Float, pageHeight: Float): RectF {
        val left = (x * pageWidth).toFloat()
        val width = (w * pageWidth).toFloat()
        val height = (h * pageHeight).toFloat()
        // Flips y: with page height 800, y 0.75 and h 0.10, height is 80 and top is
        // 800−600−80=120, so the box spans 120 to 200 from the bottom.
        val top = (pageHeight - (y * pageHeight) - height).toFloat()
        return RectF(left, top, left + width, top + height)
    }

    fun viewRect(width: Float, height: Float): RectF {
        return RectF(
            (x * width).toFloat(),
            (y * height).toFloat(),
            ((x + w) * width).toFloat(),
            ((y + h) * height).toFloat(),
        )
    }

    companion object {
        fun fromPixels(
            leftPx: Float,
            topPx: Float,
            widthPx: Float,
            heightPx: Float,
            pageWidth: Float,
            pageHeight: Float,
        ): SignatureRect {
            // A non-positive page size would divide by zero, so the default box is returned.
            if (pageWidth <= 0f || pageHeight <= 0f) return Default
            // Size is clamped before position because it bounds the position: left 0.9 with width
            // 0.3 gives x 0.7, which keeps the box on the page.
            val w = (widthPx / pageWidth).toDouble().coerceIn(0.05, 1.0)
            val h = (heightPx / pageHeight).toDouble().coerceIn(0.02, 1.0)
            val x = (leftPx / pageWidth).toDouble().coerceIn(0.0, 1.0 - w)
            val y = (topPx / pageHeight).toDouble().coerceIn(0.0, 1.0 - h)
            return SignatureRect(x, y, w, h)
        }

        private val Default = SignatureRect(0.10, 0.75, 0.45, 0.10)
        private val GuardianDefault = SignatureRect(0.55, 0.75, 0.40, 0.10)
    }
}
