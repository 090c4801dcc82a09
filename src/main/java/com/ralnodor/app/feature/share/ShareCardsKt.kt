/*
 * Renders a family of fixed-width share cards for one workout onto a CardRenderer canvas: a
 * facts-label card, a muscle grid, a personal-record card, a sets list that flows around a figure,
 * a tile summary, a barbell top-lift card, and a tap-link pill. Each card works in a 360-unit-wide
 * space and first totals its block heights from FigureMetrics line heights. It then draws top-down
 * by advancing a cursor, or bottom-up for pinned blocks. Cards that return Int report how many
 * workout lines, or for the facts card whether ingredient lines, did not fit; they find this by
 * trying smaller layouts with helpers such as fitsColumns, placeFlowItem and wrapLines. The
 * trailing helpers build DrawItem lists and test whether grids or lists fit a height. The
 * renderer's canvas is the only shared state, and its save/restore calls must stay paired.
 */
@file:JvmName("ShareCardsKt")
@file:JvmMultifileClass
package com.ralnodor.app.feature.share

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import com.ralnodor.app.feature.calendar.CalendarCallback
import com.ralnodor.app.feature.prs.ui.sessions.SessionMeasure
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin
import mappers.LineNameMapper

/**
 * Paints the card top-down, moving `cursor` past each block. It then anchors the note and footer
 * to the card's bottom edge and fills the ingredient text into the space left between `cursor` and
 * the footer rule. Returns 1 when an unlimited wrap of the ingredients needs more lines than fit,
 * and 0 otherwise.
 */
internal fun drawWorkoutFacts(card: CardRenderer, content: WorkoutShareContent, height: Float): Int {
    val ink = -16777216
    card.fillRect(0f, 0f, 360f, height, -263434)
    val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = ink
    }
    card.drawCanvas.drawRect(15f, 15f, 345f, height - 15, borderPaint)

    // All content sits in a 308-wide column inset 26 from each side of the 360 card. The fitted
    // layout's font, which may differ from the requested one, is the one used for drawing and for
    // every later line-height measurement.
    val titleLayout = card.fitText("Workout Facts", CardFont(38f, 900), 308f, 0.6f)
    val titleFont = titleLayout.font
    card.drawText(titleLayout.text, titleFont, 26f, 26f, ink)
    // The cursor starts just below the title line, where the first thin rule is drawn.
    var cursor = FigureMetrics.lineHeight(titleFont) + 26f
    card.fillRect(26f, cursor, 308f, 0.75f, ink)

    cursor += 3.75f
    val subtitleFont = CardFont(13f, 400)
    card.drawText(card.truncateText("1 session · ${content.title}", subtitleFont, 308f), subtitleFont, 26f, cursor, ink)
    cursor += FigureMetrics.lineHeight(subtitleFont)

    val servedFont = CardFont(13f, 900)
    card.drawText("Served", servedFont, 26f, cursor, ink)
    // The served date uses the device locale, so day and month names follow the user's language.
    val served = DateTimeFormatter.ofPattern("EEE, MMM d, yyyy", Locale.getDefault()).format(content.date)
    card.drawText(served, servedFont, 334f, cursor, ink, align = CardPainter.Align.Right)
    cursor += FigureMetrics.lineHeight(servedFont) + 3f

    card.fillRect(26f, cursor, 308f, 9f, ink)
    cursor += 12f
    val labelFont = CardFont(9f, 900)
    card.drawText("Amount per session", labelFont, 26f, cursor, ink)
    cursor += FigureMetrics.lineHeight(labelFont)

    val volume = content.volumeText
    val amountLabelFont = CardFont(28f, 900)
    // When there is no volume text, the big amount row shows the set count instead. The Sets row
    // further down is then skipped, so the same number is not printed twice.
    val amountLabel = if (volume == null) "Sets" else "Volume"
    val amountValue = volume ?: content.totalSets.toString()
    val valueFont = CardFont(34f, 900)
    // The value gets the column width minus the label's width and an 8-unit gap. Because the value
    // is right-aligned at 334 and the label is left-aligned at 26, the two cannot overlap.
    val fittedValue = card.fitText(
        amountValue,
        valueFont,
        308f - card.measureText(amountLabel, amountLabelFont) - 8,
        0.6f
    )
    val fittedFont = fittedValue.font
    // fontAdvance lines up the bottoms of label and value from their scaled sizes. If those come
    // out as 34 and 28, fontAdvance is 6 and amountTop is 0, so the label is drawn 6 below the
    // value's top. If the value shrank below the label, fontAdvance is negative and the whole
    // block shifts down by that amount.
    val fontAdvance = FigureMetrics.scaledFontSize(fittedFont) - FigureMetrics.scaledFontSize(amountLabelFont)
    val amountTop = min(0f, fontAdvance)
    // The row is as tall as whichever of the two stacks reaches lower, measured from the higher
    // top.
    val amountHeight = max(
        FigureMetrics.lineHeight(fittedFont),
        FigureMetrics.lineHeight(amountLabelFont) + fontAdvance
    ) - amountTop
    val amountY = cursor - amountTop
    card.drawText(amountLabel, amountLabelFont, 26f, amountY + fontAdvance, ink)
    card.drawText(fittedValue.text, fittedFont, 334f, amountY, ink, align = CardPainter.Align.Right)
    cursor += amountHeight

    card.fillRect(26f, cursor, 308f, 5f, ink)
    cursor += 7f
    card.drawText("% Daily Effort*", labelFont, 334f, cursor, ink, align = CardPainter.Align.Right)
    cursor += FigureMetrics.lineHeight(labelFont) + 2f
    card.fillRect(26f, cursor, 308f, 0.75f, ink)
    cursor += 0.75f

    // The Sets row appears only when volume took the amount slot, and Reps only when the count is
    // positive. Exercises is added unconditionally, so the list has one to three rows.
    val rows = ArrayList<Pair<String, String>>()
    if (volume != null) rows.add("Sets" to content.totalSets.toString())
    if (content.totalReps > 0) rows.add("Reps" to content.totalReps.toString())
    rows.add("Exercises" to content.lines.size.toString())
    val rowLabelFont = CardFont(14f, 900)
    val rowValueFont = CardFont(14f, 400)
    for ((label, value) in rows) {
        // Each row is 3 units of padding, one text line and 3 more units, followed by a 0.75 rule;
        // the cursor ends just past that rule.
        val rowY = cursor + 3
        card.drawText(label, rowLabelFont, 26f, rowY, ink)
        // The value starts 8 units after the bold label's measured width, and the percentage is
        // right-aligned at the column edge.
        card.drawText(value, rowValueFont, card.measureText(label, rowLabelFont) + 26f + 8, rowY, ink)
        card.drawText("100%", rowLabelFont, 334f, rowY, ink, align = CardPainter.Align.Right)
        val ruleY = FigureMetrics.lineHeight(rowLabelFont) + 3 + rowY
        card.fillRect(26f, ruleY, 308f, 0.75f, ink)
        cursor = ruleY + 0.75f
    }

    // Steps back by one rule thickness so the thick bar covers the last row's thin rule instead of
    // sitting below it.
    cursor -= 0.75f
    card.fillRect(26f, cursor, 308f, 9f, ink)
    cursor += 14f
    val noteFont = CardFont(8f, 400)
    // The note wraps in the column width minus the footer's width and a 10-unit gap, so it can
    // share the bottom band with the footer drawn at the right edge.
    val noteLines = card.wrapText(
        "*Based on showing up. Contains no excuses.",
        noteFont,
        308f - 10 - card.footerWidth()
    )
    // The band is at least 30 tall, the same height used when vertically centring drawFooter
    // below. A one-line note is therefore centred against the footer rather than setting the band
    // height.
    val noteHeight = max(CardRenderer.linesHeight(noteLines.size, noteFont, 0f), 30f)
    // The band is anchored 26 units above the card's bottom, and its top rule sits 6 units higher.
    val footerY = height - 26 - noteHeight
    val footerRuleY = footerY - 6 - 0.75f
    card.fillRect(26f, footerRuleY, 308f, 0.75f, ink)
    card.drawLines(
        noteLines,
        noteFont,
        26f,
        (noteHeight - CardRenderer.linesHeight(noteLines.size, noteFont, 0f)) / 2 + footerY,
        308f,
        ink
    )
    card.drawFooter(334f, (noteHeight - 30) / 2 + footerY, ink, FigureMetrics.withAlpha(0.6f, ink), ink)

    // The ingredient list joins every workout line through LineNameMapper with commas, then is
    // upper-cased and ends with a full stop.
    val ingredients = content.lines.joinToString(", ", transform = LineNameMapper(content, 13))
    val ingredientLabelFont = CardFont(9.5f, 900)
    val ingredientFont = CardFont(9.5f, 400)
    // Each ingredient line takes its line height plus a 1-unit gap, and the +1 in the numerator
    // allows for the last line having no gap. For example, a 60-unit gap with 12-unit lines gives
    // floor(61 / 13) = 4 lines. At least one line is kept even when no space remains.
    val availableLines = max(
        1,
        floor((footerRuleY - cursor + 1) / (FigureMetrics.lineHeight(ingredientFont) + 1)).toInt()
    )
    val runs = listOf(
        ShareTextRun("INGREDIENTS: ", ingredientLabelFont),
        ShareTextRun("${ingredients.uppercase(Locale.ROOT)}.", ingredientFont)
    )
    // The runs are wrapped twice: once capped to the available lines, with an ellipsis on the last
    // line, for drawing; and once without a cap, only to count the lines needed.
    val segmentLines = wrapLines(card, runs, availableLines)
    val overflowed = if (wrapLines(card, runs, Int.MAX_VALUE).size > availableLines) 1 else 0
    card.runScaled(9.5f) { ShareGridPainter(segmentLines, card, cursor, ingredientFont).invoke() }
    return overflowed
}

/**
 * Draws up to six body-part tiles in a grid of one, two or three columns, vertically centred
 * between the title and the byline. The byline is pinned to the bottom margin.
 */
