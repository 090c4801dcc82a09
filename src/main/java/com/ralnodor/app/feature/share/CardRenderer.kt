/*
 * Draws share-card text, rectangles, icons, exercise figures and a footer onto a canvas, and blurs
 * selected content through offscreen layers. Every draw call targets drawCanvas, which withLayer
 * points at a full-size bitmap chosen by blur amount and then restores. drawCachedBitmaps must run
 * after such drawing, because only it blurs each dirty layer, composites it onto main and erases
 * it for reuse. Measuring, truncating, fitting and wrapping share one measurePaint and a
 * per-weight mono scale, and drawText advances glyphs the same way, so measured widths match drawn
 * widths.
 */
package com.ralnodor.app.feature.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.Typeface
import com.ralnodor.app.feature.share.CardPainter.Align
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * main receives the composited layers, width and height size every layer bitmap, and scale turns a
 * blur pass into a pixel radius.
 */
internal class CardRenderer(
    private val main: Canvas,
    private val scale: Float,
    private val ratio: Double?,
    private val shareOptions: CardHideOptions?,
    val assets: ShareAssets,
    private val width: Int,
    private val height: Int,
) {
    /**
     * Swapped by withLayer only while its draw lambda runs, then set back to the previous canvas.
     */
    var drawCanvas: Canvas = main
    /**
     * Seconds into the exercise figures' motion for the frame being drawn; null draws each figure's
     * default frame.
     */
    var progress: Float? = null
    /**
     * Insertion order is kept, so drawCachedBitmaps composites layers in the order their keys were
     * first used.
     */
    private val bitmapCache = LinkedHashMap<Float, BitmapTarget>()
    /**
     * Keyed by weight alone, because the scale is measured at size 100 and does not depend on the
     * requested size.
     */
    private val measureCache = HashMap<Int, Float>()
    /**
     * Every measuring call reapplies its font here, so this paint only ever holds the last font
     * applied.
     */
    private val measurePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG or Paint.LINEAR_TEXT_FLAG)
    private val titleFont = CardFont(13f, 800)
    private val footerFont = CardFont(8f, 600)

    /**
     * Spacing, scale and skew are reset first so a reused paint keeps nothing from an earlier
     * font; expanded ignores family and weight.
     */
    private fun applyFont(paint: Paint, font: CardFont) {
        paint.textSize = font.size
        paint.letterSpacing = 0f
        paint.textScaleX = 1f
        paint.textSkewX = 0f
        val typeface = if (font.expanded) {
            assets.fonts.normalTypeface
        } else {
            val weight = font.weight
            when (font.family) {
                Family.Mono -> FontFamily.selectByWeight(assets.fonts.italicWeightTypefaces, weight, Typeface.MONOSPACE)
                Family.Marker -> assets.fonts.italicTypeface
                else -> FontFamily.selectByWeight(assets.fonts.weightTypefaces, weight, Typeface.DEFAULT)
            }
        }
        paint.typeface = typeface
        if (font.expanded) paint.textScaleX = 1.04f
        if (font.italic) paint.textSkewX = -0.2f
    }

    fun fillRect(x: Float, y: Float, width: Float, height: Float, color: Int) {
        drawCanvas.drawRect(x, y, x + width, y + height, makePaint(color))
    }

    fun fillRoundRect(x: Float, y: Float, width: Float, height: Float, radius: Float, color: Int) {
        drawCanvas.drawPath(roundRectPath(x, y, width, height, radius), makePaint(color))
    }

    // Horizontal scale that gives mono digits an advance of 0.6 of the font size.
    private fun monoScale(font: CardFont): Float {
        if (font.family == Family.Mono && !font.expanded) {
            val key = font.weight
            // If ten zeros at size 100 measure 550, a digit is 55 and the scale is 60 / 55, about
            // 1.09; max(glyph, 1) keeps an empty measure from dividing by zero.
            return measureCache.getOrPut(key) {
                applyFont(measurePaint, CardFont(100f, key, Family.Mono))
                val glyph = measurePaint.measureText("0000000000") / 10f
                (0.6f * 100f) / max(glyph, 1f)
            }
        }
        return 1f
    }

    /**
     * The mono scale applies to glyphs but not to tracking, and tracking is added once per code
     * point, including the last, exactly as drawText advances its cursor.
     */
    fun measureText(text: String, font: CardFont): Float {
        if (text.isEmpty()) return 0f
        val scale = monoScale(font)
        val paint = measurePaint
        applyFont(paint, font)
        val tracking = font.tracking
        if (tracking == 0f) {
            return paint.measureText(text) * scale
        }
        // Measuring code points one by one drops kerning between them, matching the per-code-point
        // drawing in drawText.
        val parts = text.splitCodePoints()
        var sum = 0.0
        for (part in parts) sum += paint.measureText(part)
        return sum.toFloat() * scale + tracking * parts.size
    }

    /**
     * Binary search over code points for the longest prefix that fits, once trimmed and followed
     * by an ellipsis; it returns an empty string when not even one code point fits with it.
     */
    fun truncateText(text: String, font: CardFont, maxWidth: Float): String {
        if (measureText(text, font) <= maxWidth) return text
        val parts = text.splitCodePoints()
        var low = 0
        var high = parts.size
        while (low < high) {
            // Rounding up keeps low = mid from repeating: with low 0 and high 10, mid is 5, and a
            // miss sets high to 4.
            val mid = ceil((low + high) / 2.0).toInt()
            val candidate = parts.subList(0, mid).joinToString("").trim() + '\u2026'
            if (measureText(candidate, font) <= maxWidth) low = mid else high = mid - 1
        }
        return if (low == 0) "" else parts.subList(0, low).joinToString("").trim() + '\u2026'
    }

    /**
     * The first guess shrinks size by the overflow ratio, never below minScale; up to four
     * re-measures follow because tracking does not shrink with size. Text still too wide at the
     * final size is truncated.
     */
    fun fitText(text: String, font: CardFont, maxWidth: Float, minScale: Float): Fitted {
        val width = measureText(text, font)
        if (width <= maxWidth) {
            return Fitted(text, font)
        }
        // Width 200 against maxWidth 150 gives 0.75; with minScale 0.8 it gives 0.8.
        var scale = max(maxWidth / width, minScale)
        val baseSize = font.size
        var fitted = font.withSize(baseSize * scale)
        repeat(4) {
            if (measureText(text, fitted) <= maxWidth || scale <= minScale) return@repeat
            scale = max(maxWidth / measureText(text, fitted) * scale, minScale)
            fitted = font.withSize(baseSize * scale)
        }
        return Fitted(truncateText(text, fitted, maxWidth), fitted)
    }

    /**
     * Greedy wrap: each input line is cut into tokens that end after a whitespace character, and
     * tokens are packed while the trimmed line fits. overflowed[0] is set whenever a single word
     * must be broken.
     */
    fun wrapText(
        text: String,
        font: CardFont,
        width: Float,
        maxLines: Int = Int.MAX_VALUE,
        overflowed: BooleanArray? = null,
    ): List<String> {
        val out = mutableListOf<String>()
        for (line in text.split('\n')) {
            val tokens = mutableListOf<String>()
            val token = StringBuilder()
            for (ch in line) {
                token.append(ch)
                if (ch.isWhitespace()) {
                    tokens.add(token.toString())
                    token.clear()
                }
            }
            // An empty line gets one empty token, so blank input lines stay as blank output lines.
            if (token.isNotEmpty() || tokens.isEmpty()) tokens.add(token.toString())
            var current = ""
            for (item in tokens) {
                var next = current + item
                // The first token on a line is always accepted, even if too wide, and the loop
                // below then breaks it.
                if (current.isNotEmpty() && measureText(next.trim(), font) > width) {
                    out.add(current.trim())
                    current = item.trimStart()
                } else {
                    current = next
                }
                // Break words wider than the line at code point boundaries.
                while (measureText(current.trim(), font) > width && current.splitCodePoints().size > 1) {
                    overflowed?.set(0, true)
                    val parts = current.splitCodePoints()
                    var split = parts.size - 1
                    // split stops at 1, so each broken piece keeps at least one code point and the
                    // loop always makes progress.
                    while (split > 1 && measureText(parts.subList(0, split).joinToString(""), font) > width) split--
                    out.add(parts.subList(0, split).joinToString(""))
                    current = parts.subList(split, parts.size).joinToString("")
                }
            }
            out.add(current.trim())
        }
        if (out.size <= maxLines) return out
        val limited = out.subList(0, maxLines).toMutableList()
        val last = limited.lastIndex
        val rest = out.subList(maxLines, out.size).joinToString(" ")
        // Lines past maxLines are joined onto the last kept line, and then one truncation fills
        // that line as far as the width allows and ends it with an ellipsis.
        limited[last] = truncateText("${limited[last]} $rest…", font, width)
        if (!limited[last].endsWith('\u2026')) limited[last] = truncateText("${limited[last]}…", font, width)
        return limited
    }

    /**
     * Steps size down by 0.02 from full size to minScale and returns the first size whose wrap
     * fits maxLines without breaking a word. Failing that, it returns the largest fitting size
     * that does break words, and otherwise minScale with lines cut off by an ellipsis.
     */
    fun fitWrapped(text: String, font: CardFont, width: Float, maxLines: Int, minScale: Float): FittedLines {
        var fallback: FittedLines? = null
        var scale = 1f
        val baseSize = font.size
        // The small tolerance keeps accumulated float error from skipping the minScale step
        // itself.
        while (scale >= minScale - 0.0001f) {
            val fitted = font.withSize(baseSize * scale)
            val overflowed = booleanArrayOf(false)
            val lines = wrapText(text, fitted, width, Int.MAX_VALUE, overflowed)
            if (lines.size <= maxLines) {
                if (!overflowed[0]) return FittedLines(lines, fitted)
                if (fallback == null) fallback = FittedLines(lines, fitted)
            }
            scale -= 0.02f
        }
        fallback?.let { return it }
        val fitted = font.withSize(baseSize * minScale)
        return FittedLines(wrapText(text, fitted, width, maxLines, null), fitted)
    }

    // Blurs each dirty layer by downsampling, then composites it onto the main canvas.
    fun drawCachedBitmaps() {
        // The key is the blur pass: pass 7 at scale 3 gives radius 21 and downSample 14, so three
        // halvings reach 8, then a further shrink by 1.75, two blurBitmap passes and a rescale
        // back to full size.
        for ((pass, target) in bitmapCache) {
            if (!target.dirty) continue
            target.dirty = false
            val blurRadius = pass * scale
            val base = target.bitmap
            var blurred = base
            // Radii under half a pixel composite the layer unblurred.
            if (blurRadius >= 0.5f) {
                val downSample = max(1f, blurRadius / 1.5f)
                var sampleScale = 1f
                var current = base
                // Halving stops when the next halving would pass downSample or a side reaches 2
                // pixels.
                while (sampleScale * 2 <= downSample && current.width > 2 && current.height > 2) {
                    sampleScale *= 2
                    val next = Bitmap.createScaledBitmap(current, max(1, current.width / 2), max(1, current.height / 2), true)
                    // Intermediate bitmaps are recycled, but base never is, since it stays the
                    // layer's drawing surface.
                    if (current != base) current.recycle()
                    current = next
                }
                val remaining = downSample / sampleScale
                if (remaining > 1.05f) {
                    val next = Bitmap.createScaledBitmap(current, max(1, (current.width / remaining).roundToInt()), max(1, (current.height / remaining).roundToInt()), true)
                    if (current != base) current.recycle()
                    current = next
                }
                // With no downscale, blurBitmap gets a mutable copy so the layer bitmap is left as
                // drawn.
                if (current == base) current = current.copy(Bitmap.Config.ARGB_8888, true)
                blurBitmap(current)
                blurBitmap(current)
                blurred = Bitmap.createScaledBitmap(current, base.width, base.height, true)
                if (current != blurred) current.recycle()
            }
            main.save()
            // Layer pixels are already in device space because withLayer copied the canvas matrix,
            // so main's transform must not be applied again.
            main.setMatrix(Matrix())
            main.drawBitmap(blurred, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
            main.restore()
            if (blurred != base) blurred.recycle()
            // Cleared here so the same bitmap can collect the next frame's drawing; layers that
            // were not drawn to stay clean and are skipped.
            base.eraseColor(0)
        }
    }

    // Redirects drawing into an offscreen layer keyed by its rounded blur pass.
    private fun withLayer(passScale: Float, draw: () -> Unit) {
        // Rounds to hundredths so near-equal passes share one bitmap: 6.999 and 7.001 both become
        // 7.0.
        val key = (passScale * 100).roundToInt() / 100f
        val target = bitmapCache.getOrPut(key) {
            val bitmap = Bitmap.createBitmap(max(width, 1), max(height, 1), Bitmap.Config.ARGB_8888)
            BitmapTarget(bitmap, Canvas(bitmap))
        }
        target.dirty = true
        val previous = drawCanvas
        val layer = target.canvas
        layer.save()
        // Copying the current matrix makes content land on the same pixels it would have reached
        // on the previous canvas.
        layer.setMatrix(previous.matrix)
        drawCanvas = layer
        try {
            draw()
        } finally {
            layer.restore()
            drawCanvas = previous
        }
    }

    fun runScaled(intensity: Float, draw: () -> Unit) {
        // With no hide options the content is drawn straight to the current canvas; otherwise the
        // blur pass is intensity times strength.
        val options = shareOptions ?: return draw()
        withLayer(intensity * options.strength, draw)
    }

    /**
     * y is the top of the line; the baseline sits scaledFontSize below it, and x is the left edge,
     * centre or right edge according to align.
     */
    fun drawText(
        text: String,
        font: CardFont,
        x: Float,
        y: Float,
        color: Int,
        align: Align = Align.Left,
        gradient: LinearGradient? = null,
    ) {
        if (text.isEmpty()) return
        val width = measureText(text, font)
        val origin = when (align) {
            Align.Center -> x - width / 2f
            Align.Right -> x - width
            Align.Left -> x
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG or Paint.LINEAR_TEXT_FLAG)
        applyFont(paint, font)
        paint.color = color
        val scale = monoScale(font)
        val baseline = y + scaledFontSize(font)
        if (gradient != null) {
            // The local matrix undoes the translate to the baseline and the mono scale, so a
            // gradient given in the surrounding canvas coordinates stays fixed to the card rather
            // than to the text. The passed gradient object is modified.
            val gradientAngle = Matrix()
            gradientAngle.setTranslate(-origin, -baseline)
            gradientAngle.postScale(1f / scale, 1f)
            gradient.setLocalMatrix(gradientAngle)
            paint.shader = gradient
        }
        drawCanvas.save()
        drawCanvas.translate(origin, baseline)
        val tracking = font.tracking
        if (tracking == 0f) {
            drawCanvas.scale(scale, 1f)
            drawCanvas.drawText(text, 0f, 0f, paint)
        } else {
            var cursor = 0f
            for (part in text.splitCodePoints()) {
                drawCanvas.save()
                drawCanvas.translate(cursor, 0f)
                drawCanvas.scale(scale, 1f)
                if (gradient != null) {
                    val glyphMatrix = Matrix()
                    // Each glyph is drawn at its own translate, so the cursor is subtracted too,
                    // keeping the gradient continuous across glyphs.
                    glyphMatrix.setTranslate(-origin - cursor, -baseline)
                    glyphMatrix.postScale(1f / scale, 1f)
                    gradient.setLocalMatrix(glyphMatrix)
                }
                drawCanvas.drawText(part, 0f, 0f, paint)
                drawCanvas.restore()
                // Same advance as measureText, so alignment computed from the measured width
                // matches what is drawn.
                cursor += paint.measureText(part) * scale + tracking
            }
        }
        drawCanvas.restore()
    }

    fun drawIcon(x: Float, y: Float, size: Float, color: Int) {
        val bitmap = assets.bitmap ?: return
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // SRC_IN keeps the bitmap's alpha and replaces its colour with the tint; nothing is drawn
        // without a bitmap.
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        drawCanvas.drawBitmap(bitmap, null, RectF(x, y, x + size, y + size), paint)
    }

    fun drawBadge(text: String?, left: Float, top: Float, width: Float, height: Float, colors: FigureColors, glow: Boolean) {
        val draw = { -> drawFigure(text, left, top, width, height, colors) }
        // The badge goes to the pass-7 blur layer only when glow is set and the options hide
        // figures; otherwise it is drawn sharp.
        if (glow && shareOptions?.hidesFigures == true) withLayer(7f, draw) else draw()
    }

    // Draws the exercise figure named clipName centred in the box, or a barbell placeholder when
    // no figure is loaded under that name.
    private fun drawFigure(clipName: String?, left: Float, top: Float, width: Float, height: Float, colors: FigureColors) =
        FigureDrawAction(this, clipName.orEmpty(), width, height, left, top, colors).invoke()

    fun drawLines(
        lines: List<String>,
        font: CardFont,
        x: Float,
        y: Float,
        width: Float,
        color: Int,
        align: Align = Align.Left,
    ) {
        lines.forEachIndexed { index, line ->
            val anchor = when (align) {
                Align.Center -> x + width / 2f
                Align.Right -> x + width
                Align.Left -> x
            }
            // Lines are stacked one lineHeight apart with no extra spacing, each aligned against
            // the same anchor.
            drawText(line, font, anchor, y + index * (lineHeight(font) + 0f), color, align)
        }
    }

    /**
     * Recycles every layer bitmap; later withLayer calls allocate new ones.
     */
    fun clearCache() {
        for (target in bitmapCache.values) target.bitmap.recycle()
        bitmapCache.clear()
    }

    /**
     * 36 is the 30-unit icon plus a 6-unit gap, followed by the wider of the two text lines.
     */
    fun footerWidth(): Float =
        max(measureText("Setlog", titleFont), measureText("App Store and Google Play", footerFont)) + 36f

    fun drawFooter(footerX: Float, footerY: Float, textColor: Int, mutedColor: Int, iconColor: Int) {
        // footerX is the footer's right edge, so the footer grows leftward.
        val iconX = footerX - footerWidth()
        drawIcon(iconX, footerY, 30f, iconColor)
        // Centres both text lines within the icon's 30 units: line heights 16 and 10 leave 4,
        // putting the title 2 below footerY.
        val titleBaseline = footerY + (30f - lineHeight(titleFont) - lineHeight(footerFont)) / 2f
        drawText("Setlog", titleFont, iconX + 36f, titleBaseline, textColor)
        drawText("App Store and Google Play", footerFont, iconX + 36f, titleBaseline + lineHeight(titleFont), mutedColor)
    }

    companion object {
        fun makePaint(color: Int): Paint {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = color
            paint.style = Paint.Style.FILL
            return paint
        }

        // Splits into whole code points so surrogate pairs stay together.
        private fun String.splitCodePoints(): ArrayList<String> {
            val parts = ArrayList<String>(length)
            var start = 0
            while (start < length) {
                val end = Character.charCount(codePointAt(start)) + start
                parts.add(substring(start, end))
                start = end
            }
            return parts
        }

        /**
         * n lines have n - 1 gaps: 3 lines of height 12 with spacing 4 give 2 × 4 + 36 = 44.
         */
        fun linesHeight(count: Int, font: CardFont, spacing: Float): Float =
            if (count == 0) 0f else (count - 1) * spacing + lineHeight(font) * count

        fun roundRectPath(x: Float, y: Float, width: Float, height: Float, radius: Float): Path {
            // A radius above half the shorter side is clamped and a negative one becomes zero: a
            // 40 × 20 rectangle with radius 15 uses 10.
            val clamped = max(0f, min(radius, min(width / 2, height / 2)))
            val path = Path()
            path.addRoundRect(RectF(x, y, width + x, height + y), clamped, clamped, Path.Direction.CW)
            return path
        }
    }
}
