/*
 * Composables and canvas helpers for sharing workouts. ShareRootEffects watches navigation and
 * share-state flows and shows a sheet for an opened shared workout, an error, or a pending
 * selection message. ShareSessionSheet renders a session summary into a 1080-pixel-wide bitmap
 * through produceState, storeRenderedCard and renderSessionCard. It shows the bitmap in
 * ShareSessionScreen, and the share button passes it to shareSessionPicture, which writes a PNG to
 * the cache on the IO dispatcher before handing it to ShareVideoUtils.shareFile. renderSessionCard
 * lays out rows in design units of 360 wide and delegates drawing to drawCardTitle, fitFontSize,
 * computeCardWidth and drawResultCard.
 */
package com.ralnodor.app.feature.share

import android.graphics.Bitmap
import android.net.Uri
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralnodor.app.data.hooks.SessionShareContent.Kind
import com.ralnodor.app.nav.NavSelectionFlows
import com.ralnodor.app.nav.NavTargetFlows
import com.ralnodor.app.ui.components.AlertSheet
import com.ralnodor.app.ui.components.AppModalSheet
import com.ralnodor.app.ui.components.ReportModalActions
import com.ralnodor.app.ui.components.ShareButton
import icons.ShareIcon
import app.workout.report.Cell as ShareCardCell
import app.workout.report.SessionShareContent as ShareCardContent
import app.workout.report.Row as ShareCardRow
import app.theme.Dimens
import theme.LocalAppColors

import kotlin.math.min
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn
import kotlin.ranges.coerceAtMost

import kotlinx.coroutines.launch
import android.content.Context
import android.graphics.Color
import androidx.compose.runtime.ProduceStateScope
import com.ralnodor.app.data.model.formatDuration
import app.workout.report.SessionShareContent
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each new pendingTarget value restarts the first effect, which passes it on wrapped in a fresh
 * mutableStateOf. The second effect runs once per entry into composition, and restorePending is
 * called only after bindShareRootIo returns.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ShareRootEffects() {
    // Incoming share links.
    val target by NavTargetFlows.pendingTarget.collectAsState()
    LaunchedEffect(target) {
        target?.let { handleShareRootPendingUri(mutableStateOf(it as Uri?)) }
    }
    LaunchedEffect(Unit) {
        bindShareRootIo()
        ShareStateHolder.restorePending()
    }

    // Opened workout sheet, or the error from opening it.
    val shared by ShareStateHolder.shareResult.collectAsState()
    val err by ShareStateHolder.shareError.collectAsState()
    // The sheet shows while shareResult is non-null. confirmValueChange rejects Hidden, so the
    // sheet's own state never moves to hidden. It goes away only when clearPending empties
    // shareResult, either through onDismissRequest or through the screen's close callback.
    shared?.let { workout ->
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { it != SheetValue.Hidden },
        )
        AppModalSheet(
            onDismissRequest = { ShareStateHolder.clearPending() },
            sheetState = sheetState,
        ) {
            SharedWorkoutScreen(workout as SharedWorkout, { ShareStateHolder.clearPending() })
        }
    }
    // Both buttons of the error sheet call clearFailure, so either choice removes the sheet by
    // emptying shareError.
    err?.let {
        AlertSheet(
            title = "Couldn't open that workout",
            message = it as String,
            onDone = ShareStateHolder::clearFailure,
            onCancel = ShareStateHolder::clearFailure,
        )
    }

    // Pending selection message, one sheet per value.
    val selErr = NavSelectionFlows.pendingSelection.collectAsState().value
    if (selErr != null) {
        // Keying on the message gives each new value a fresh composition, so ErrorSheet's
        // remembered sheet state and scope start over instead of carrying over from the previous
        // message.
        key(selErr) {
            ErrorSheet(selErr as String)
        }
    }
}

/**
 * Renders [content] to a picture in the background and shows it with a share
 * action.
 */