internal fun drawMuscleGrid(card: CardRenderer, content: WorkoutShareContent) {
    card.fillRect(0f, 0f, 360f, 450f, -16119286)
    drawCardHeader(card, content, 22f, 22f, 338f, -2818222)
    val title = card.fitText(content.title, CardFont(26f, 800), 316f, 0.6f)
    val titleFont = title.font
    card.drawText(title.text, titleFont, 22f, 64f, -1)

    val byline = card.fitText(content.byLine.uppercase(Locale.ROOT), CardFont(11f, 800, tracking = 1.5f), 316f, 0.7f)
    val bylineFont = byline.font
    // The byline's top is placed so that its line ends at 428, 22 units above the card's 450
    // bottom.
    val bylineTop = 428f - FigureMetrics.lineHeight(bylineFont)
    card.drawText(byline.text, bylineFont, 22f, bylineTop, -1)

    // Body parts beyond the sixth are not drawn.
    val parts = content.bodyParts.take(6)
    // One part gets a single column, two to four parts get two columns, and five or six get three.
    // For example, five parts give three columns, ceil(5 / 3) = 2 rows and an 84-unit figure
    // height.
    val columns = when {
        parts.size == 1 -> 1
        parts.size <= 4 -> 2
        else -> 3
    }
    val rows = ceil(parts.size.toDouble() / columns).toInt()
    val figureHeight = if (parts.size <= 2) 170f else if (parts.size <= 4) 96f else 84f
    val labelFont = CardFont(11f, 700)
    val labelValueFont = CardFont(11f, 800)
    // Columns share the 316-unit content width with 8-unit gaps between them; three columns give
    // (316 - 16) / 3 = 100 each.
    val columnWidth = (316f - (columns - 1) * 8) / columns
    // A cell holds 8 units of top padding, the figure, a 4-unit gap, one label line and 8 units of
    // bottom padding.
    val cellHeight = FigureMetrics.lineHeight(labelFont) + (8 + figureHeight + 4) + 8
    val top = FigureMetrics.lineHeight(titleFont) + 64f
    // Center the grid (with 12px padding above and below) between title and byline.
    val gridTop = (bylineTop - top - (rows * cellHeight + 12 + (rows - 1) * 8 + 12)) / 2 + top + 12

    parts.forEachIndexed { index, muscle ->
        val column = index % columns
        // Parts fill the grid row by row, left to right.
        val row = index / columns
        val cardX = (columnWidth + 8) * column + 22f
        val cardY = (cellHeight + 8) * row + gridTop
        card.fillRoundRect(cardX, cardY, columnWidth, cellHeight, 12f, -15066598)
        val clip = card.assets.muscles[muscle.part]
        if (clip != null) {
            val clipWidth = clip.width
            val clipHeight = clip.height
            // The clip is scaled uniformly to fit both the column width minus 16 units of padding
            // and the figure height, keeping its aspect ratio.
            val scale = min((columnWidth - 16) / clipWidth, figureHeight / clipHeight)
            val canvas = card.drawCanvas
            // The translate and scale are wrapped in save/restore so that the text drawn
            // afterwards uses unscaled card coordinates.
            canvas.save()
            // This centres the scaled clip horizontally in the cell and vertically in the figure
            // area, which starts 8 units below the cell top.
            canvas.translate(
                columnWidth / 2 + cardX - clipWidth * scale / 2,
                figureHeight / 2 + (cardY + 8) - clipHeight * scale / 2
            )
            canvas.scale(scale, scale)
            // The clip's body path is painted as a faint outline first, and its lit path is
            // painted over it in the accent colour.
            val outlinePaint = CardRenderer.makePaint(FigureMetrics.withAlpha(0.22f, -1))
            canvas.drawPath(clip.body, outlinePaint)
            val detailPaint = CardRenderer.makePaint(-2818222)
            canvas.drawPath(clip.lit, detailPaint)
            canvas.restore()
        }
        // The share becomes a rounded whole percentage, so 0.375 is shown as "38%".
        val percent = "${(muscle.share * 100.0).roundToInt()}%"
        val percentWidth = card.measureText(percent, labelValueFont)
        // The part name gets the cell width minus 16 units of padding, the 4-unit gap and the
        // percentage's width. The name and the percentage are then centred together as a single
        // unit.
        val partLabel = card.fitText(muscle.part.displayName, labelFont, columnWidth - 16 - 4 - percentWidth, 0.7f)
        val partFont = partLabel.font
        val totalWidth = card.measureText(partLabel.text, partFont) + 4 + percentWidth
        val labelTop = cardY + 8 + figureHeight + 4
        val partX = (columnWidth - totalWidth) / 2 + cardX
        // If the name's font shrank, its shorter line is centred vertically within the original
        // label line, while the percentage stays at labelTop.
        val partY = (FigureMetrics.lineHeight(labelFont) - FigureMetrics.lineHeight(partFont)) / 2 + labelTop
        card.drawText(partLabel.text, partFont, partX, partY, -1)
        card.drawText(percent, labelValueFont, partX + totalWidth - percentWidth, labelTop, -2818222)
    }
}

/**
 * Headlines the first PR with its name, value and label badge, and lists up to three further PRs
 * in a panel. Every block height is totalled first so that the icon-to-panel stack can be centred
 * between the header and the footer.
 */
internal fun drawPrCard(card: CardRenderer, content: WorkoutShareContent) {
    card.fillRect(0f, 0f, 360f, 450f, -16119286)
    val glowPaint = Paint()
    // A radial glow centred at (90, 171) with radius 260 fades to fully transparent; CLAMP keeps
    // everything beyond the radius transparent.
    glowPaint.shader = RadialGradient(
        90f,
        171f,
        260f,
        FigureMetrics.withAlpha(0.28f, -867277),
        FigureMetrics.withAlpha(0f, -867277),
        Shader.TileMode.CLAMP
    )
    card.drawCanvas.drawRect(0f, 0f, 360f, 450f, glowPaint)
    drawCardHeader(card, content, 22f, 22f, 338f, -867277)

    val prs = content.prs
    val lead = prs.firstOrNull()
    // Only the second through fourth PRs appear in the panel; any later ones are not shown.
    val extras = prs.drop(1).take(3)
    val heroText = card.fitText(
        if (prs.size > 1) "NEW PRS" else "NEW PR",
        CardFont(62f, 900, expanded = true),
        316f,
        0.5f
    )
    val detailLayout = if (lead != null) {
        card.fitText(lead.name.uppercase(Locale.ROOT), CardFont(15f, 800, tracking = 1f), 316f, 0.7f)
    } else {
        null
    }
    val badgeFont = CardFont(13f, 900)
    // The badge is the label's width plus 14 units, matching the 7-unit text inset used when it is
    // drawn.
    val badgeWidth = if (lead != null) card.measureText(lead.label, badgeFont) + 14 else 0f
    val resultLayout = if (lead != null) {
        card.fitText(
            lead.value.uppercase(Locale.ROOT),
            CardFont(40f, 900, expanded = true),
            316f - 8 - badgeWidth,
            0.5f
        )
    } else {
        null
    }
    // As on the facts card, advance lowers the smaller badge toward the bottom of the larger value
    // text, here by 3 units less. A negative advance means the value shrank enough that the
    // badge's top sits above the value's top.
    val advance = if (resultLayout != null) {
        FigureMetrics.scaledFontSize(resultLayout.font) - FigureMetrics.scaledFontSize(badgeFont) - 3
    } else {
        0f
    }
    // The result block is as tall as the value line or the badge (its line, plus advance, plus the
    // 6-unit badge padding), whichever is taller. It grows by the upward overshoot when advance is
    // negative.
    val resultHeight = if (resultLayout != null) {
        max(FigureMetrics.lineHeight(resultLayout.font), FigureMetrics.lineHeight(badgeFont) + advance + 6) -
            min(0f, advance)
    } else {
        0f
    }
    val previousFont = CardFont(12f, 600)
    val extrasRowFont = CardFont(12f, 600)
    // This height includes the 14-unit gap above the panel, which is subtracted when the panel is
    // drawn. That leaves 10 units of padding above the rows, rows stepping by line height plus 5,
    // and 10 units below.
    val extrasHeight = if (extras.isNotEmpty()) {
        10 + (CardRenderer.linesHeight(extras.size, extrasRowFont, 5f) + 24)
    } else {
        0f
    }
    val footerText = card.fitText(
        "${content.title.uppercase(Locale.ROOT)} · ${content.byLine.uppercase(Locale.ROOT)}",
        CardFont(10f, 800, tracking = 1.2f),
        316f,
        0.6f
    )
    val heroGap = 6f
    val heroFont = heroText.font
    // The sum must match the drawing steps below (icon slot, hero gap, headline, detail, result,
    // previous line and extras) so that the centring is correct.
    val contentHeight = FigureMetrics.lineHeight(heroFont) + (30 + 52f + heroGap) +
        (if (lead != null && detailLayout != null) {
            FigureMetrics.lineHeight(detailLayout.font) + 14 + resultHeight +
                (if (lead.previous != null) FigureMetrics.lineHeight(previousFont) else 0f)
        } else {
            0f
        }) +
        extrasHeight
    val footerFont = footerText.font
    // 406 is the span from the 22-unit top margin to the footer's bottom at 428. Half the leftover
    // space, but at least 8, goes above the icon; for example, 100 units of slack put iconTop at
    // 50 + 52 = 102.
    val extraSpace = 406f - (FigureMetrics.lineHeight(footerFont) + contentHeight)
    val iconTop = max(8f, extraSpace / 2) + 52f

    // Crown-and-medal icon above the headline.
    val canvas = card.drawCanvas
    // The icon is drawn in a 44-unit design space; this ratio is currently 1, so the scale step
    // has no effect.
    val iconScale = 44f / 44
    canvas.save()
    canvas.translate(22f, (52f - 50 * iconScale) / 2 + iconTop)
    canvas.scale(iconScale, iconScale)
    val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = -867277 }
    canvas.save()
    // The even-odd clip removes a circle of radius 17.7 around the medal centre from the crown's
    // area. This leaves a 2.4-unit ring of background between the crown and the 15.3-radius medal
    // disc.
    canvas.clipPath(
        Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(-5f, -5f, 49f, 55f, Path.Direction.CW)
            addCircle(22f, 34.4f, 17.7f, Path.Direction.CW)
        }
    )
    val crown = Path().apply {
        moveTo(5.4f, 0f)
        lineTo(14.6f, 0f)
        lineTo(22f, 12.6f)
        lineTo(29.4f, 0f)
        lineTo(38.6f, 0f)
        lineTo(43.6f, 9.4f)
        lineTo(31.6f, 27f)
        lineTo(12.4f, 27f)
        lineTo(0.4f, 9.4f)
        close()
    }
    canvas.drawPath(crown, iconPaint)
    canvas.restore()
    // The even-odd fill type lets the star added below cut a hole out of the disc.
    val medal = Path().apply {
        fillType = Path.FillType.EVEN_ODD
        addCircle(22f, 34.4f, 15.3f, Path.Direction.CW)
    }
    // This walks ten star vertices 36° apart, starting straight up (-π/2, because canvas y grows
    // downward), alternating between outer radius 7.6 and inner radius 3.3. Index 10 lands back on
    // the first point, closing the outline. The star's centre is 0.4 below the disc's centre.
    for (index in 0 until 11) {
        val radius = if (index % 2 == 0) 7.6f else 3.3f
        val angle = index * Math.PI / 5 + -Math.PI / 2
        val pointX = cos(angle).toFloat() * radius + 22f
        val pointY = radius * sin(angle).toFloat() + 34.800003f
        if (index == 0) medal.moveTo(pointX, pointY) else medal.lineTo(pointX, pointY)
    }
    medal.close()
    canvas.drawPath(medal, iconPaint)
    canvas.restore()

    val heroY = 52f + heroGap + iconTop
    // The three-stop vertical gradient spans exactly the headline's line height, starting at its
    // top.
    val heroGradient = LinearGradient(
        0f,
        heroY,
        0f,
        FigureMetrics.lineHeight(heroFont) + heroY,
        intArrayOf(-7558, -867277, -3567854),
        floatArrayOf(0f, 0.5f, 1f),
        Shader.TileMode.CLAMP
    )
    card.drawText(heroText.text, heroFont, 22f, heroY, -1, gradient = heroGradient)
    var cursor = FigureMetrics.lineHeight(heroFont) + heroY
    // The three layouts are non-null exactly when lead is non-null; checking all three also lets
    // the compiler smart-cast them.
    if (lead != null && detailLayout != null && resultLayout != null) {
        val detailY = cursor + 14
        val detailFont = detailLayout.font
        card.drawText(detailLayout.text, detailFont, 22f, detailY, -1)
        val detailBottom = detailY + FigureMetrics.lineHeight(detailFont)
        // The result is pushed down by the same upward overshoot that was added into resultHeight,
        // so the layout and the measured height agree.
        val resultY = detailBottom - min(0f, advance)
        val resultFont = resultLayout.font
        card.drawText(resultLayout.text, resultFont, 22f, resultY, -1)
        val badgeLeft = card.measureText(resultLayout.text, resultFont) + 22f + 8
        val badgeTop = resultY + advance
        // The badge is one badge-font line plus 6 units tall, and its corner radius of 100 far
        // exceeds half that height, which gives it fully rounded ends.
        card.fillRoundRect(badgeLeft, badgeTop, badgeWidth, FigureMetrics.lineHeight(badgeFont) + heroGap, 100f, -867277)
        card.drawText(lead.label, badgeFont, badgeLeft + 7, badgeTop + 3, -16119286)
        cursor = detailBottom + resultHeight
        val previous = lead.previous
        if (previous != null) {
            card.drawText(previous, previousFont, 22f, cursor, -6645094)
            cursor = FigureMetrics.lineHeight(previousFont) + cursor
        }
    }
    if (extras.isNotEmpty()) {
        val panelTop = cursor + 14
        card.fillRoundRect(22f, panelTop, 316f, extrasHeight - 14, 10f, -15066598)
        val extrasValueFont = CardFont(12f, 800)
        extras.forEachIndexed { index, pr ->
            val rowY = (FigureMetrics.lineHeight(extrasRowFont) + 5) * index + (panelTop + 10)
            val valueText = "${pr.label} · ${pr.value}"
            // Each PR name is truncated to the panel width minus 10 units of inset on each side,
            // the right-aligned value text, and a 10-unit gap.
            val nameWidth = 316f - 20 - card.measureText(valueText, extrasValueFont) - 10
            card.drawText(card.truncateText(pr.name, extrasRowFont, nameWidth), extrasRowFont, 22f + 10, rowY, -1)
            card.drawText(valueText, extrasValueFont, 338f - 10, rowY, -867277, align = CardPainter.Align.Right)
        }
    }
    // The footer line is anchored so that it ends at 428, matching the 406 budget used above.
    card.drawText(footerText.text, footerFont, 22f, 428f - FigureMetrics.lineHeight(footerFont), -6645094)
}

