package com.ralnodor.app.feature.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.compose.runtime.ProduceStateScope
import com.ralnodor.app.data.hooks.SessionShareContent.Kind
import com.ralnodor.app.data.model.formatDuration
import app.workout.report.SessionShareContent
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun shareSessionPicture(context: Context, picture: Bitmap, content: SessionShareContent) {
    val uri = withContext(Dispatchers.IO) {
        // Only letters and digits are kept in the file name. A name with none falls back to
        // "Session".
        val safeName = content.name.filter { it.isLetterOrDigit() }.ifEmpty { "Session" }
        ShareVideoUtils.savePicture(context, picture, "$safeName-RalnoDor.png")
    }
    ShareVideoUtils.shareFile(context, uri, "image/png", content.name, null)
}

private fun renderSessionCard(content: SessionShareContent, context: Context): Bitmap {
    val assets = ShareAssetsLoader.load(context.applicationContext, null)
    val resultRows = content.rows
    val width = 1080
    val design = 360f
    // Drawing uses a 360-unit-wide design space, and 1080/360 = 3 maps it to pixels.
    val scale = width / design
    val dense = resultRows.size > 5
    // More than five rows switches to the taller compact layout: 640 × 3 = 1920 px, against 1350
    // px otherwise.
    val designH = if (dense) 640f else 450f
    val height = (designH * scale).roundToInt()

    val accent = 0xFFD4FF52.toInt()
    val muted = 0xFF8C8C8C.toInt()

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.save()
    canvas.scale(scale, scale)

    val renderer = CardRenderer(canvas, scale, null, null, assets, width, height)
    renderer.fillRect(0f, 0f, design, designH, 0xFF0A0A0A.toInt())

    val pad = 22f
    val inner = design - pad * 2f
    var y = 22f

    val dates = Typeface(10f, 600, Family.Mono, letterSpacing = 1.5f)
    val date = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.getDefault())
        .format(Instant.ofEpochMilli(content.startedAt).atZone(ZoneId.systemDefault()))
        .uppercase()
    val dur = formatDuration(content.durationSeconds * 1000).uppercase()
    renderer.drawText("$date · $dur", dates, pad, y, muted)
    y += lineHeight(dates) + 6f

    val nameSize = 26f
    val nameStyle = Typeface(nameSize, 900, italic = true)
    val fitted = renderer.fitText(content.name.uppercase(), nameStyle, inner, 0.45f)
    val lineH = lineHeight(fitted.style)
    // Vertically centres the fitted name within a 32-unit band.
    renderer.drawText(fitted.text, fitted.style, pad, y + (32f - lineH) / 2f, Color.WHITE)
    y += 40f

    val rule = Paint(Paint.ANTI_ALIAS_FLAG)
    rule.color = accent
    rule.setShadowLayer(4f, 0f, 0f, withAlpha(0.8f, accent))
    canvas.drawRect(pad, y, pad + inner, y + 1.5f, rule)
    y += 17.5f

    if (dense) {
        // Compact rows with the label beside the chips; rows that do not fit are summarised as "+N more".
        val availH = designH - 170f
        // Chip height is clamped to 22–36. With 20 rows, 470/20 − 5 = 18.5 becomes 22, so
        // rowSpacing is 27 and maxVisible is floor(475/27) = 17.
        val chipHeight = (availH / resultRows.size - 5f).coerceAtLeast(22f).coerceAtMost(36f)
        val rowSpacing = chipHeight + 5f
        // The +5 lets the last row fit without its trailing gap.
        val maxVisible = floor((availH + 5f) / rowSpacing).toInt()
        // On overflow the last slot goes to the "+N more" line, so 20 rows show 16 and hide 4. At
        // least one row is always drawn.
        val visibleCount = if (resultRows.size <= maxVisible) resultRows.size else maxOf(
            maxVisible - 1,
            1
        )
        val hiddenCount = resultRows.size - visibleCount
        val gap = 4f
        val labelW = 92f
        val labelChipGap = 8f
        val chipX = pad + labelW + labelChipGap
        val chipsW = inner - labelW - labelChipGap
        val w = computeCardWidth(content, chipsW, gap, moreWidth = 26f)
        val labelSize = if (chipHeight < 28f) 8.5f else 9.5f
        val maxChars = 2

        for (row in resultRows.take(visibleCount)) {
            drawCardTitle(renderer, row, y, labelW, labelSize, maxChars, roundRectPx = chipHeight)
            val fitted = fitFontSize(row, w, minOf(chipHeight * 0.42f, 13f))
            var x = chipX
            for (cell in row.cells) {
                val cw = if (cell.kind == Kind.More) 26f else w
                drawResultCard(renderer, cell, x, y, cw, chipHeight, fitted, showScore = false)
                x += cw + gap
            }
            y += rowSpacing
        }
        if (hiddenCount > 0) {
            val more = Typeface(10f, 800, Family.Mono)
            renderer.drawText(
                "+$hiddenCount more",
                more,
                pad,
                y + (chipHeight - lineHeight(more)) / 2f,
                muted)
        }
    } else {
        val availH = designH - 170f
        // Treats an empty row list as one row, so the division above never divides by zero.
        val count = maxOf(resultRows.size, 1)
        val rowGap = if (count >= 5) 10f else 14f
        val scoreStripH = 19f
        // With 3 rows, (280 + 14)/3 − 14 − 19 = 65, clamped to 52. With 5 rows, 290/5 − 10 − 19 =
        // 29, raised to 30.
        val cardHeight = ((availH + rowGap) / count - rowGap - scoreStripH).coerceAtLeast(30f).coerceAtMost(52f)
        val gap = 6f
        val w = computeCardWidth(content, inner, gap, moreWidth = 40f)

        for (row in resultRows) {
            val fitted = fitFontSize(row, w, cardHeight * 0.4f)
            drawCardTitle(renderer, row, y, inner, 11f, maxChars = 1, roundRectPx = null)
            val y2 = y + scoreStripH
            var x = pad
            for (cell in row.cells) {
                val cw = if (cell.kind == Kind.More) 40f else w
                drawResultCard(renderer, cell, x, y2, cw, cardHeight, fitted, showScore = true)
                x += cw + gap
            }
            y = y2 + (cardHeight + rowGap)
        }
    }

    val footerH = 30f
    val footerY = designH - 22f - footerH
    val logoPx = footerH
    renderer.drawIcon(pad, footerY, logoPx, accent)

    val brand = Typeface(13f, 800)
    renderer.drawText("RalnoDor", brand, pad + logoPx + 8f, footerY + (footerH - lineHeight(brand)) / 2f, accent)

    val hasUncounted = content.hasUnmeasured
    val statLabel = Typeface(11f, 700, Family.Mono)
    val statSub = Typeface(8.5f, 500, Family.Mono)
    // The stats block grows by one sub-line when unmeasured results need the legend.
    val statsH = lineHeight(statLabel) + if (hasUncounted) lineHeight(statSub) + 2f else 0f
    val statsY = footerY + (footerH - statsH) / 2f

    val prsLabel = when (content.prCount) {
        1 -> "1 PR"
        else -> "${content.prCount} PRs"
    }
    val repsLabel = when (content.repCount) {
        1 -> "1 rep"
        else -> "${content.repCount} reps"
    }
    renderer.drawText("$prsLabel · $repsLabel", statLabel, design - pad, statsY, Color.WHITE, CardPainter.Align.Right)

    if (hasUncounted) {
        renderer.drawText("DNR/DNM = not recorded", statSub, design - pad, statsY + lineHeight(statLabel) + 2f, muted, CardPainter.Align.Right)
    }
    renderer.clearCache()
    canvas.restore()
    return bitmap
}

private suspend fun ProduceStateScope<Bitmap?>.storeRenderedCard(content: SessionShareContent, context: Context) {
    // Rendering runs on Default, off the main thread, and value is set only after the bitmap is
    // complete.
    val card = withContext(Dispatchers.Default) { renderSessionCard(content, context) }
    value = card
}