@Composable
internal fun ShareSessionSheet(content: ShareCardContent, onClose: () -> Unit) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // produceState starts with null, which shows the spinner, and restarts the producer whenever
    // content changes. Its state is remembered without a key, so a bitmap from the previous
    // content stays visible until the new render assigns its value.
    val rendered by produceState<Bitmap?>(null, content) {
        storeRenderedCard(content, ctx)
    }

    // The share coroutine runs in the composition's remembered scope, so it is cancelled if the
    // sheet leaves composition while the file is still being written.
    ShareSessionScreen(
        content,
        rendered,
        { bitmap -> scope.launch { shareSessionPicture(ctx, bitmap, content) } },
        onClose,
    )
}

/**
 * Share screen: a title bar with a close action, the rendered picture, and a
 * share button once [bitmap] is ready (a spinner until then).
 */
@Composable
internal fun ShareSessionScreen(
    content: ShareCardContent,
    bitmap: Bitmap?,
    onShare: (Bitmap) -> Unit,
    onClose: () -> Unit,
) {
    val colors = LocalAppColors.current
    val mod = Modifier
    Column(mod.fillMaxSize().background(colors.background)) {
        ReportModalActions(
            title = "Share Session",
            actions = {
                IconButton(onClick = onClose) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            },
        )
        // weight(1f) lets this column take all height below the title bar, and the inner Box takes
        // what is left above the button or spinner.
        Column(
            mod.weight(1f).fillMaxWidth().padding(Dimens.spacing),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
        ) {
            Box(mod.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                bitmap?.let {
                    // ContentScale.Fit scales the card down so the whole picture stays visible
                    // whatever its aspect ratio.
                    Image(it.asImageBitmap(), contentDescription = null, contentScale = ContentScale.Fit)
                }
            }
            if (bitmap != null) {
                ShareButton("Share Picture", onClick = { onShare(bitmap) }, icon = ShareIcon)
            } else {
                // While the bitmap is rendering, this reserves at least 52dp in place of the
                // button.
                Box(mod.fillMaxWidth().defaultMinSize(minHeight = 52.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(mod.size(22.dp), color = colors.accent, strokeWidth = 2.dp)
                }
            }
        }
    }
}

/**
 * Modal sheet showing [text]; closing it clears the pending selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ErrorSheet(text: String) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // The OK button first animates the sheet away and clears the selection when the hide job
    // completes. invokeOnCompletion also runs if that job is cancelled.
    val dismissWithAnimation: () -> Unit = {
        scope.launch { sheetState.hide() }.invokeOnCompletion { NavSelectionFlows.clear(text) }
    }

    // A swipe, scrim tap or back press clears the selection at once, without the separate hide
    // animation.
    AppModalSheet(
        onDismissRequest = { NavSelectionFlows.clear(text) },
        sheetState = sheetState,
    ) {
        Text(text)
        TextButton(onClick = dismissWithAnimation) {
            Text(stringResource(android.R.string.ok))
        }
    }
}

/** Draws [item]'s result card at ([x],[y]) sized [w]x[h], its text fitted
 *  down from size [r]. [highlighted] adds a "PR" badge to personal bests. */
private fun drawResultCard(
    painter: CardRenderer,
    item: ShareCardCell,
    x: Float,
    y: Float,
    w: Float,
    h: Float,
    r: Float,
    highlighted: Boolean,
) {
    // The corner radius is 18% of the card height, capped at 7. A 36-high chip gets 6.48, and a
    // 52-high card gets 7.
    val borderW = min(h * 0.18f, 7f)
    val baseFont = CardFont(r, 700, Family.Mono)
    val pad = 3f
    val fitted = painter.fitText(item.text, baseFont, w - pad * 2, 0.45f)
    val font = fitted.font
    val lh = lineHeight(font)
    // cy is the top of one centred text line. For a 36-high card with a 13-size font, the line
    // height is 15.47, so the text starts 10.27 below y.
    val cy = y + (h - lh) / 2
    val cx = x + w / 2
    // This single stroke paint is configured separately by the Best and Unmeasured branches. The
    // other kinds never use it.
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    when (item.kind) {
        Kind.Normal -> {
            painter.fillRoundRect(x, y, w, h, borderW, 0xFF1A1A1A.toInt())
            painter.drawText(
                fitted.text,
                font,
                cx,
                cy,
                0xFFFFFFFF.toInt(),
                align = CardPainter.Align.Center
            )
        }
        // The outline is inset by half its 1.5 stroke width (0.75 on each side), so the stroke
        // lies fully inside the filled card.
        Kind.Best -> {
            painter.fillRoundRect(x, y, w, h, borderW, 0xFF1A1A1A.toInt())
            paint.color = 0xFFD4FF52.toInt()
            paint.strokeWidth = 1.5f
            painter.drawCanvas.drawPath(CardRenderer.roundRectPath(x + 0.75f, y + 0.75f, w - 1.5f, h - 1.5f, borderW), paint)
            painter.drawText(
                fitted.text,
                font,
                cx,
                cy,
                0xFFFFFFFF.toInt(),
                align = CardPainter.Align.Center
            )
        }
        // A personal best is a solid accent box with a soft shadow glow and dark text for contrast
        // against the bright fill.
        Kind.PersonalBest -> {
            val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = 0xFFD4FF52.toInt()
                setShadowLayer(6f, 0f, 0f, withAlpha(0.45f, 0xFFD4FF52.toInt()))
            }
            painter.drawCanvas.drawPath(CardRenderer.roundRectPath(x, y, w, h, borderW), glowPaint)
            painter.drawText(
                fitted.text,
                font,
                cx,
                cy,
                0xFF0A0A0A.toInt(),
                align = CardPainter.Align.Center
            )
            // "PR" badge at the top-right.
            if (highlighted) {
                painter.drawText(
                    "PR",
                    CardFont(7f, 900),
                    x + w - 4f,
                    y + 3f,
                    withAlpha(0.7f, 0xFF0A0A0A.toInt()),
                    align = CardPainter.Align.Right
                )
            }
        }
        // Unmeasured cells have no fill. They get a grey 3-on 3-off dashed outline, inset by half
        // its 1.2 stroke width, and grey text.
        Kind.Unmeasured -> {
            paint.color = 0xFF5C5C5C.toInt()
            paint.strokeWidth = 1.2f
            paint.pathEffect = DashPathEffect(floatArrayOf(3f, 3f), 0f)
            painter.drawCanvas.drawPath(CardRenderer.roundRectPath(x + 0.6f, y + 0.6f, w - 1.2f, h - 1.2f, borderW), paint)
            painter.drawText(
                fitted.text,
                font,
                cx,
                cy,
                0xFF8C8C8C.toInt(),
                align = CardPainter.Align.Center
            )
        }
        // More cells draw only their text, with no box.
        Kind.More -> {
            painter.drawText(
                fitted.text,
                font,
                cx,
                cy,
                0xFF8C8C8C.toInt(),
                align = CardPainter.Align.Center
            )
        }
    }
}