/**
 * Stacks pinned blocks upward from the bottom margin and top blocks downward from the top margin.
 * Workout rows fill the space in between, and any item overlapping the figure's vertical span is
 * narrowed to the space left of it. Returns the number of workout lines that were not drawn.
 */
internal fun drawSetsFlow(card: CardRenderer, content: WorkoutShareContent, height: Float): Int {
    // Cards taller than 450 allow up to 40 rows and retry with two smaller row styles before
    // dropping rows.
    val tall = height > 450f
    card.fillRect(0f, 0f, 360f, height, -2818222)
    // The photo is a 200-unit square at x 196 whose top is 196 units above the card's bottom edge.
    val photoY = height - 196
    val photoClip = content.lines.firstOrNull()?.clipName
    card.drawBadge(
        photoClip,
        196f,
        photoY,
        200f,
        200f,
        FigureColors(-16119286, -16119286, FigureMetrics.withAlpha(0.3f, -16119286)),
        false
    )
    // Figure bounds are in a 100-unit space scaled ×2 to card units, so a yMin of 10 puts the
    // figure's top at photoY + 20. Without bounds, a fixed 8-unit inset from the square is used.
    val frame = card.assets.figureFor(photoClip)?.bounds
    val photoScale = 200f / 100
    val photoLeft: Float
    val photoTop: Float
    val photoBottom: Float
    if (frame != null) {
        photoLeft = frame.xMin * photoScale + 196f
        photoTop = frame.yMin * photoScale + photoY
        photoBottom = frame.yMax * photoScale + photoY
    } else {
        val inset = 8
        photoLeft = inset + 196f
        photoTop = photoY + inset
        photoBottom = photoY + 200f - inset
    }

    val items = ArrayList<FlowItem>()
    val sectionStyle = CardFont(11f, 800, tracking = 2f)
    items.add(
        FlowItem(0f, FlowKind.Top, 0, SessionMeasure(3), DrawDateOrMusclesAction(card, content, sectionStyle))
    )
    val title = content.title.uppercase(Locale.ROOT)
    val gapStyle = CardFont(11f, 600, italic = true)
    val notesText = content.notes
    // Non-empty notes are wrapped in typographic double quotes; empty notes stay empty.
    val notes = if (notesText.isNotEmpty()) "\u201c$notesText\u201d" else ""
    items.add(
        FlowItem(
            8f,
            FlowKind.Top,
            0,
            LabelHeightFunction(gapStyle, card, notes, title),
            DrawTextBlockAction(gapStyle, card, notes, title)
        )
    )
    val maxRows = if (tall) 40 else 20
    val lines = content.lines
    val rows = lines.take(maxRows)
    val moreStyle = CardFont(12f, 700)
    // One "more" marker is prepared for each possible hidden count, from 1 to max(size, 2) - 1.
    // Its span holds that count, so the fitting loop below can pick the right one by value.
    val markers = (1 until max(lines.size, 2)).map { remainingCount ->
        FlowItem(
            6f,
            FlowKind.More,
            remainingCount,
            MeasureTextFunction(moreStyle, 0),
            DrawMoreLabelAction(card, remainingCount, moreStyle)
        )
    }
    val headline = content.setsRepsText?.uppercase(Locale.ROOT)
    val subhead = content.volumeText?.uppercase(Locale.ROOT)
    // The pinned block exists only if sets/reps text or volume text is present. The volume text is
    // passed as layoutTitleAndSubtitle's title argument and the sets/reps text as its subtitle.
    if (headline != null || subhead != null) {
        items.add(
            FlowItem(
                12f,
                FlowKind.Pinned,
                0,
                { w: Float -> layoutTitleAndSubtitle(subhead, headline, card, w).gap },
                DrawDateOrMusclesAction(subhead, headline, card)
            )
        )
    }

    // The text column is 312 wide, with a 24-unit margin on each side.
    val columnWidth = 360f - 2 * 24f
    val rendered = ArrayList<Placed>()
    var bottom = height - 24f
    // Pinned items are placed from the bottom margin upward. Each is measured at full width to
    // pick a trial top, then placeFlowItem decides its final width and height. Its weight is the
    // gap left above it.
    for (item in items.reversed().filter { it.kind == FlowKind.Pinned }) {
        val placed = placeFlowItem(columnWidth, photoBottom, photoTop, photoLeft, item, bottom - (item.height(columnWidth) as Float))
        val finalTop = bottom - placed.second
        rendered.add(Placed(item, finalTop, placed.first))
        bottom = finalTop - item.weight
    }

    // Rows must end at least 4 units above the lowest pinned item, or above the bottom margin when
    // there is none.
    val budget = bottom - 4
    var flowCursor = 24f
    // Top items start at the 24-unit margin; each adds its weight as a gap and then its placed
    // height.
    for (item in items.filter { it.kind == FlowKind.Top }) {
        flowCursor += item.weight
        val placed = placeFlowItem(columnWidth, photoBottom, photoTop, photoLeft, item, flowCursor)
        rendered.add(Placed(item, flowCursor, placed.first))
        flowCursor += placed.second
    }
    // Lines not yet placed, which starts at the full line count because rows is a prefix of lines.
    var unplaced = max(lines.size, rows.size)
    val strategies = if (tall) listOf(0, 1, 2) else listOf(0)
    // Drop rows one by one (only on the last strategy) until the list fits above the pinned items.
    strategies@ for (strategy in strategies) {
        // Strategy 0 uses 13/12-unit fonts with 5-unit gaps; strategies 1 and 2 use 12- and
        // 11-unit fonts with 5- and 3.5-unit gaps and a different painter. The first row's gap is
        // larger in each case.
        val lineStyle = if (strategy == 0) {
            val nameFont = CardFont(13f, 700)
            val setsFont = CardFont(12f, 500)
            rows.mapIndexed { index, line ->
                FlowItem(
                    if (index == 0) 12f else 5f,
                    FlowKind.Row,
                    0,
                    CalendarCallback(22, nameFont, setsFont),
                    ShareLayoutBuilder(card, line, nameFont, content, setsFont)
                )
            }
        } else {
            val fontSize = if (strategy == 1) 12f else 11f
            val nameFont = CardFont(fontSize, 700)
            val setsFont = CardFont(fontSize, 500)
            rows.mapIndexed { index, line ->
                FlowItem(
                    if (index == 0) 10f else if (strategy == 1) 5f else 3.5f,
                    FlowKind.Row,
                    0,
                    MeasureTextFunction(nameFont, 1),
                    ShareColumnPainter(card, fontSize, content, line, setsFont, nameFont)
                )
            }
        }
        // Strategies before the last must fit every row (minFit equals the size), so each gets one
        // attempt. The last strategy counts down one row at a time to zero. A non-tall card with
        // 20 rows tries 20, 19, 18 and so on with strategy 0 alone.
        val minFit = if (strategy == strategies.last()) 0 else lineStyle.size
        var maxFit = lineStyle.size
        while (maxFit >= minFit) {
            val candidates = lineStyle.take(maxFit).toMutableList()
            // When rows are dropped, the marker whose span equals the number of hidden lines is
            // appended; for example, 30 lines with 18 fitting adds the "12 more" marker. At maxFit
            // 0 no marker has a span equal to the full line count, so none is added.
            val marker = if (maxFit < unplaced) markers.firstOrNull { it.span == unplaced - maxFit } else null
            if (marker != null) candidates.add(marker)
            val attempt = ArrayList<Placed>()
            // Each attempt is laid out into its own list from the shared flowCursor, so a failed
            // attempt leaves rendered untouched.
            var attemptCursor = flowCursor
            for (item in candidates) {
                val itemTop = attemptCursor + item.weight
                val placed = placeFlowItem(columnWidth, photoBottom, photoTop, photoLeft, item, itemTop)
                attempt.add(Placed(item, itemTop, placed.first))
                attemptCursor = itemTop + placed.second
            }
            // The first attempt that ends within the budget is kept and ends every strategy. If
            // even zero rows overflow, no rows or marker are added and unplaced stays at the full
            // count.
            if (attemptCursor <= budget) {
                rendered.addAll(attempt)
                unplaced -= maxFit
                break@strategies
            }
            maxFit--
        }
    }

    // Drawing happens only after all layout is settled, with pinned, top and row items painted in
    // the order they were added.
    for (placed in rendered) {
        placed.view.draw(24f, placed.top, placed.width)
    }
    // For example, 30 lines with 18 rows drawn returns 12.
    return unplaced
}

