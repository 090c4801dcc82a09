package com.ralnodor.app.feature.gym.branding

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.compose.ui.graphics.toArgb
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.sqrt
import app.theme.AppIconCatalog

/**
 * Draws brand logos and extracts their colour metadata:
 * - primaryColor: mean colour of the opaque border, null when too much of the border is transparent
 * - colors: up to five distinct recurring colours, the border colour last
 * - average: mean colour of the opaque pixels that don't match the border colour
 */
object LogoColorExtractor {

    /**
     * Renders [logo] through [place] onto a new [size]×[size] bitmap filled with [plate].
     */
    fun renderLogo(logo: BrandLogo, place: Placement, plate: String, size: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        drawLogo(Canvas(bitmap), logo, place, plate, size.toFloat())
        return bitmap
    }

    /**
     * Fills [canvas] with [plate] and draws the logo fitted into 80% of an [extent]-sized square,
     * zoomed and shifted by [place].
     */
    fun drawLogo(canvas: Canvas, logo: BrandLogo, place: Placement, plate: String, extent: Float) {
        canvas.drawColor(AppIconCatalog.parseColor(plate).toArgb())
        val base = logo.bitmap
        val imgW = base.width.toFloat()
        val imgH = base.height.toFloat()
        // The image is fitted into 80% of the square, leaving a 10% margin on each side. With
        // extent 100 and a 200×100 image, baseScale is 0.4 and the image is drawn at 80×40.
        val baseScale = minOf(extent * 0.8f / imgW, extent * 0.8f / imgH)
        val zoom = baseScale * place.zoom
        val drawW = imgW * zoom
        val drawH = imgH * zoom
        // place.x and place.y are fractions of extent: x = 0.1 shifts the image 10 px at extent
        // 100.
        val drawLeft = place.x * extent + (extent - drawW) / 2f
        val drawTop = place.y * extent + (extent - drawH) / 2f
        canvas.drawBitmap(base, null, RectF(drawLeft, drawTop, drawLeft + drawW, drawTop + drawH), Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
    }

    /**
     * Extracts the colour metadata of a decoded logo bitmap from a 64×64 downscaled copy.
     */
    fun extractLogo(bitmap: Bitmap): BrandLogo {
        val sample = 64
        val scaled = Bitmap.createBitmap(sample, sample, Bitmap.Config.ARGB_8888)
        val inset = sample.toFloat()
        // The bitmap is fitted inside 64×64 with its aspect ratio kept and centred. A 200×100
        // bitmap gets scale 0.32, is drawn at 64×32 and starts at y = 16.
        val scale = minOf(inset / bitmap.width, inset / bitmap.height)
        val drawW = bitmap.width * scale
        val drawH = bitmap.height * scale
        val canvas = Canvas(scaled)
        canvas.drawBitmap(bitmap, null, RectF((sample - drawW) / 2, (sample - drawH) / 2, (sample + drawW) / 2, (sample + drawH) / 2), Paint(Paint.FILTER_BITMAP_FLAG))
        val pixels = IntArray(sample * sample)
        scaled.getPixels(pixels, 0, sample, 0, 0, sample, sample)
        // The pixels are already copied into the array, so the scaled bitmap is no longer needed.
        scaled.recycle()

        // The bounds take only pixels fully covered by the image: ceil at the start and floor
        // minus one at the end. For the 200×100 example the rows run from 16 to 47.
        val top = ceil((sample - drawH) / 2).toInt()
        val left = ceil((sample - drawW) / 2).toInt()
        val right = floor((sample + drawW) / 2).toInt() - 1
        val bottom = floor((sample + drawH) / 2).toInt() - 1

        var totalSamples = 0
        var transparentSamples = 0
        var edgeRed = 0L; var edgeGreen = 0L; var edgeBlue = 0L; var edgeOpaque = 0

        // Alpha below 200 counts as transparent here and in the main loop.
        fun sampleEdge(x: Int, y: Int) {
            val px = pixels[y * sample + x]
            totalSamples++
            if (px ushr 24 < 200) {
                transparentSamples++
                return
            }
            edgeRed += px shr 16 and 0xFF; edgeGreen += px shr 8 and 0xFF; edgeBlue += px and 0xFF; edgeOpaque++
        }

        // Each corner pixel is sampled by both loops, so it counts twice.
        for (x in left..right) {
            sampleEdge(x, top)
            sampleEdge(x, bottom)
        }
        for (y in top..bottom) {
            sampleEdge(left, y)
            sampleEdge(right, y)
        }

        // The border colour counts as background only when under 30% of the border is transparent
        val edgeBackground = if (edgeOpaque > 0 && transparentSamples.toDouble() / maxOf(1, totalSamples) < 0.3) {
            formatHex(edgeRed / edgeOpaque, edgeGreen / edgeOpaque, edgeBlue / edgeOpaque)
        } else null

        var opaqueRed = 0L; var opaqueGreen = 0L; var opaqueBlue = 0L; var opaqueCount = 0
        val families = HashMap<Int, PlateMetrics>()

        for (i in pixels.indices) {
            val px = pixels[i]
            if (px ushr 24 < 200) continue
            val r = px shr 16 and 0xFF
            val g = px shr 8 and 0xFF
            val b = px and 0xFF

            // Pixels close to the background colour are left out
            if (edgeBackground != null && colorDistance(formatHex(r.toLong(), g.toLong(), b.toLong()), edgeBackground) < 0.06) continue

            opaqueRed += r; opaqueGreen += g; opaqueBlue += b; opaqueCount++

            // Quantize to 4 bits per channel (12 bits total) for family bucketing
            val packed = (r shr 4 shl 8) or (g shr 4 shl 4) or (b shr 4)
            val acc = families.getOrPut(packed) { PlateMetrics() }
            // Per bucket, rank counts the pixels, and lastSeen, firstSeen and totalTime sum red,
            // green and blue.
            acc.rank++; acc.lastSeen += r; acc.firstSeen += g; acc.totalTime += b
        }

        // Falls back to the border colour when no opaque pixel remains, and to mid grey when that
        // is null too.
        val averageColor = if (opaqueCount > 0) formatHex(opaqueRed / opaqueCount, opaqueGreen / opaqueCount, opaqueBlue / opaqueCount)
            else edgeBackground ?: "#808080"

        // Buckets with fewer than three pixels are dropped. Each remaining bucket becomes the mean
        // colour of its pixels.
        val topFamilies = families.values
            .filter { it.rank >= 3 }
            .sortedWith(PlateMetricsComparator())
            .map { formatHex(it.lastSeen / it.rank, it.firstSeen / it.rank, it.totalTime / it.rank) }

        // Keep up to five mutually distinct colours, the background colour considered last
        val palette = mutableListOf<String>()
        // The border colour is appended last, so it is kept only while there is room and it
        // differs from the earlier picks.
        for (hex in topFamilies + listOfNotNull(edgeBackground)) {
            if (palette.size >= 5) break
            // This 0.10 threshold is wider than the 0.06 used to drop background pixels.
            if (palette.isEmpty() || palette.all { colorDistance(it, hex) > 0.10 }) {
                palette += hex
            }
        }

        return BrandLogo(bitmap, edgeBackground, palette, averageColor)
    }

    /**
     * Channel means stay within 0 to 255, so each channel gives two uppercase hex digits.
     */
    fun formatHex(r: Long, g: Long, b: Long) = String.format("#%02X%02X%02X", r, g, b)

    fun colorDistance(hex1: String, hex2: String): Double {
        val rgb1 = AppIconCatalog.colorComponents(hex1)
        val rgb2 = AppIconCatalog.colorComponents(hex2)
        val dr = rgb1[0] - rgb2[0]
        val dg = rgb1[1] - rgb2[1]
        val db = rgb1[2] - rgb2[2]
        // Euclidean distance on the scale returned by colorComponents.
        return sqrt(db * db + (dg * dg + dr * dr))
    }
}
