/*
 * Draws waiver text lines and a scaled signature onto an Android Canvas and builds styled text
 * runs. Drawing calls share a vertical cursor held in a Ref.FloatRef: each draws at the cursor and
 * moves it down, so calls on one cursor must run top to bottom. Drawing starts at x = 54.
 */
package com.ralnodor.app.feature.social.waivers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import kotlin.jvm.internal.Ref
import kotlin.math.min

// --- Shared drawing helpers ---

object WaiverPdfDrawer {
    /**
     * The baseline sits textSize below the cursor. The cursor then advances by textSize × 1.6 +
     * spacing, so the defaults 11 and 6 move it 23.6.
     */
    fun drawTextLine(canvas: Canvas, y: Ref.FloatRef, text: String, textSize: Float = 11f, bold: Boolean = false, spacing: Float = 6f) {
            val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
                color = Color.BLACK
                this.textSize = textSize
                typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
            canvas.drawText(text, 54f, y.element + textSize, paint)
            y.element += textSize * 1.6f + spacing
    }

    fun drawSignatureImage(canvas: Canvas, y: Ref.FloatRef, bitmap: Bitmap) {
        drawTextLine(canvas, y, "Signature:", bold = true, spacing = 8f)
        val maxW = min(320f, 504f)
        val maxH = 110f
        // Fits the bitmap inside 320 × 110 while keeping its aspect ratio, scaling up as well as
        // down: 640 × 110 gives 0.5 (320 × 55), and 100 × 50 gives 2.2 (220 × 110).
        val scale = min(maxW / bitmap.width, maxH / bitmap.height)
        val drawW = bitmap.width * scale
        val drawH = bitmap.height * scale
        val dst = RectF(54f, y.element, 54f + drawW, y.element + drawH)
        canvas.drawBitmap(bitmap, null, dst, Paint(Paint.FILTER_BITMAP_FLAG))
        val lineY = y.element + drawH + 4
        canvas.drawLine(54f, lineY, 54f + maxW, lineY, Paint().apply { color = Color.DKGRAY; strokeWidth = 0.5f })
        // The cursor ends on the rule, 4 below the image. The rule always spans the full 320,
        // whatever the image width.
        y.element = lineY
    }


    fun appendStyledText(builder: SpannableStringBuilder, text: String, textSize: Int, bold: Boolean = false, colored: Boolean = false) {
        // Start and end bracket the append, so the spans cover only the new text. Exclusive spans
        // do not grow over later adjacent text, and SpannableStringBuilder rejects one of zero
        // length, which an empty text would produce.
        val start = builder.length
        builder.append(text)
        val end = builder.length
        builder.setSpan(
            AbsoluteSizeSpan(textSize),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (bold) {
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (colored) {
            builder.setSpan(
                ForegroundColorSpan(Color.DKGRAY),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