/**
 * Chooses a tile size and line count with fitsColumns, then draws the date, title, optional
 * subtitle, up to two stat boxes, a two-column grid of numbered line tiles, a "+N more" note, the
 * notes text and the footer. Returns the number of lines left out.
 */
internal fun drawSummaryCard(card: CardRenderer, content: WorkoutShareContent, height: Float): Int {
    card.fillRect(0f, 0f, 360f, height, -16119286)
    val dateFont = CardFont(10f, 800, tracking = 2f)
    val titleLayout = card.fitText(content.title, CardFont(26f, 800), 320f, 0.6f)
    val subtitleFont = CardFont(11f, 600)
    val subtitleText = content.byline
    val subtitle = if (subtitleText != null) card.wrapText(subtitleText, subtitleFont, 320f) else emptyList()
    val titleFont = titleLayout.font
    // The header height is the date line plus 2, the title line, and the subtitle lines plus 2
    // when present. This must match the drawing offsets used below (titleY, top) for the fit
    // checks to be accurate.
    val headerHeight = FigureMetrics.lineHeight(titleFont) + (FigureMetrics.lineHeight(dateFont) + 2) +
        (if (subtitle.isNotEmpty()) CardRenderer.linesHeight(subtitle.size, subtitleFont, 0f) + 2 else 0f)

    val total = content.setsRepsText
    val volume = content.volumeText
    // Stat boxes appear only for values that exist, giving zero, one or two boxes.
    val statItems = listOfNotNull(
        if (total != null) total to "total" else null,
        if (volume != null) volume to "volume" else null
    )
    val statsTitleFont = CardFont(15f, 800)
    val statsLabelFont = CardFont(8f, 700)
    val statsHeight = if (statItems.isNotEmpty()) {
        FigureMetrics.lineHeight(statsLabelFont) + (FigureMetrics.lineHeight(statsTitleFont) + 6) + 6
    } else {
        0f
    }

    val pageFont = CardFont(11f, 500)
    // Notes wrap to at most two lines, leaving a 12-unit gap and the footer's width at the right.
    val pageWidth = 320f - 12 - card.footerWidth()
    val pageLines = if (content.notes.isNotEmpty()) {
        card.wrapText(content.notes, pageFont, pageWidth, maxLines = 2)
    } else {
        emptyList()
    }
    // The notes band is at least 30 tall, matching the footer drawn 30 units above footerY.
    val pageHeight = max(CardRenderer.linesHeight(pageLines.size, pageFont, 0f), 30f)

    // The first entry is the larger tile, and it is the default for both paths below.
    val tileSizes = listOf(TileSize(50f, 34f, 2), TileSize(40f, 28f, 1))
    val moreFont = CardFont(11f, 800)
    var tile = tileSizes[0]
    var rowBudget: Int
    // Tall cards try to show every line, first with the larger tile and then the smaller one. If
    // neither fits, the smaller tile is kept and the line count shrinks.
    if (height > 450f) {
        rowBudget = content.lines.size
        val firstFit = tileSizes.firstOrNull {
            fitsColumns(content, moreFont, headerHeight, statsHeight, pageHeight, height, it, rowBudget)
        }
        tile = firstFit ?: tileSizes.last()
        if (firstFit == null) {
            while (rowBudget > 2) {
                if (fitsColumns(content, moreFont, headerHeight, statsHeight, pageHeight, height, tile, rowBudget)) {
                    break
                }
                // An odd count drops by 1 and an even count by 2, so the count moves to even
                // numbers that fill both columns (9 → 8 → 6 → 4). The loop stops at 2 without
                // checking that 2 fits.
                rowBudget -= 2 - rowBudget % 2
            }
        }
    } else {
        // Regular cards keep the larger tile and try 10, 8, 6, then 4 lines; if none fits, 4 is
        // used anyway.
        rowBudget = 4
        for (candidate in listOf(10, 8, 6, 4)) {
            rowBudget = candidate
            if (fitsColumns(content, moreFont, headerHeight, statsHeight, pageHeight, height, tile, rowBudget)) {
                break
            }
        }
    }

    val (visibleRows, hiddenCount) = content.takeLines(rowBudget)
    card.drawText(
        formatDate(content.date).uppercase(Locale.ROOT),
        dateFont,
        20f,
        20f,
        -2818222
    )
    // The title starts one date line plus 2 units below the 20-unit top margin, mirroring
    // headerHeight.
    val titleY = FigureMetrics.lineHeight(dateFont) + 2 + 20f
    card.drawText(titleLayout.text, titleFont, 20f, titleY, -1)
    var top = FigureMetrics.lineHeight(titleFont) + titleY
    if (subtitle.isNotEmpty()) {
        card.drawLines(subtitle, subtitleFont, 20f, top + 2, 320f, -6645094)
        top += CardRenderer.linesHeight(subtitle.size, subtitleFont, 0f) + 2
    }
    val statsTop = top + 10
    // A single stat spans the full 320 units; two stats split it into (320 - 6) / 2 = 157 units
    // each.
    val cardWidth = if (statItems.size == 2) (320f - 6) / 2 else 320f
    statItems.forEachIndexed { index, (statValue, statLabel) ->
        val left = (cardWidth + 6) * index + 20
        card.fillRoundRect(left, statsTop, cardWidth, statsHeight, 9f, -15066598)
        val stat = card.fitText(statValue, statsTitleFont, cardWidth - 20, 0.7f)
        val textTop = statsTop + 6
        val textLeft = left + 10
        card.drawText(stat.text, stat.font, textLeft, textTop, -1)
        card.drawText(statLabel, statsLabelFont, textLeft, FigureMetrics.lineHeight(statsTitleFont) + textTop, -6645094)
    }

    // The grid starts 10 units below the stat boxes. With no stats, statsHeight is 0 but both
    // 10-unit gaps still apply, as fitsColumns also assumes.
    val gridTop = statsHeight + 10 + statsTop
    val tileWidth = (320f - 6) / 2
    val rowStep = tile.height + 6
    val figureSize = tile.figure
    val figureInset = (tile.height - figureSize) / 2
    // Tile i goes to column i % 2 and row i / 2, and is numbered i + 1 for its badge.
    val tiles = visibleRows.mapIndexed { index, line ->
        RowPosition(line, index + 1, (tileWidth + 6) * (index % 2) + 20, index / 2 * rowStep + gridTop)
    }
    for (placed in tiles) {
        card.fillRoundRect(placed.x, placed.y, tileWidth, tile.height, 10f, -15066598)
        val figureX = placed.x + 7
        val figureY = placed.y + figureInset
        card.fillRoundRect(figureX, figureY, figureSize, figureSize, 7f, -14407398)
        // The last argument is false only for the first tile.
        card.drawBadge(
            placed.line.clipName,
            figureX,
            figureY,
            figureSize,
            figureSize,
            FigureColors(-1, -2818222, FigureMetrics.withAlpha(0.5f, -2818222)),
            placed.number > 1
        )
    }
    // Called after every tile's badge and before the number bubbles and text, so those are painted
    // on top.
    card.drawCachedBitmaps()
    val numberFont = CardFont(8.5f, 900)
    val nameFont = CardFont(10f, 600)
    val detailFont = CardFont(9.5f, 800)
    for (placed in tiles) {
        // The 7.5-radius bubble is centred so that it overhangs the figure box's top-left corner
        // by 5 units.
        val badgeX = placed.x + 7 - 5 + 7.5f
        val badgeY = placed.y + figureInset - 5 + 7.5f
        card.drawCanvas.drawCircle(badgeX, badgeY, 7.5f, CardRenderer.makePaint(-2818222))
        val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = -15066598
        }
        card.drawCanvas.drawCircle(badgeX, badgeY, 7.5f, ringPaint)
        card.drawText(
            placed.number.toString(),
            numberFont,
            badgeX,
            badgeY - FigureMetrics.lineHeight(numberFont) / 2,
            -16119286,
            align = CardPainter.Align.Center
        )
        // The text column is what remains of the tile after the figure and the padding around it.
        val textWidth = tileWidth - 14 - figureSize - 7 - 7
        val line = placed.line
        val nameLines = tile.nameLines
        // Names may wrap to the tile's nameLines; one-line tiles allow shrinking to 0.75, and
        // two-line tiles to 0.85.
        val name = card.fitWrapped(line.name, nameFont, textWidth, nameLines, if (nameLines == 1) 0.75f else 0.85f)
        val detail = card.fitText(WorkoutShareContent.lineText(line, " · "), detailFont, textWidth, 0.75f)
        val nameHeight = CardRenderer.linesHeight(name.lines.size, name.font, 0f) + 1
        val textHeight = FigureMetrics.lineHeight(detail.font) + nameHeight
        // The name and detail stack is centred vertically within the tile's 7-unit inner padding.
        val textTop = (tile.height - 14 - textHeight) / 2 + (placed.y + 7)
        val textLeft = placed.x + 7 + figureSize + 7
        card.runScaled(10f) { ShareTableRow(card, name, textLeft, textTop, textWidth, detail).invoke() }
    }
    if (hiddenCount > 0) {
        // The "+N more" line goes directly below the last used grid row, using the same row step
        // as the tiles.
        val usedRows = ceil(visibleRows.size / 2.0).toInt()
        card.drawText(
            "+$hiddenCount more",
            moreFont,
            24f,
            if (usedRows > 0) usedRows * rowStep + gridTop else gridTop,
            -6645094
        )
    }
    val footerY = height - 20
    if (pageLines.isNotEmpty()) {
        // Notes are bottom-aligned 20 units above the card's bottom edge.
        card.runScaled(11f, { card.drawLines(pageLines, pageFont, 20f, footerY - CardRenderer.linesHeight(pageLines.size, pageFont, 0f), pageWidth, -6645094) })
    }
    card.drawFooter(340f, footerY - 30, -1, -6645094, -2818222)
    return hiddenCount
}