/** Card width so the widest row (More cells excluded) fits, at 3 to 5 cards
 *  per row; when any row has a More cell, [morePad] plus a gap is reserved. */
private fun computeCardWidth(content: ShareCardContent, usable: Float, gap: Float, morePad: Float): Float {
    // More cells are left out of the count, because the callers give them their own fixed width.
    val maxCells = content.rows.maxOfOrNull { row -> row.cells.count { it.kind != Kind.More } } ?: 0
    // Cards per row are clamped to between 3 and 5, with a lower bound of 3 for more than 5 rows
    // and 4 otherwise. Rows with fewer cells keep this width and leave space on the right.
    val per = min(5, max(if (content.rows.size > 5) 3 else 4, maxCells))
    val hasMore = content.rows.any { r -> r.cells.any { it.kind == Kind.More } }
    // In the dense layout, the chip area is 216 wide. With up to two cells per row and a More
    // cell, the width is (216 − 26 − 4 − 2·4) / 3 = 59.33. In the non-dense layout with no More
    // cell and 4 per row, it is (316 − 3·6) / 4 = 74.5.
    return (usable - (if (hasMore) morePad + gap else 0f) - (per - 1) * gap) / per
}

/** Draws [row]'s name at the card's left margin from [y], within [width], in at most [maxChars]
 *  lines of size [size]; with [roundRectPx] the lines are centred in a band that tall. */