/**
 * Draws the top set's weight, its unit and reps, and a barbell loaded with plates that add up to
 * the weight, all centred in the space between the header and the byline.
 */
internal fun drawTopLiftCard(card: CardRenderer, content: WorkoutShareContent) {
    card.fillRect(0f, 0f, 360f, 450f, -16119286)
    drawCardHeader(card, content, 22f, 22f, 338f, -2818222)
    val titleFont = CardFont(13f, 800, tracking = 2f)
    val labelFont = CardFont(10f, 800, tracking = 2f)
    val bylineLayout = card.fitText(
        content.byLine.uppercase(Locale.ROOT),
        CardFont(10f, 800, tracking = 1.5f),
        316f,
        0.7f
    )
    val rigWidth = 16 + 316f
    // The rig keeps a fixed aspect ratio, so 332 units of width give a height of about 83.4.
    val rigHeight = rigWidth / 3.9792387f
    val weightFont = CardFont(22f, 900, expanded = true)
    val topSet = content.topSet
    val unit = topSet?.unit?.uppercase(Locale.ROOT) ?: ""
    val reps = topSet?.reps?.let { "× $it" }
    val repsWidth = max(
        card.measureText(unit, weightFont),
        if (reps != null) card.measureText(reps, weightFont) else 0f
    )
    val valueLayout = if (topSet != null) {
        val weight = topSet.weight
        // Whole weights drop the decimal, so 100.0 becomes "100", while 102.5 stays "102.5".
        // Locale.US keeps the decimal point a dot.
        val raw = if (weight == floor(weight)) weight.toLong().toString() else String.format(Locale.US, "%.1f", weight)
        // The number leaves 8 units plus the wider of the unit and reps texts, which stack in one
        // column to its right.
        card.fitText(raw, CardFont(78f, 900, expanded = true), 316f - 8 - repsWidth, 0.5f)
    } else {
        null
    }
    val nameLayout = if (topSet != null) {
        card.fitText(topSet.name.uppercase(Locale.ROOT), CardFont(15f, 800), 316f, 0.7f)
    } else {
        null
    }
    val advance = if (valueLayout != null) {
        FigureMetrics.scaledFontSize(valueLayout.font) - FigureMetrics.scaledFontSize(weightFont)
    } else {
        0f
    }
    // The unit line plus, when reps exist, a second line that overlaps the first by 2 units.
    val unitBlock = FigureMetrics.lineHeight(weightFont) +
        (if (reps != null) FigureMetrics.lineHeight(weightFont) - 2 else 0f)
    val hero = if (valueLayout != null) {
        max(FigureMetrics.lineHeight(valueLayout.font), advance + unitBlock) - min(0f, advance)
    } else {
        0f
    }
    val contentHeight = FigureMetrics.lineHeight(labelFont) + (FigureMetrics.lineHeight(titleFont) + 46 + 2) +
        (if (topSet != null && nameLayout != null) {
            rigHeight + 10 + hero + FigureMetrics.lineHeight(nameLayout.font)
        } else {
            0f
        })
    val bylineFont = bylineLayout.font
    // Half the unused height of the 406-unit budget goes above the rig, with a minimum of 6.
    val gap = max(6f, (406f - (FigureMetrics.lineHeight(bylineFont) + contentHeight)) / 2)
    card.drawText(card.truncateText(content.title.uppercase(Locale.ROOT), titleFont, 316f), titleFont, 22f, 68f, -1)
    val labelTop = FigureMetrics.lineHeight(titleFont) + 2 + 68f
    card.drawText("TOP LIFT", labelFont, 22f, labelTop, -6645094)
    val rigTop = FigureMetrics.lineHeight(labelFont) + gap + labelTop
    if (topSet != null && valueLayout != null && nameLayout != null) {
        val canvas = card.drawCanvas
        val rigLeft = 22f - 8
        val plateTypeface = FontFamily.selectByWeight(card.assets.fonts.weightTypefaces, 800, Typeface.DEFAULT)
        // The unit is compared case-insensitively; any unit other than "kg" gets the pound plates
        // and bar.
        val metric = topSet.unit.lowercase(Locale.ROOT) == "kg"
        val plateWeights = if (metric) {
            listOf(25.0, 20.0, 15.0, 10.0, 5.0, 2.5, 1.25)
        } else {
            listOf(45.0, 25.0, 10.0, 5.0, 2.5)
        }
        val barWeight = if (metric) 20.0 else 45.0
        // Load each side greedily with the heaviest plates that still fit.
        var perSide = (topSet.weight - barWeight) / 2
        val sidePlates = ArrayList<Double>()
        for (plate in plateWeights) {
            // The 1e-6 tolerance stops floating-point leftovers from skipping a plate. For
            // example, 100 kg leaves 40 per side, which loads 25 and then 15; 225 lb leaves 90,
            // which loads 45 twice. A weight below the bar gives no plates, and any remainder
            // smaller than the lightest plate is dropped.
            while (perSide >= plate - 1e-06) {
                sidePlates.add(plate)
                perSide -= plate
            }
        }
        // Maps each plate weight to its gradient, diameter, thickness and flags; a weight matching
        // no branch falls through to the last default.
        val plates = sidePlates.map { weight ->
            val spec = if (!metric) {
                when (weight) {
                    55.0 -> PlateSpec(ShareGradients.gradientNight, 450f, 90f)
                    45.0 -> PlateSpec(ShareGradients.gradientDusk, 450f, 76f)
                    35.0 -> PlateSpec(ShareGradients.gradientForest, 450f, 60f)
                    25.0 -> PlateSpec(ShareGradients.gradientOcean, 450f, 45f)
                    15.0 -> PlateSpec(ShareGradients.gradientSunset, 450f, 36f)
                    10.0 -> PlateSpec(ShareGradients.gradientCool, 450f, 27f)
                    5.0 -> PlateSpec(ShareGradients.gradientWarm, 230f, 20f, true, false)
                    2.5 -> PlateSpec(ShareGradients.gradientWarm, 165f, 16f, true, false)
                    else -> PlateSpec(ShareGradients.gradientWarm, 135f, 12f, true, false)
                }
            } else {
                when (weight) {
                    25.0 -> PlateSpec(ShareGradients.gradientNight, 450f, 68f)
                    20.0 -> PlateSpec(ShareGradients.gradientDusk, 450f, 58f)
                    15.0 -> PlateSpec(ShareGradients.gradientForest, 450f, 46f)
                    10.0 -> PlateSpec(ShareGradients.gradientOcean, 450f, 36f)
                    5.0 -> PlateSpec(ShareGradients.gradientCool, 230f, 26f, rounded = true)
                    2.5 -> PlateSpec(ShareGradients.gradientNight, 190f, 19f, rounded = true)
                    2.0 -> PlateSpec(ShareGradients.gradientDusk, 175f, 19f, rounded = true)
                    1.5 -> PlateSpec(ShareGradients.gradientForest, 160f, 17f, rounded = true)
                    1.25 -> PlateSpec(ShareGradients.gradientWarm, 160f, 14f, true, false)
                    1.0 -> PlateSpec(ShareGradients.gradientOcean, 145f, 15f, rounded = true)
                    else -> PlateSpec(ShareGradients.gradientCool, 135f, 12f, rounded = true)
                }
            }
            val gradient = spec.gradient
            PlateBar(
                weight,
                gradient.first,
                gradient.second,
                gradient.third,
                spec.diameter,
                spec.thickness,
                spec.chrome,
                spec.rounded
            )
        }
        // The rig is drawn in a 2300-unit space centred at 1150. The shaft is 1310 long, so each
        // sleeve starts 30 units past a shaft end, at 655 + 30 = 685 from the centre.
        val barLength = 1310f / 2
        val sleeveStart = barLength + 30f
        var totalThickness = 0.0
        for (plate in plates) {
            totalThickness += plate.thickness.toDouble()
        }
        val palette = totalThickness.toFloat()
        // Squeeze plates when they don't fit on the sleeve.
        val availableLength = 415f - 12 - plates.size * 3f
        val squeeze = if (palette > availableLength && palette > 0f) max(availableLength, 0f) / palette else 1f
        val tallest = plates.maxOfOrNull { it.diameter } ?: 0f
        var loadedEnd = sleeveStart
        var plateCursor = loadedEnd
        // Plates stack outward from the sleeve start with 3-unit gaps, each at least 10 wide.
        // loadedEnd records the outer edge, including the gap, of the last plate with the largest
        // diameter, which sets the shadow's length.
        val slots = plates.map { plate ->
            val plateWidth = max(10f, plate.thickness * squeeze)
            val slot = Slot(plate, plateWidth / 2 + plateCursor, plateWidth)
            plateCursor = plateWidth + 3f + plateCursor
            if (plate.diameter == tallest) {
                loadedEnd = plateCursor
            }
            slot
        }
        val loadedLength = loadedEnd - sleeveStart
        val collarHalf = 64f / 2
        // The bar's centre height is chosen so that the tallest plate, or the collar if that is
        // taller, rests on the floor line at y = 474.
        val barY = 474f - max(collarHalf, tallest / 2)

        canvas.save()
        canvas.translate(rigLeft, rigTop)
        // Scaling maps the 2300-unit rig onto rigWidth card units; dividing the stroke width by
        // rigScale keeps hairlines 0.5 card units thick.
        val rigScale = rigWidth / 2300f
        canvas.scale(rigScale, rigScale)
        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.shader = null
        fillPaint.color = 4281019439L.toInt()
        // A full-width floor band runs from 474 to 508, with a lighter platform from 540 to 1760
        // drawn over it using a vertical gradient.
        canvas.drawRect(0f, 474f, 2300f, 508f, fillPaint)
        val platformColor = 4291402339L.toInt()
        fillPaint.color = platformColor
        fillPaint.shader = LinearGradient(0f, 474f, 0f, 508f, platformColor, 4289626445L.toInt(), Shader.TileMode.CLAMP)
        canvas.drawRect(540f, 474f, 1760f, 508f, fillPaint)
        fillPaint.shader = null
        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 0.5f / rigScale
        for (index in 1 until 4) {
            // Three wavy grain lines sit at quarter-depth steps of the 34-unit platform band.
            val grainY = index * 34f / 4 + 474f
            val grain = Path()
            grain.moveTo(540f, grainY)
            grain.cubicTo(906f, grainY - 3, 1394f, grainY + 4, 1760f, grainY + 2)
            strokePaint.color = FigureMetrics.withAlpha(0.35f, 4286207280L.toInt())
            canvas.drawPath(grain, strokePaint)
        }
        strokePaint.color = FigureMetrics.withAlpha(0.07f, -1)
        canvas.drawLine(0f, 474f, 2300f, 474f, strokePaint)
        fillPaint.shader = null
        fillPaint.color = 4279505942L.toInt()
        canvas.drawRect(0f, 508f, 2300f, 578f, fillPaint)
        fillPaint.shader = null
        fillPaint.color = 4287390264L.toInt()
        canvas.drawRect(540f, 508f, 1760f, 578f, fillPaint)
        strokePaint.color = FigureMetrics.withAlpha(0.55f, 4284366624L.toInt())
        for (index in 1 until 5) {
            // Four plank seams divide the 70-unit base from 508 to 578 into five strips.
            val plankY = index * 70f / 5 + 508f
            canvas.drawLine(540f, plankY, 1760f, plankY, strokePaint)
        }
        strokePaint.color = FigureMetrics.withAlpha(0.5f, -16777216)
        canvas.drawLine(0f, 508f, 2300f, 508f, strokePaint)
        // One shadow per side: a unit circle scaled into an ellipse half the loaded length plus 26
        // wide and 11 tall, centred under the middle of the loaded section. Nothing is drawn when
        // no plates are loaded.
        if (loadedLength > 0f) {
            for (side in listOf(-1f, 1f)) {
                val halfLength = loadedLength / 2
                val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                shadowPaint.shader = RadialGradient(
                    0f,
                    0f,
                    1f,
                    intArrayOf(
                        FigureMetrics.withAlpha(0.7f, -16777216),
                        FigureMetrics.withAlpha(0.35f, -16777216),
                        0
                    ),
                    floatArrayOf(0f, 0.6f, 1f),
                    Shader.TileMode.CLAMP
                )
                canvas.save()
                canvas.translate((sleeveStart + halfLength) * side + 1150f, 476f)
                canvas.scale(halfLength + 26, 11f)
                canvas.drawCircle(0f, 0f, 1f, shadowPaint)
                canvas.restore()
            }
        }
        canvas.save()
        // From here on, y is measured from the bar's centre line, so the bar parts use symmetric
        // tops and bottoms.
        canvas.translate(0f, barY)
        for (side in listOf(-1f, 1f)) {
            val halfSleeve = 415f / 2
            // Each sleeve's 415-unit rectangle is centred halfLength beyond sleeveStart on its
            // side; the left sleeve spans 50 to 465 and the right sleeve spans 1835 to 2250.
            val sleeveX = (sleeveStart + halfSleeve) * side + 1150f - halfSleeve
            val sleeveTop = -50f / 2
            val sleeveBottom = 50f / 2
            canvas.drawRoundRect(
                RectF(sleeveX, sleeveTop, sleeveX + 415f, sleeveBottom),
                9f,
                9f,
                ShareGradients.createGradientPaint(sleeveTop, sleeveBottom)
            )
            val halfCollarWidth = 30f / 2
            // A 30-unit collar is centred on each sleeve start, 685 units from the centre.
            val collarX = (sleeveStart - halfCollarWidth) * side + 1150f - halfCollarWidth
            val collarTop = -64f / 2
            val collarBottom = collarHalf
            val collar = RectF(collarX, collarTop, collarX + 30f, collarBottom)
            canvas.drawRoundRect(collar, 5f, 5f, ShareGradients.createGradientPaint(collarTop, collarBottom))
            strokePaint.color = FigureMetrics.withAlpha(0.35f, -16777216)
            canvas.drawRoundRect(collar, 5f, 5f, strokePaint)
        }
        val shaftLeft = 1150f - barLength
        val shaftTop = -28f / 2
        val shaftBottom = 28f / 2
        canvas.drawRect(shaftLeft, shaftTop, shaftLeft + 1310f, shaftBottom, ShareGradients.createGradientPaint(shaftTop, shaftBottom))
        // Knurling on the grip sections of the shaft.
        val knurlPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        knurlPaint.color = FigureMetrics.withAlpha(0.28f, -16777216)
        knurlPaint.strokeWidth = 1.4f
        knurlPaint.style = Paint.Style.STROKE
        // Knurling fills the two grip zones and the centre section with crossed diagonals every 9
        // units, clipped to each zone. The loop starts and ends one spacing beyond the zone so the
        // edges are covered.
        for ((start, end) in listOf(540f to 935f, 1365f to 1760f, 1090f to 1210f)) {
            canvas.save()
            canvas.clipRect(start, shaftTop, end, shaftBottom)
            val spacing = 9f
            var x = start - spacing
            while (x < end + spacing) {
                val x2 = x + 28f
                canvas.drawLine(x, shaftTop, x2, shaftBottom, knurlPaint)
                canvas.drawLine(x2, shaftTop, x, shaftBottom, knurlPaint)
                x += spacing
            }
            canvas.restore()
        }
        val plateLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        plateLabelPaint.textAlign = Paint.Align.CENTER
        plateLabelPaint.typeface = plateTypeface
        // Each slot is mirrored onto both sides of the centre.
        for (slot in slots) {
            val plate = slot.plate
            for (side in listOf(-1f, 1f)) {
                val centerX = side * slot.xOffset + 1150f
                val halfHeight = plate.diameter / 2
                val plateWidth = slot.width
                // Rounded plates get corners up to 30% of their width, capped at 15; other plates
                // get up to 20%, capped at 6.
                val corner = if (plate.rounded) min(0.3f * plateWidth, 15f) else min(plateWidth * 0.2f, 6f)
                val halfWidth = plateWidth / 2
                val plateTop = -halfHeight
                val rect = RectF(centerX - halfWidth, plateTop, halfWidth + centerX, halfHeight)
                // Chrome plates use the shared metallic gradient; other plates get a flat fill
                // with a top-to-bottom light and shade overlay.
                if (plate.chrome) {
                    canvas.drawRoundRect(rect, corner, corner, ShareGradients.createGradientPaint(plateTop, halfHeight))
                } else {
                    fillPaint.shader = null
                    fillPaint.color = plate.fillColor
                    canvas.drawRoundRect(rect, corner, corner, fillPaint)
                    val shadePaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    shadePaint.shader = LinearGradient(
                        0f,
                        plateTop,
                        0f,
                        halfHeight,
                        intArrayOf(
                            FigureMetrics.withAlpha(0.32f, -16777216),
                            FigureMetrics.withAlpha(0.2f, -1),
                            FigureMetrics.withAlpha(0f, -1),
                            FigureMetrics.withAlpha(0.34f, -16777216)
                        ),
                        floatArrayOf(0f, 0.34f, 0.58f, 1f),
                        Shader.TileMode.CLAMP
                    )
                    canvas.drawRoundRect(rect, corner, corner, shadePaint)
                }
                strokePaint.color = FigureMetrics.withAlpha(0.9f, plate.rimColor)
                canvas.drawRoundRect(rect, corner, corner, strokePaint)
                // Only plates at least 55 units wide after squeezing get a weight label, which is
                // rotated to read vertically along the plate.
                if (plateWidth >= 55f) {
                    plateLabelPaint.textSize = min(plateWidth * 0.72f, 74f)
                    plateLabelPaint.color = FigureMetrics.withAlpha(0.9f, plate.textColor)
                    // Fake bold is used when the weight-800 typeface lookup falls back to the
                    // default typeface.
                    plateLabelPaint.isFakeBoldText = plateTypeface == null || plateTypeface == Typeface.DEFAULT
                    val weight = plate.weight
                    val label = if (weight == floor(weight)) weight.toLong().toString() else weight.toString()
                    canvas.save()
                    canvas.translate(centerX, 0f)
                    canvas.rotate(-90f)
                    val metrics = plateLabelPaint.fontMetrics
                    // Offsetting by half of (ascent + descent) centres the glyphs vertically on
                    // the plate's centre line.
                    canvas.drawText(label, 0f, -(metrics.ascent + metrics.descent) / 2, plateLabelPaint)
                    canvas.restore()
                }
            }
        }
        // These restores pair with the save before translate(0, barY) and the save before the
        // rig's translate and scale.
        canvas.restore()
        canvas.restore()

        // The weight text starts 10 units below the rig, with the same advance handling as the PR
        // card's value and badge.
        val weightTop = rigHeight + 10 + rigTop
        val valueY = weightTop - min(0f, advance)
        val valueFont = valueLayout.font
        card.drawText(valueLayout.text, valueFont, 22f, valueY, -2818222)
        val unitX = card.measureText(valueLayout.text, valueFont) + 22f + 8
        val unitY = valueY + advance
        card.drawText(unit, weightFont, unitX, unitY, -2818222)
        if (reps != null) {
            card.drawText(reps, weightFont, unitX, FigureMetrics.lineHeight(weightFont) + unitY - 2, -1)
        }
        val nameY = weightTop + hero
        card.drawText(nameLayout.text, nameLayout.font, 22f, nameY, -1)
    }
    card.drawText(bylineLayout.text, bylineFont, 22f, 428f - FigureMetrics.lineHeight(bylineFont), -6645094)
}

/**
 * Draws a pill containing a crossed-out eye and the tap-link text. It is centred on the style's
 * hideLabelCenter, whose y value is given for a 450-tall card.
 */
internal fun drawTapLinkFooter(card: CardRenderer, style: WorkoutShareStyle, height: Float) {
    // Tiles and Reel swap the pill's fill and ink colours.
    val dark = style == WorkoutShareStyle.Tiles || style == WorkoutShareStyle.Reel
    val (startX, centerY) = style.hideLabelCenter
    // The stored y is scaled to the actual height; for example, 400 on a 900-tall card becomes
    // 800.
    val startY = centerY * height / 450f
    val labelFont = CardFont(11.5f, 800)
    // The width is 12 units of padding, the 13-unit icon, a 5-unit gap, the text and 12 more units
    // of padding.
    val boxWidth = card.measureText("Tap the link to see the workout", labelFont) + (12 + 13f + 5) + 12
    // The height is at least 10 plus 7 units on each side, and the radius is half the height,
    // which makes a pill.
    val boxHeight = max(FigureMetrics.lineHeight(labelFont), 10f) + 7 + 7
    val boxLeft = startX - boxWidth / 2
    val radius = boxHeight / 2
    val inkColor = if (dark) -16119286 else -2818222
    card.fillRoundRect(boxLeft, startY - radius, boxWidth, boxHeight, radius, if (dark) -2818222 else -16119286)

    // Crossed-out eye icon.
    val canvas = card.drawCanvas
    val segmentLeft = boxLeft + 12
    canvas.save()
    canvas.translate(segmentLeft, startY - 10f / 2)
    // The icon is drawn in a 13 × 10 design space at unit scale.
    canvas.scale(13f / 13, 10f / 10)
    val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    iconPaint.color = inkColor
    val eye = Path().apply {
        fillType = Path.FillType.EVEN_ODD
        moveTo(0.4f, 5f)
        cubicTo(2.2f, 1.6f, 4.4f, 0.4f, 6.5f, 0.4f)
        cubicTo(8.6f, 0.4f, 10.8f, 1.6f, 12.6f, 5f)
        cubicTo(10.8f, 8.4f, 8.6f, 9.6f, 6.5f, 9.6f)
        cubicTo(4.4f, 9.6f, 2.2f, 8.4f, 0.4f, 5f)
        close()
    }
    eye.addCircle(6.5f, 5f, 2.4f, Path.Direction.CW)
    canvas.save()
    canvas.clipPath(
        Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(-2f, -2f, 15f, 12f, Path.Direction.CW)
            moveTo(0.6f, -0.9f)
            lineTo(2.6f, -1.4f)
            lineTo(13.6f, 9.6f)
            lineTo(11.4f, 10.6f)
            close()
        }
    )
    canvas.drawPath(eye, iconPaint)
    canvas.restore()
    val slashPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    slashPaint.color = inkColor
    slashPaint.style = Paint.Style.STROKE
    slashPaint.strokeWidth = 1.3f
    slashPaint.strokeCap = Paint.Cap.ROUND
    canvas.drawLine(1.4f, 0.2f, 12f, 9.8f, slashPaint)
    canvas.restore()
    card.drawText(
        "Tap the link to see the workout",
        labelFont,
        segmentLeft + 13f + 5,
        startY - FigureMetrics.lineHeight(labelFont) / 2,
        inkColor
    )
}