private fun drawCardTitle(
    renderer: CardRenderer,
    row: ShareCardRow,
    y: Float,
    width: Float,
    size: Float,
    maxChars: Int,
    roundRectPx: Float?,
) {
    // maxChars is passed to fitWrapped as the line limit, which is 2 in the dense layout and 1
    // otherwise. The fitted font may be smaller than size.
    val fitted = renderer.fitWrapped(row.name.uppercase(), CardFont(size, 800), width, maxChars, 0.8f)
    val lh = lineHeight(fitted.font)
    // Here the wrapped block is centred in the band. Two 9.5-size lines are 22.61 tall, so in a
    // 36-high chip the first line starts 6.7 below y.
    var top = if (roundRectPx != null) y + (roundRectPx - lh * fitted.lines.size) / 2f else y
    for (line in fitted.lines) {
        renderer.drawText(line, fitted.font, 22f, top, 0xFFFFFFFF.toInt())
        top += lh
    }
}

/** One font size for all of [row]'s cards, at most [max], so the longest text fits a card [w]
 *  wide (mono digits run about 0.6 of the size each, inside the 3-unit padding). */
private fun fitFontSize(row: ShareCardRow, w: Float, max: Float): Float {
    // Length counts UTF-16 units. A row with no cells, or only empty texts, keeps the full max
    // size.
    val longest = row.cells.maxOfOrNull { it.text.length } ?: 0
    if (longest == 0) return max
    // For a 74.5-wide card with 5-character text, the size is (74.5 − 6) / 3 = 22.8, which is then
    // capped at max.
    return min(max, (w - 6f) / (longest * 0.6f))
}

internal fun withAlpha(alpha: Float, color: Int): Int {
    // Only the top byte is replaced, and the colour's own alpha is dropped. Alpha 0.45 gives
    // round(114.75) = 115, so 0x73 becomes the alpha byte.
    return ((alpha.coerceIn(0f, 1f) * 255).roundToInt() shl 24) or (color and 0x00FFFFFF)
}

fun glyphHeight(font: CardFont): Float = font.size * 0.952f

private fun drawRoundRect(canvas: Canvas, paint: Paint, x: Float, y: Float, w: Float, h: Float, radius: Float) {
    // Converts the x, y, width and height form into the left, top, right and bottom edges that
    // RectF expects.
    canvas.drawRoundRect(RectF(x, y, w + x, h + y), radius, radius, paint)
}

/** Draws [row]'s upper-cased title at x = 22, fitted to [maxLines] lines of
 *  [maxWidth] less the detail, and its detail after the last line. With
 *  [boxHeight] the title block is centred vertically in it. */
private fun drawRowTitle(
    painter: CardRenderer,
    row: ShareCardRow,
    top: Float,
    maxWidth: Float,
    fontSize: Float,
    maxLines: Int,
    boxHeight: Float?,
) {
    val detailFont = CardFont(fontSize - 1, 500, Family.Mono)
    // The unit's width plus a 4-unit gap is taken from the title width, so the detail text still
    // fits after the last wrapped line.
    val detailWidth = if (row.unit.length > 0) painter.measureText(row.unit, detailFont) + 4 else 0f
    val titleFont = CardFont(fontSize, 800, tracking = 0.6f)
    val titleWidth = maxWidth - detailWidth
    val fittedTitle = painter.fitWrapped(row.name.uppercase(), titleFont, titleWidth, maxLines, 0.7f)
    val lines = fittedTitle.lines
    val font = fittedTitle.font
    val blockHeight = CardRenderer.linesHeight(lines.size, font, 0f)
    val y = if (boxHeight != null) (boxHeight - blockHeight) / 2 + top else top
    painter.drawLines(lines, font, 22f, y, titleWidth, 0xFFCFCFCF.toInt())
    if (row.unit.length > 0) {
        val lastLine = lines.lastOrNull() ?: ""
        // lastLineTop is the top of the last wrapped line, where the detail is drawn beside that
        // line's measured end.
        val lastLineTop = y + blockHeight - lineHeight(font)
        // The smaller detail font is lowered by 80% of the line-height difference. For size 11
        // with a 10-size detail, that is (13.09 − 11.9) · 0.8 = 0.95.
        val detailOffset = (lineHeight(font) - lineHeight(detailFont)) * 0.8f
        painter.drawText(
            row.unit,
            detailFont,
            painter.measureText(lastLine, font) + 22f + 4,
            lastLineTop + detailOffset,
            0xFF8C8C8C.toInt()
        )
    }
}

fun lineHeight(font: CardFont): Float = font.size * 1.19f

/** Font size at which the longest non-More cell text (counted as at least 3
 *  characters) fits in [cellWidth], capped at [maxSize]. */
private fun cellFontSize(row: ShareCardRow, cellWidth: Float, maxSize: Float): Float {
    val longest = row.cells
        .filter { it.kind != Kind.More }
        .maxOfOrNull { it.text.codePointCount(0, it.text.length) }
    // The text length is counted in code points, with a floor of 3, so very short values do not
    // grow huge. A 60-wide cell with "12" gets 52 / (3 · 0.62) = 27.96 before the cap.
    return min(maxSize, (cellWidth - 8) / (max(max(1, longest ?: 1), 3) * 0.62f))
}

/** 3-tap box blur: a horizontal pass, then a vertical pass. */
internal fun blurBitmap(src: Bitmap) {
    // The bitmap is modified in place through setPixels, which Android allows only on a mutable
    // bitmap.
    val w = src.width
    val h = src.height
    val pixels = IntArray(w * h)
    src.getPixels(pixels, 0, w, 0, 0, w, h)
    val tmp = IntArray(pixels.size)

    // Colour channels are weighted by alpha.
    fun pass(horizontal: Boolean, source: IntArray, target: IntArray) {
        val outer = if (horizontal) h else w
        val inner = if (horizontal) w else h
        for (i in 0 until outer) {
            for (j in 0 until inner) {
                var a = 0
                var rr = 0
                var gg = 0
                var bb = 0
                var n = 0
                for (k in (j - 1)..(j + 1)) {
                    // Indices past either edge are clamped to the edge pixel, so every output
                    // averages exactly three samples.
                    val kk = k.coerceIn(0, inner - 1)
                    val c = if (horizontal) source[i * w + kk] else source[kk * w + i]
                    a += c ushr 24
                    rr += ((c shr 16) and 0xFF) * (c ushr 24)
                    gg += ((c shr 8) and 0xFF) * (c ushr 24)
                    bb += (c and 0xFF) * (c ushr 24)
                    n++
                }
                val ai = a / n
                // An opaque pure red beside two fully transparent pixels gives alpha 255 / 3 = 85
                // and red 255·255 / 255 = 255. The colour stays pure red at a third of the
                // opacity. If all three samples are transparent, the output is 0.
                val straight = if (a == 0) 0 else (ai shl 24) or ((rr / a).coerceAtMost(255) shl 16) or ((gg / a).coerceAtMost(255) shl 8) or (bb / a).coerceAtMost(255)
                if (horizontal) target[i * w + j] = straight else target[j * w + i] = straight
            }
        }
    }
    // The horizontal pass writes into tmp, and the vertical pass reads tmp and writes the result
    // back into pixels.
    pass(true, pixels, tmp)
    pass(false, tmp, pixels)
    src.setPixels(pixels, 0, w, 0, 0, w, h)
}