/**
 * The date is centred vertically in a 30-unit band starting at y, and drawFooter receives `width`
 * as its horizontal position, which callers set to the 338 right margin.
 */
internal fun drawCardHeader(card: CardRenderer, content: WorkoutShareContent, x: Float, y: Float, width: Float, accent: Int) {
    val dateFont = CardFont(10f, 800, tracking = 2f)
    card.drawText(
        formatDate(content.date).uppercase(Locale.ROOT),
        dateFont,
        x,
        (30 - FigureMetrics.lineHeight(dateFont)) / 2 + y,
        accent
    )
    card.drawFooter(width, y, -1, -6645094, accent)
}

/**
 * Returns the width and height for an item. If the item, measured at full width, would overlap the
 * figure's vertical span, it is narrowed to the space left of the figure and re-measured at that
 * width.
 */
internal fun placeFlowItem(
    columnWidth: Float,
    figureBottom: Float,
    figureTop: Float,
    figureLeft: Float,
    item: FlowItem,
    itemTop: Float
): Pair<Float, Float> {
    val measure = { width: Float -> item.height(width) as Float }
    val height = measure(columnWidth)
    // Narrow items that would overlap the figure vertically.
    if (itemTop < figureBottom && itemTop + height > figureTop) {
        // The narrowed width is the figure's left edge minus the 24 margin and a 12 gap, but at
        // least 80; a figure at x 212 leaves 176.
        val narrowed = max(figureLeft - 24f - 12, 80f)
        return narrowed to measure(narrowed)
    }
    return columnWidth to height
}

/**
 * Fits an optional large title and an optional smaller detail line to `width`. It returns both
 * layouts and their combined height, with a 2-unit gap only when both exist.
 */
internal fun layoutTitleAndSubtitle(
    title: String?,
    subtitle: String?,
    card: CardRenderer,
    width: Float
): ShareSizePair {
    val titleText = if (title != null) card.fitText(title, CardFont(30f, 900, expanded = true), width, 0.6f) else null
    val detailText = if (subtitle != null) {
        card.fitText(subtitle, CardFont(13f, 800, tracking = 1.5f), width, 0.7f)
    } else {
        null
    }
    val titleHeight = (if (titleText != null) FigureMetrics.lineHeight(titleText.font) else 0f) +
        (if (titleText != null && detailText != null) 2f else 0f)
    val detailHeight = if (detailText != null) FigureMetrics.lineHeight(detailText.font) else 0f
    return ShareSizePair(titleText, detailText, titleHeight + detailHeight)
}

/**
 * Monospaced CardFont with zero tracking; the weight defaults to 400.
 */
internal fun monoStyle(size: Float, weight: Int = 400): CardFont {
    return CardFont(size, weight, Family.Mono, tracking = 0f)
}

/**
 * Builds the ordered DrawItem list for a column of `dataWidth`: header, date, title, byline, up to
 * `columns` workout lines, totals, notes and trailing items. The returned ReceiptLayout holds the
 * list, its total height and the count of hidden lines.
 */
internal fun buildRowItems(
    content: WorkoutShareContent,
    divider: DrawItem,
    card: CardRenderer,
    dataWidth: Float,
    columns: Int,
    compact: Boolean
): ReceiptLayout {
    val (row, offset) = content.takeLines(columns)
    val items = ArrayList<DrawItem>()
    // The header item's height is derived from the 17- and 9-unit mono line heights plus fixed
    // padding.
    val formTop = FigureMetrics.lineHeight(monoStyle(17f)) + 29 + 3
    val headerBlock = FigureMetrics.lineHeight(monoStyle(9f)) + formTop
    items.add(DrawItem(headerBlock + 2, 5f, ShareCanvasPainter(card, dataWidth, 0)))
    // The same divider item is added before each section, so its height and spacing are counted
    // every time it appears.
    items.add(divider)
    val served = DateTimeFormatter.ofPattern("EEE, MMM d, yyyy", Locale.getDefault()).format(content.date)
    items.add(textItem(card, dataWidth, served.uppercase(Locale.ROOT)))
    items.add(textItem(card, dataWidth, content.title.uppercase(Locale.ROOT), 700))
    val subtitle = content.byline
    if (subtitle != null) {
        items.add(textItem(card, dataWidth, subtitle.uppercase(Locale.ROOT)))
    }
    items.add(divider)
    val lineFont = monoStyle(if (compact) 9f else 10f)
    val lineGap = if (compact) 3f else 5f
    for (line in row) {
        val name = line.name.uppercase(Locale.ROOT)
        val detail = WorkoutShareContent.lineText(line, " @ ").uppercase(Locale.ROOT)
        val nameWidth = card.measureText(name, lineFont) + 12
        // The detail shares the name's line when the name, a 12-unit gap and the detail fit in
        // dataWidth. Otherwise, a non-empty detail takes a second line with 1 unit between the
        // two.
        val sameLine = card.measureText(detail, lineFont) + nameWidth <= dataWidth
        val rowHeight = if (!sameLine && detail.isNotEmpty()) {
            FigureMetrics.lineHeight(lineFont) * 2 + 1
        } else {
            FigureMetrics.lineHeight(lineFont)
        }
        items.add(DrawItem(rowHeight, lineGap, ShareBlockPainter(card, name, lineFont, dataWidth, detail, sameLine)))
    }
    if (offset > 0) {
        // The "+ N MORE" line is drawn at 0.7 alpha.
        items.add(textRowItem(dataWidth, 0.7f, 400, card, "+ $offset MORE"))
    }
    val total = content.setsRepsText?.uppercase(Locale.ROOT)
    val volume = content.volumeText?.uppercase(Locale.ROOT)
    if (total != null || volume != null) {
        items.add(divider)
        // When a total is present, advance is the scaled-size difference between the 10-unit total
        // and the 12-unit bold volume. Without a total it is zero, so the block's height comes
        // from the volume line alone.
        val advance = FigureMetrics.scaledFontSize(if (total != null) monoStyle(10f) else monoStyle(12f, 800)) -
            FigureMetrics.scaledFontSize(monoStyle(12f, 800))
        val stackHeight = (if (total != null) FigureMetrics.lineHeight(monoStyle(10f)) else 0f) +
            (if (total != null && volume != null) 2f else 0f) +
            (if (volume != null) FigureMetrics.lineHeight(monoStyle(12f, 800)) else 0f)
        val top = min(0f, advance)
        // The block is as tall as whichever reaches lower, the offset bold line or the stacked
        // lines, and it grows when advance is negative.
        val blockHeight = max(FigureMetrics.lineHeight(monoStyle(12f, 800)) + advance, stackHeight) - top
        items.add(DrawItem(blockHeight, 5f, TotalsRowPainter(top, card, advance, total, dataWidth, volume)))
    }
    val notes = content.notes
    if (notes.isNotEmpty()) {
        items.add(divider)
        // The note gets a "NOTE:" prefix, is upper-cased and wraps to at most three lines.
        val noteLines = card.wrapText("NOTE: ${notes.uppercase(Locale.ROOT)}", monoStyle(9f), dataWidth, maxLines = 3)
        val notesHeight = CardRenderer.linesHeight(noteLines.size, monoStyle(9f), 0f)
        items.add(DrawItem(notesHeight, 5f, ShareSegmentPainter(card, noteLines, dataWidth, 0)))
    }
    items.add(DrawItem(22f, 5f, ShareSegmentPainter(card, content, dataWidth, 1)))
    val daily = FigureMetrics.lineHeight(monoStyle(8f))
    items.add(DrawItem(daily, 5f, ShareCanvasPainter(card, dataWidth, 1)))
    val perSet = FigureMetrics.lineHeight(monoStyle(8f))
    items.add(DrawItem(perSet, 5f, ShareCanvasPainter(card, dataWidth, 2)))
    val topPadding = 12f
    var contentHeight = 0f
    // Spacing is added after every item except the last; the layout height then adds 12 above and
    // 18 below.
    items.forEachIndexed { index, item ->
        contentHeight = contentHeight + item.height + (if (index < items.size - 1) item.spacing else 0f)
    }
    return ReceiptLayout(items, topPadding + contentHeight + 18, offset)
}

internal fun textRowItem(
    width: Float,
    alpha: Float,
    weight: Int,
    card: CardRenderer,
    text: String
): DrawItem {
    // The item's height always comes from the regular 10-unit mono line, even when `weight` gives
    // the text a heavier style.
    return DrawItem(FigureMetrics.lineHeight(monoStyle(10f)), 5f, { x: Float, y: Float -> card.drawText(card.truncateText(text, monoStyle(10f, weight), width), monoStyle(10f, weight), x, y, FigureMetrics.withAlpha(alpha, -14803426)) })
}

internal fun textItem(card: CardRenderer, width: Float, text: String, weight: Int = 400): DrawItem =
    textRowItem(width, 1f, weight, card, text)

internal fun fitsRows(
    content: WorkoutShareContent,
    footerFont: CardFont,
    moreFont: CardFont,
    top: Float,
    labelFont: CardFont,
    height: Float,
    cols: GridSpec,
    count: Int
): Boolean {
    // Checks whether `count` grid cells fit below `top`. When lines are hidden, the bottom band
    // must hold the taller of the footer line and the "more" line. For example, 5 cells in 2
    // columns give 3 rows with two 6-unit gaps.
    val rows = ceil(count.toDouble() / cols.columns).toInt()
    val hasMore = content.lines.size > count
    val footer = max(
        FigureMetrics.lineHeight(footerFont),
        if (hasMore) FigureMetrics.lineHeight(moreFont) else 0f
    )
    val cell = cols.figure + 6 + 3
    return (FigureMetrics.lineHeight(labelFont) + cell + 6) * rows + top + (rows - 1) * 6 + 12 <= height - footer
}

internal fun fitsColumns(
    content: WorkoutShareContent,
    moreFont: CardFont,
    headerHeight: Float,
    statsHeight: Float,
    notesHeight: Float,
    height: Float,
    tile: TileSize,
    count: Int
): Boolean {
    // Mirrors drawSummaryCard's vertical layout: 20 top margin, header, 10, stats, 10, grid plus
    // "more" line, 10 + 10, notes, 20 bottom margin. For example, 7 shown lines give 4 rows and
    // three 6-unit gaps.
    val (shown, hidden) = content.takeLines(count)
    val rows = ceil(shown.size / 2.0).toInt()
    val gridHeight = rows * tile.height + max(rows - 1, 0) * 6
    // The "more" line, with its 6-unit gap, is counted only when takeLines reports hidden lines.
    val moreHeight = if (hidden > 0) FigureMetrics.lineHeight(moreFont) + 6 else 0f
    return headerHeight + 20 + 10 + statsHeight + 10 + (gridHeight + moreHeight) + 10 + 10 + notesHeight + 20 <= height
}

internal fun fitsMarkerList(
    content: WorkoutShareContent,
    moreFont: CardFont,
    headerHeight: Float,
    footerHeight: Float,
    height: Float,
    count: Int,
    size: Float,
    spacing: Float
): Boolean {
    // The same kind of fit test for a marker-font list. The gap before the "more" line is counted
    // only when at least one line is shown.
    val (shown, hidden) = content.takeLines(count)
    val listHeight = CardRenderer.linesHeight(shown.size, markerStyle(size), spacing)
    var moreHeight = 0f
    if (hidden > 0) {
        val gap = if (shown.isEmpty()) 0f else spacing
        moreHeight = FigureMetrics.lineHeight(moreFont) + gap
    }
    return 26 + headerHeight + 16 + (listHeight + moreHeight) + 18 + footerHeight + 36 <= height
}

internal fun markerStyle(size: Float): CardFont {
    return CardFont(size, 400, Family.Marker)
}

/**
 * Greedily wraps styled runs into a fixed 308-unit width, merging adjacent words of the same font
 * into one run. When the wrap exceeds `maxLines`, it keeps the first `maxLines` lines and ends the
 * last with an ellipsis.
 */
internal fun wrapLines(card: CardRenderer, runs: List<ShareTextRun>, maxLines: Int): List<List<ShareTextRun>> {
    // Split every run into words that keep their trailing whitespace.
    val words = ArrayList<ShareTextRun>()
    for (run in runs) {
        val text = run.text
        val chunks = ArrayList<String>()
        val buffer = StringBuilder()
        for (index in 0 until text.length) {
            val char = text[index]
            buffer.append(char)
            // Whitespace stays attached to the word before it, so "A, B." becomes "A, " and "B.".
            // A run with no trailing space keeps its final word in the buffer, which is flushed
            // below.
            if (char.isWhitespace()) {
                chunks.add(buffer.toString())
                buffer.clear()
            }
        }
        if (buffer.isNotEmpty()) {
            chunks.add(buffer.toString())
        }
        words.addAll(chunks.map { ShareTextRun(it, run.font) })
    }
    val lines = mutableListOf<MutableList<ShareTextRun>>(ArrayList())
    var currentWidth = 0f
    // The fit test measures the trimmed word so a trailing space never forces a break, but the
    // running width adds the untrimmed width.
    for (word in words) {
        val content = word.text.trim()
        val style = word.font
        val width = card.measureText(content, style)
        val line = lines.last()
        // A word starts a new line only when the current line already has content, so a single
        // over-wide word stays on its own line and overflows it.
        if (line.isNotEmpty() && width + currentWidth > 308f) {
            lines.add(mutableListOf(ShareTextRun(word.text, style)))
            currentWidth = card.measureText(word.text, style)
            continue
        }
        val last = line.lastOrNull()
        // Merging into the previous run keeps one run per font change on each line.
        if (last != null && last.font == style) {
            last.text = last.text + word.text
        } else {
            line.add(ShareTextRun(word.text, style))
        }
        currentWidth += card.measureText(word.text, style)
    }
    // With Int.MAX_VALUE as the cap, the full wrap comes back unchanged, which the facts card uses
    // to count the lines needed.
    if (lines.size <= maxLines) return lines

    val visible = lines.subList(0, maxLines)
    val tail = visible.last()
    val last = tail.last()
    var preceding = 0.0
    for (run in tail.dropLast(1)) {
        preceding += card.measureText(run.text, run.font).toDouble()
    }
    // The last run can use whatever is left of 308 units after the widths of the other runs on
    // that line.
    val room = 308f - preceding.toFloat()
    val style = last.font
    // The ellipsis is appended before truncating. If the truncated text no longer contains it, one
    // is appended again and the text is truncated to the same room.
    last.text = card.truncateText("${last.text.trim()}\u2026", style, room)
    if (!last.text.contains("\u2026")) {
        last.text = card.truncateText(last.text + "\u2026", style, room)
    }
    return visible
}