internal suspend fun shareSessionPicture(context: Context, picture: Bitmap, content: SessionShareContent) {
    val uri = withContext(Dispatchers.IO) {
        // The file name keeps only letters and digits, so "Leg Day #2" becomes
        // "LegDay2-RalnoDor.png". A name with none of these falls back to "Session".
        val safeName = content.name.filter { it.isLetterOrDigit() }.ifEmpty { "Session" }
        ShareVideoUtils.saveBitmapToCache(context, picture, "$safeName-RalnoDor.png")
    }
    // Only the cache write runs on the IO dispatcher. shareFile is called back on the caller's
    // dispatcher.
    ShareVideoUtils.shareFile(context, uri, "image/png", content.name, null)
}

private fun renderSessionCard(content: SessionShareContent, context: Context): Bitmap {
    val assets = ShareAssets.load(context.applicationContext, null)
    val resultRows = content.rows
    val width = 1080
    val design = 360f
    // Layout uses design units 360 wide, and 1080 / 360 gives a scale of 3. The dense layout is
    // 640 units tall (1920 px), and the normal one is 450 units tall (1350 px).
    val scale = width / design
    val dense = resultRows.size > 5
    val designH = if (dense) 640f else 450f
    val height = (designH * scale).roundToInt()

    val accent = 0xFFD4FF52.toInt()
    val muted = 0xFF8C8C8C.toInt()

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.save()
    // After this scale, every coordinate below is in design units. The matching restore comes just
    // before the bitmap is returned.
    canvas.scale(scale, scale)

    val renderer = CardRenderer(canvas, scale, null, null, assets, width, height)
    renderer.fillRect(0f, 0f, design, designH, 0xFF0A0A0A.toInt())

    val pad = 22f
    val inner = design - pad * 2f
    var y = 22f

    val dates = CardFont(10f, 600, Family.Mono, tracking = 1.5f)
    // The start time is formatted with the device's default locale and time zone, so the same
    // session can show different dates on different devices.
    val date = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.getDefault())
        .format(Instant.ofEpochMilli(content.startedAt).atZone(ZoneId.systemDefault()))
        .uppercase()
    val dur = formatDuration(content.durationSeconds * 1000).uppercase()
    renderer.drawText("$date · $dur", dates, pad, y, muted)
    y += lineHeight(dates) + 6f

    val nameSize = 26f
    val nameStyle = CardFont(nameSize, 900, italic = true)
    val fitted = renderer.fitText(content.name.uppercase(), nameStyle, inner, 0.45f)
    val lineH = lineHeight(fitted.font)
    // The fitted name is centred in a 32-unit band, and y then moves past it by 40.
    renderer.drawText(fitted.text, fitted.font, pad, y + (32f - lineH) / 2f, Color.WHITE)
    y += 40f

    val rule = Paint(Paint.ANTI_ALIAS_FLAG)
    rule.color = accent
    // The 1.5-unit accent rule gets a glow from a shadow at 80% opacity.
    rule.setShadowLayer(4f, 0f, 0f, withAlpha(0.8f, accent))
    canvas.drawRect(pad, y, pad + inner, y + 1.5f, rule)
    y += 17.5f

    if (dense) {
        // Compact rows with the label beside the chips; rows that do not fit are summarised as "+N more".
        val availH = designH - 170f
        // Chip height divides the 470 available units among the rows and is clamped to between 22
        // and 36. Eight rows give 470 / 8 − 5 = 53.75, which is clamped to 36.
        val chipHeight = (availH / resultRows.size - 5f).coerceAtLeast(22f).coerceAtMost(36f)
        val rowSpacing = chipHeight + 5f
        // Adding 5 allows for the last row having no gap after it. With 20 rows, chips are 22 high
        // and spaced 27 apart, so floor(475 / 27) = 17 slots fit. Sixteen rows are drawn, and the
        // last slot holds "+4 more".
        val maxVisible = floor((availH + 5f) / rowSpacing).toInt()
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
        val w = computeCardWidth(content, chipsW, gap, morePad = 26f)
        val labelSize = if (chipHeight < 28f) 8.5f else 9.5f
        val maxChars = 2

        for (row in resultRows.take(visibleCount)) {
            drawCardTitle(renderer, row, y, labelW, labelSize, maxChars, roundRectPx = chipHeight)
            // One size per row is used, at most 42% of the chip height and never over 13. A
            // 36-high chip gets 13.
            val fitted = fitFontSize(row, w, minOf(chipHeight * 0.42f, 13f))
            var x = chipX
            for (cell in row.cells) {
                // More cells are 26 wide, matching the morePad reserved in computeCardWidth.
                val cw = if (cell.kind == Kind.More) 26f else w
                drawResultCard(renderer, cell, x, y, cw, chipHeight, fitted, highlighted = false)
                x += cw + gap
            }
            y += rowSpacing
        }
        if (hiddenCount > 0) {
            val more = CardFont(10f, 800, Family.Mono)
            renderer.drawText(
                "+$hiddenCount more",
                more,
                pad,
                y + (chipHeight - lineHeight(more)) / 2f,
                muted)
        }
    } else {
        val availH = designH - 170f
        // count is at least 1, so the division does not fail when there are no rows.
        val count = maxOf(resultRows.size, 1)
        val rowGap = if (count >= 5) 10f else 14f
        val scoreStripH = 19f
        // Each row gets a 19-unit title strip above its cards. Three rows give (280 + 14) / 3 − 14
        // − 19 = 65, clamped to 52. Five rows give (280 + 10) / 5 − 10 − 19 = 29, raised to 30.
        val cardHeight = ((availH + rowGap) / count - rowGap - scoreStripH).coerceAtLeast(30f).coerceAtMost(52f)
        val gap = 6f
        val w = computeCardWidth(content, inner, gap, morePad = 40f)

        for (row in resultRows) {
            val fitted = fitFontSize(row, w, cardHeight * 0.4f)
            drawCardTitle(renderer, row, y, inner, 11f, maxChars = 1, roundRectPx = null)
            val y2 = y + scoreStripH
            var x = pad
            for (cell in row.cells) {
                val cw = if (cell.kind == Kind.More) 40f else w
                drawResultCard(renderer, cell, x, y2, cw, cardHeight, fitted, highlighted = true)
                x += cw + gap
            }
            y = y2 + (cardHeight + rowGap)
        }
    }

    val footerH = 30f
    // The footer sits 22 units above the bottom edge, and the square logo is as tall as the
    // 30-unit footer.
    val footerY = designH - 22f - footerH
    val logoPx = footerH
    renderer.drawIcon(pad, footerY, logoPx, accent)

    val brand = CardFont(13f, 800)
    renderer.drawText("RalnoDor", brand, pad + logoPx + 8f, footerY + (footerH - lineHeight(brand)) / 2f, accent)

    val hasUncounted = content.hasUnmeasured
    val statLabel = CardFont(11f, 700, Family.Mono)
    val statSub = CardFont(8.5f, 500, Family.Mono)
    // The stats block includes the second, smaller line only when some results were unmeasured, so
    // the centring below adjusts to one or two lines.
    val statsH = lineHeight(statLabel) + if (hasUncounted) lineHeight(statSub) + 2f else 0f
    val statsY = footerY + (footerH - statsH) / 2f

    // Only a count of exactly 1 uses the singular, so 0 gives "0 PRs".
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
    // Rendering runs on the Default dispatcher. If the producer is cancelled because content
    // changed, withContext throws on return, and the stale bitmap is never assigned.
    val card = withContext(Dispatchers.Default) { renderSessionCard(content, context) }
    value = card
}
