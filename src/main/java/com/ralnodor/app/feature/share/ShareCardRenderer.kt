/*
 * Draws workout share cards in a 360-unit-wide logical space and scales them to the target bitmap.
 * renderBitmap asks measureHeight for the logical height, allocates a bitmap at the requested
 * scale and hands it to drawContent. For styles that can grow, measureHeight runs drawContent on a
 * tiny scratch bitmap and keeps a height of 640 if any lines overflowed, else 450, caching the
 * result per content and style. drawContent may mask the texts, scales and clips the canvas,
 * builds one CardRenderer and switches on the style, with each branch returning an overflow count.
 * It then flushes cached bitmaps, optionally adds a tap-link footer, clears the renderer cache and
 * restores the canvas.
 */
package com.ralnodor.app.feature.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap
import kotlin.math.roundToInt

/**
 * Draws workout share cards onto a [Canvas] in a 360pt-wide logical space.
 */
object ShareCardRenderer {

    /**
     * Heights cached per content, then per style. WeakHashMap holds keys weakly, so an entry can
     * be collected once its content is no longer referenced elsewhere. It compares keys with
     * equals, so equal content instances share one entry. The synchronized wrapper covers the
     * outer map's calls only, not the inner per-style maps.
     */
    private val heightCache = Collections.synchronizedMap(
        WeakHashMap<WorkoutShareContent, MutableMap<WorkoutShareStyle, Float>>()
    )

    /**
     * The caller owns the returned bitmap. Its pixel size is the logical size times scale, so a
     * growable card measured at 640 and rendered at scale 3 becomes 1080×1920.
     */
    fun renderBitmap(
        content: WorkoutShareContent,
        style: WorkoutShareStyle,
        assets: ShareAssets,
        hideOptions: CardHideOptions?,
        scale: Float,
    ): Bitmap {
        // Logical height, either 450 or 640; width is fixed at 360 logical units.
        val height = measureHeight(content, style, assets)
        // Rounded to whole pixels, e.g. scale 2.5 gives 900 px.
        val width = (360f * scale).roundToInt()
        val h = (height * scale).roundToInt()
        val bitmap = Bitmap.createBitmap(width, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The overflow count returned here is discarded; only measureHeight acts on it.
        drawContent(
            canvas = canvas,
            width = width,
            height = h,
            content = content,
            style = style,
            assets = assets,
            heightLimit = null,
            hideOptions = hideOptions,
        )
        return bitmap
    }

    /**
     * Gives the card's logical height. Styles that cannot grow always get 450 and are never
     * cached; growable styles are measured once per content and style pair.
     */
    fun measureHeight(
        content: WorkoutShareContent,
        style: WorkoutShareStyle,
        assets: ShareAssets,
    ): Float {
        if (!style.canGrow) return 450f
        // The inner map is created on the first lookup for this content.
        val perStyle = heightCache.getOrPut(content) { mutableMapOf() }
        // A cached height returns at once, with no drawing.
        perStyle[style]?.let { return it }

        // A small scratch render is enough: only the overflow count is needed.
        val scratchWidth = 36
        val scratchHeight = 45
        // 36×45 is a tenth of 360×450, so drawContent computes a scale of 0.1 and a content height
        // of (45 / 0.1) = 450. Layout choices are therefore made exactly as for the short card.
        val bitmap = Bitmap.createBitmap(scratchWidth, scratchHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Hide options are passed as null, so masking never changes the measured height.
        val overflow = drawContent(
            canvas = canvas,
            width = scratchWidth,
            height = scratchHeight,
            content = content,
            style = style,
            assets = assets,
            heightLimit = null,
            hideOptions = null,
        )
        // Frees the scratch pixels right away instead of waiting for garbage collection.
        bitmap.recycle()
        // The measurement is binary: any dropped line means the tall 640 card, otherwise 450.
        val height = if (overflow > 0) 640f else 450f
        perStyle[style] = height
        return height
    }

    /** Returns how many lines did not fit (0 when everything fit). */
    internal fun drawContent(
        canvas: Canvas,
        width: Int,
        height: Int,
        content: WorkoutShareContent,
        style: WorkoutShareStyle,
        assets: ShareAssets,
        heightLimit: Double?,
        hideOptions: CardHideOptions?,
    ): Int {
        // Converts pixel size back to logical units. For a 1080×1920 bitmap, scale is 3 and
        // contentHeightPt is 640; every branch below lays out against contentHeightPt.
        val scale = width / 360f
        val contentHeightPt = (height / scale).roundToInt().toFloat()
        // Hide options apply only to styles that allow hiding. Otherwise they are dropped, which
        // also skips the tap-link footer at the end.
        val activeHide = hideOptions.takeIf { style.canHide }
        val displayed = if (activeHide != null) {
            // Every text gets its own seed: notes 0, then three per line.
            content.copy(
                notes = seededTextMask(0, content.notes),
                lines = content.lines.mapIndexed { index, line ->
                    val seed = index * 3
                    // Null detail or load stays null. clipName is copied unmasked, so figure
                    // lookups by clip name still resolve on a masked card.
                    ShareLine(
                        name = seededTextMask(seed + 1, line.name),
                        detail = line.detail?.let { seededTextMask(seed + 2, it) },
                        load = line.load?.let { seededTextMask(seed + 3, it) },
                        clipName = line.clipName,
                    )
                },
            )
        } else {
            content
        }

        // Saved here and restored just before returning, so the caller's canvas state is left as
        // it was. After scaling, all drawing uses logical units, clipped to 360 by the content
        // height.
        canvas.save()
        canvas.scale(scale, scale)
        canvas.clipRect(0f, 0f, 360f, contentHeightPt)

        // The renderer receives both the logical scale and the real pixel width and height.
        val painter = CardRenderer(
            canvas,
            scale,
            heightLimit,
            activeHide,
            assets,
            width,
            height,
        )

        // Each branch yields the number of lines it left out. Card, PR, Muscles and TopLift always
        // yield 0.
        val overflow = when (style) {
            WorkoutShareStyle.Card -> {
                // The Card style always paints a fixed 450-tall background, whatever
                // contentHeightPt is.
                painter.fillRect(0f, 0f, 360f, 450f, 0xFFD4FF52.toInt())
                val brandFont = CardFont(11f, 900, tracking = 3f)
                val issueFont = CardFont(10f, 800, tracking = 1f)
                // The header row is as tall as the taller of its two fonts, and each text is
                // centred vertically in it, 14 below the top.
                val headerHeight = Math.max(lineHeight(brandFont), lineHeight(issueFont))
                val date = displayed.date
                val dayOfYear = date.dayOfYear
                val margin = 14f
                painter.drawText(
                    "LIFTLOG",
                    brandFont,
                    14f,
                    (headerHeight - lineHeight(brandFont)) / 2f + margin,
                    0xFF0A0A0A.toInt(),
                )
                // Right-aligned at 346, mirroring the 14 left margin. The number is the day of the
                // year, e.g. 1 February gives NO. 32.
                painter.drawText(
                    "${date.year} · NO. $dayOfYear",
                    issueFont,
                    346f,
                    (headerHeight - lineHeight(issueFont)) / 2f + margin,
                    0xFF0A0A0A.toInt(),
                    align = CardPainter.Align.Right,
                )

                val headline = displayed.athleteName
                // When an athlete name exists it becomes the big title and the workout title moves
                // into the subtitle; otherwise the title is big and the subtitle reads WORKOUT.
                val titleText = (headline ?: displayed.title).uppercase(Locale.ROOT)
                val titleFont = CardFont(22f, 900, expanded = true)
                // 308 = the 332-wide panel minus 12 padding on each side. The title then gets 308
                // − 8 − 30 = 270, leaving room for the 30-unit icon and its gap.
                val innerWidth = 332f - 24
                val gap = 8f
                val titleMaxWidth = innerWidth - gap - 30f
                // fitText returns both the text and the font it chose; later height sums use that
                // returned font, not titleFont.
                val fittedTitle = painter.fitText(titleText, titleFont, titleMaxWidth, 0.5f)
                val subtitleFont = CardFont(10f, 800, tracking = 1.5f)
                val subtitle = if (headline == null) "WORKOUT" else displayed.title.uppercase(Locale.ROOT)
                val titleBlockHeight = lineHeight(subtitleFont) + lineHeight(fittedTitle.font)
                val titleRowHeight = Math.max(titleBlockHeight, 30f)

                val volume = displayed.volumeText
                // Three or four stats: volume is included only when the content has a volume text.
                val stats = buildList {
                    add(displayed.totalSets.toString() to "SETS")
                    add(displayed.totalReps.toString() to "REPS")
                    if (volume != null) {
                        add(volume.uppercase(Locale.ROOT) to "VOLUME")
                    }
                    add(displayed.lines.size.toString() to "LIFTS")
                }
                // Equal columns: four stats get 77 units each, three get about 102.67.
                val statWidth = innerWidth / stats.size
                val statValues = stats.map { (value, _) ->
                    painter.fitText(value, CardFont(17f, 900), statWidth, 0.5f)
                }
                val statLabelFont = CardFont(7.5f, 800, tracking = 1f)
                val statValueHeight = statValues.maxOf { lineHeight(it.font) }
                // Value row plus 1 unit plus label row, matching where labels are drawn: statsTop
                // + statValueHeight + 1.
                val statsHeight = lineHeight(statLabelFont) + (statValueHeight + 1f)
                val pad = 12f
                val statsGap = 17f
                // The panel height is built from its parts: 12 pad, title row, 17 gap, stats, 12
                // pad. The panel sits one gap above the footer, and the hero takes whatever height
                // is left below the header.
                val panelHeight = pad + titleRowHeight + statsGap + statsHeight + pad
                val footerFont = CardFont(8f, 800, tracking = 1.5f)
                // 436 is 14 above the 450 card bottom, so the footer text ends at that margin.
                val footerTop = 436f - lineHeight(footerFont)
                val panelTop = footerTop - gap - panelHeight
                val heroTop = headerHeight + margin + gap
                // A taller title or stat row shrinks the hero, never the panel.
                val heroHeight = panelTop - gap - heroTop

                // Hero panel: dark gradient with the first lift that has a clip.
                val cardCanvas = painter.drawCanvas
                // Clips to a rounded rectangle so the gradient, badge and date stay inside the
                // hero's corners until the restore below.
                cardCanvas.save()
                cardCanvas.clipPath(CardRenderer.roundRectPath(14f, heroTop, 332f, heroHeight, 10f))
                val heroBottom = heroTop + heroHeight
                val gradient = Paint()
                // The gradient runs vertically over exactly the hero's height; CLAMP only matters
                // outside that span.
                gradient.shader = LinearGradient(
                    0f,
                    heroTop,
                    0f,
                    heroBottom,
                    0xFF24291A.toInt(),
                    0xFF0A0A0A.toInt(),
                    Shader.TileMode.CLAMP,
                )
                painter.drawCanvas.drawRect(14f, heroTop, 346f, heroBottom, gradient)
                // Picks the first line whose clip resolves to a figure in the assets. heroClip is
                // null when no line has one.
                val heroLine = displayed.lines.firstOrNull { painter.assets.figureFor(it.clipName) != null }
                val heroClip = heroLine?.clipName
                val heroInset = 28f
                // The badge is inset 14 on every side of the hero, so its box is 332 − 28 by
                // heroHeight − 28.
                painter.drawBadge(
                    heroClip,
                    14f + margin,
                    heroTop + margin,
                    332f - heroInset,
                    heroHeight - heroInset,
                    FigureColors(
                        0xFFFFFFFF.toInt(),
                        0xFFD4FF52.toInt(),
                        withAlpha(0.45f, 0xFFD4FF52.toInt()),
                    ),
                    false,
                )
                val dateFont = CardFont(9f, 800, tracking = 2f)
                // The date sits 10 in from the hero's bottom-left corner. It is drawn while the
                // hero clip is still active.
                val dateText = formatDate(date).uppercase(Locale.ROOT)
                val dateInset = 10f
                painter.drawText(
                    dateText,
                    dateFont,
                    14f + dateInset,
                    heroBottom - dateInset - lineHeight(dateFont),
                    0xFFD4FF52.toInt(),
                )
                cardCanvas.restore()

                // Dark panel with title, brand mark and the stat row.
                painter.fillRoundRect(14f, panelTop, 332f, panelHeight, 10f, 0xFF0A0A0A.toInt())
                val rowTop = panelTop + pad
                // The title and subtitle block is centred vertically in a row at least 30 tall,
                // the icon's size.
                val titleTop = (titleRowHeight - titleBlockHeight) / 2f + rowTop
                val textLeft = 14f + pad
                painter.drawText(fittedTitle.text, fittedTitle.font, textLeft, titleTop, 0xFFFFFFFF.toInt())
                painter.drawText(
                    painter.truncateText(subtitle, subtitleFont, titleMaxWidth),
                    subtitleFont,
                    textLeft,
                    lineHeight(fittedTitle.font) + titleTop,
                    withAlpha(0.7f, 0xFFFFFFFF.toInt()),
                )
                // The 30-unit icon is right-aligned inside the panel padding and centred in the
                // same row.
                painter.drawIcon(346f - pad - 30f, (titleRowHeight - 30f) / 2f + rowTop, 30f, 0xFFD4FF52.toInt())
                val titleRowBottom = rowTop + titleRowHeight
                // The 1-unit divider sits 8 below the title row; stats start 17 below the row, so
                // they clear it.
                painter.fillRect(textLeft, titleRowBottom + gap, innerWidth, 1f, withAlpha(0.15f, 0xFFFFFFFF.toInt()))
                val statsTop = titleRowBottom + statsGap
                for ((index, stat) in stats.withIndex()) {
                    val label = stat.second
                    // Centre of column i, e.g. the second of four stats sits at 1.5 × 77 + 26 =
                    // 141.5.
                    val centerX = (index + 0.5f) * statWidth + textLeft
                    val value = statValues[index]
                    val valueTop = (statValueHeight - lineHeight(value.font)) / 2f + statsTop
                    painter.drawText(
                        value.text,
                        value.font,
                        centerX,
                        valueTop,
                        0xFFFFFFFF.toInt(),
                        align = CardPainter.Align.Center,
                    )
                    // Labels go 1 unit below the tallest value row and are nudged right by half
                    // their tracking, 0.5 here.
                    painter.drawText(
                        label,
                        statLabelFont,
                        statLabelFont.tracking / 2f + centerX,
                        statsTop + statValueHeight + 1f,
                        withAlpha(0.6f, 0xFFFFFFFF.toInt()),
                        align = CardPainter.Align.Center,
                    )
                }
                painter.drawText(
                    "GET LIFTLOG ON THE " + "App Store and Google Play".uppercase(Locale.ROOT),
                    footerFont,
                    180.75f,
                    footerTop,
                    withAlpha(0.7f, 0xFF0A0A0A.toInt()),
                    align = CardPainter.Align.Center,
                )
                // Card never drops lines, so it reports no overflow.
                0
            }
            // Facts and Poster lay out against the real content height and return their own
            // overflow counts.
            WorkoutShareStyle.Facts -> drawWorkoutFacts(painter, displayed, contentHeightPt)
            WorkoutShareStyle.Poster -> drawSetsFlow(painter, displayed, contentHeightPt)
            WorkoutShareStyle.Whiteboard -> {
                painter.fillRect(0f, 0f, 360f, contentHeightPt, 0xFFFAFBFA.toInt())

                // Uses the device's default locale, so day and month names follow the device
                // language, unlike the Locale.ROOT uppercasing elsewhere.
                val dateText = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.getDefault())
                    .format(displayed.date)
                val badgeFont = markerStyle(14f)
                val titleFont = markerStyle(30f)
                val badgePad = 10f
                // 312 is the card width minus 24 on each side. The title gets what remains after
                // the date badge and its 10 padding.
                val titleChalkWidth = 312f - badgePad - painter.measureText(dateText, badgeFont)
                val fittedTitle = painter.fitText(displayed.title, titleFont, titleChalkWidth, 0.5f)
                val titleMidgap = 3
                // The title block is one fitted-font line plus 3 units.
                val titleBlockHeight = lineHeight(fittedTitle.font) + titleMidgap

                val volume = displayed.volumeText
                val setsReps = displayed.setsRepsText
                val notesFont = markerStyle(15f)
                // Notes are wrapped to 140 units with 3 as the limit argument; empty notes give no
                // lines and a zero-line height.
                val noteLines = if (displayed.notes.isNotEmpty()) {
                    painter.wrapText(displayed.notes, notesFont, 140f, 3)
                } else {
                    emptyList()
                }
                val notesHeight = CardRenderer.linesHeight(noteLines.size, notesFont, 0f)

                // Badge height is each present row plus 6 padding at top and bottom, plus 1
                // between the rows when both exist. With only sets-reps it is lineHeight(13) + 12.
                val metricsHeight = if (volume == null && setsReps == null) {
                    0f
                } else {
                    val pad = 6f
                    (if (volume != null) lineHeight(markerStyle(24f)) else 0f) + pad +
                        (if (volume != null && setsReps != null) 1f else 0f) +
                        (if (setsReps != null) lineHeight(markerStyle(13f)) else 0f) + pad
                }
                // The notes column and metrics badge share one row whose height is the taller of
                // the two.
                val headerHeight = Math.max(notesHeight, metricsHeight)

                // Pick how many lines to show; the tall card keeps all lines and
                // tightens the line type before dropping any.
                val lineFont = markerStyle(14f)
                var lineFontSize = 15f
                var lineMidgap = 5f
                var exerciseLimit: Int
                // Short card: tries 10 down to 4 lines and keeps the first count that fits. If
                // none fits, the loop's last assignment leaves 4.
                if (!(contentHeightPt > 450f)) {
                    exerciseLimit = 4
                    for (count in listOf(10, 9, 8, 7, 6, 5, 4)) {
                        exerciseLimit = count
                        if (fitsMarkerList(
                                displayed, lineFont, titleBlockHeight, headerHeight,
                                contentHeightPt, count, 15f, 5f,
                            )
                        ) {
                            break
                        }
                    }
                } else {
                    // Tall card: first tries every line at size 15 with gap 5. Failing that, it
                    // switches to 13 and 3 and drops lines one at a time, never below 4.
                    exerciseLimit = displayed.lines.size
                    if (!fitsMarkerList(
                            displayed, lineFont, titleBlockHeight, headerHeight,
                            contentHeightPt, exerciseLimit, 15f, 5f,
                        )
                    ) {
                        lineFontSize = 13f
                        lineMidgap = 3f
                        while (exerciseLimit > 4 &&
                            !fitsMarkerList(
                                displayed, lineFont, titleBlockHeight, headerHeight,
                                contentHeightPt, exerciseLimit, 13f, 3f,
                            )
                        ) {
                            exerciseLimit--
                        }
                    }
                }

                val lineFontTight = markerStyle(lineFontSize)
                // Splits into the lines to draw and how many were left out.
                val (shown, overflow) = displayed.takeLines(exerciseLimit)

                painter.drawText(fittedTitle.text, fittedTitle.font, 24f, 26f, 0xFF1C1C1E.toInt())
                val titleWidth = painter.measureText(fittedTitle.text, fittedTitle.font)
                val strikePad = 20f
                val strikeWidth = titleWidth - strikePad
                val board = painter.drawCanvas
                board.save()
                // The red strike is centred under the title, 1.5 below its line, 20 narrower than
                // the title and tilted −0.8°. Translate and rotate are undone by the restore.
                board.translate(titleWidth / 2f + 24f, lineHeight(fittedTitle.font) + 26f + 1.5f)
                board.rotate(-0.8f)
                painter.fillRoundRect(-strikeWidth / 2f, -1.5f, strikeWidth, 3f, 1.5f, 0xFFD6322D.toInt())
                board.restore()
                // Right-aligned at 336. Its top is shifted down by the difference between the two
                // scaled font sizes, so the smaller date sits lower beside the title.
                painter.drawText(
                    dateText,
                    badgeFont,
                    336f,
                    scaledFontSize(fittedTitle.font) + 26f - scaledFontSize(badgeFont),
                    0xFF1F56C4.toInt(),
                    align = CardPainter.Align.Right,
                )

                // The first line starts 16 below the title block, which itself starts at 26.
                var penTop = titleBlockHeight + 16 + 26f

                for ((index, line) in shown.withIndex()) {
                    // The detail is joined with " @ ", and the × sign becomes a plain x.
                    val detail = WorkoutShareContent.lineText(line, " @ ").replace("×", "x")
                    val numberText = "${index + 1}."
                    val numberWidth = painter.measureText(numberText, lineFontTight)
                    val detailWidth = painter.measureText(detail, lineFontTight)
                    // The detail keeps up to detailMax, and the name gets only what is left. With
                    // a number width of 12, detailMax is 276; a 200-wide detail leaves 76 for the
                    // name.
                    val detailMax = 312f - numberWidth - 24
                    val detailDrawnWidth = Math.min(detailWidth, detailMax)
                    val fittedName = painter.fitText(line.name, lineFontTight, detailMax - detailDrawnWidth, 0.7f)
                    painter.drawText(numberText, lineFontTight, 24f, penTop, 0xFFD6322D.toInt())
                    val lineTop = penTop
                    painter.runScaled(lineFontSize) {
                        painter.drawText(
                            fittedName.text,
                            fittedName.font,
                            24f + numberWidth + 8f,
                            lineTop,
                            0xFF1C1C1E.toInt(),
                        )
                        // The detail is truncated to the width reserved for it and right-aligned
                        // at 336.
                        painter.drawText(
                            painter.truncateText(detail, lineFontTight, detailDrawnWidth),
                            lineFontTight,
                            336f,
                            lineTop,
                            0xFF1F56C4.toInt(),
                            align = CardPainter.Align.Right,
                        )
                    }
                    // The pen advances one tight line plus the current gap.
                    penTop = lineHeight(lineFontTight) + lineMidgap + penTop
                }

                // The "+ N more" tally uses the base 14 font rather than the tightened one.
                if (overflow > 0) {
                    painter.drawText(
                        "+ $overflow more",
                        lineFont,
                        24f,
                        penTop,
                        withAlpha(0.6f, 0xFF1C1C1E.toInt()),
                    )
                    penTop = lineHeight(lineFont) + lineMidgap + penTop
                }

                // Bottom of the header row: the last line's trailing gap is replaced by 18 units,
                // plus the row's height. Notes and the badge are both placed relative to this
                // value.
                val detailTop = 18 - lineMidgap + penTop + headerHeight

                if (noteLines.isNotEmpty()) {
                    painter.runScaled(15f) {
                        // Notes start notesHeight above detailTop, so the block ends exactly at
                        // it.
                        var noteTop = detailTop - notesHeight
                        for (noteLine in noteLines) {
                            painter.drawText(noteLine, notesFont, 24f, noteTop, 0xFF1C1C1E.toInt())
                            noteTop += lineHeight(notesFont)
                        }
                    }
                }

                if (metricsHeight > 0f) {
                    val bigFont = markerStyle(24f)
                    val smallFont = markerStyle(13f)
                    // The badge is as wide as its wider text plus 20. It is centred at 336 −
                    // halfWidth, so before rotation its right edge lands on 336.
                    val columnWidth = Math.max(
                        if (volume != null) painter.measureText(volume, bigFont) else 0f,
                        if (setsReps != null) painter.measureText(setsReps, smallFont) else 0f,
                    )
                    val badgeWidth = columnWidth + strikePad
                    board.save()
                    val halfWidth = badgeWidth / 2f
                    board.translate(336f - halfWidth, detailTop - metricsHeight / 2f)
                    // Rotates 1.2° about the badge centre; all badge drawing below uses
                    // coordinates relative to that centre.
                    board.rotate(1.2f)
                    val badgeTopEdge = -metricsHeight / 2f
                    val outline = CardRenderer.roundRectPath(
                        -badgeWidth / 2f,
                        badgeTopEdge,
                        badgeWidth,
                        metricsHeight,
                        8f,
                    )
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        this.style = Paint.Style.STROKE
                        strokeWidth = 2.5f
                        color = 0xFF1D8A4A.toInt()
                    }
                    board.drawPath(outline, paint)

                    // Texts start 6 below the top edge, matching the padding counted in
                    // metricsHeight. They are right-aligned 10 inside the badge's right edge.
                    var badgeTop = badgeTopEdge + 6
                    if (volume != null) {
                        painter.drawText(
                            volume,
                            bigFont,
                            halfWidth - badgePad,
                            badgeTop,
                            0xFF1D8A4A.toInt(),
                            align = CardPainter.Align.Right,
                        )
                        badgeTop = lineHeight(bigFont) + 1 + badgeTop
                    }
                    if (setsReps != null) {
                        painter.drawText(
                            setsReps,
                            smallFont,
                            halfWidth - badgePad,
                            badgeTop,
                            0xFF1D8A4A.toInt(),
                            align = CardPainter.Align.Right,
                        )
                    }
                    board.restore()
                }

                painter.drawCachedBitmaps()

                val footerHeight = 28f
                // A 28-unit footer band across the bottom of the actual content height.
                val footerTop = contentHeightPt - footerHeight
                painter.fillRect(0f, footerTop, 360f, 28f, 0xFFC9CED4.toInt())
                val footerFont = CardFont(8f, 800)
                // Centres a block of one footer line plus 5 within the band.
                val legendTop = (footerHeight - lineHeight(footerFont) - 5) / 2f + footerTop
                val swatches = listOf(
                    0xFF1C1C1E.toInt(),
                    0xFFD6322D.toInt(),
                    0xFF1F56C4.toInt(),
                    0xFF1D8A4A.toInt(),
                )
                // Four 30×7 swatches at a 36 pitch, so x = 18, 54, 90, 126.
                for ((i, swatch) in swatches.withIndex()) {
                    painter.fillRoundRect(
                        18f + i * 36,
                        (lineHeight(footerFont) - 7) / 2f + legendTop,
                        30f,
                        7f,
                        3.5f,
                        swatch,
                    )
                }
                painter.drawText(
                    "LiftLog · App Store and Google Play",
                    footerFont,
                    342f,
                    legendTop,
                    0xFF5A5F66.toInt(),
                    align = CardPainter.Align.Right,
                )

                val frame = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    this.style = Paint.Style.STROKE
                    strokeWidth = 7f
                    color = 0xFFB4BAC1.toInt()
                }
                // The 7-wide stroke is centred 3.5 in, so it covers the outer 7 units flush with
                // the canvas edge.
                board.drawRect(3.5f, 3.5f, 356.5f, contentHeightPt - 3.5f, frame)

                // Reports the lines dropped by the limit chosen above.
                overflow
            }
            WorkoutShareStyle.Receipt -> {
                painter.fillRect(0f, 0f, 360f, contentHeightPt, 0xFF0A0A0A.toInt())

                // The slip is drawn at 93%, so this much height is available in its own space.
                val slipSpace = contentHeightPt / 0.93f
                val slipWidth = 262f
                // 226 = slip width minus 18 on each side; items are drawn 18 in from the slip's
                // left edge.
                val contentWidth = slipWidth - 36
                val receiptFont = monoStyle(9f)
                // A one-row template of the receipt font's height with 5 spacing, handed to
                // buildRowItems.
                val rowTemplate = DrawItem(
                    height = lineHeight(receiptFont),
                    spacing = 5f,
                    draw = { x, y -> painter.drawText("WORKOUT", receiptFont, x, y, 0xFF0A0A0A.toInt()) },
                )
                // A three-line layout used only when no candidate fits.
                val baseFlow = buildRowItems(displayed, rowTemplate, painter, contentWidth, 3, false)
                val lineCount = displayed.lines.size

                // Candidate layouts from richest to leanest; the first that fits wins.
                val candidates = if (contentHeightPt > 450f) {
                    listOf(
                        { buildRowItems(displayed, rowTemplate, painter, contentWidth, lineCount, true) },
                        { buildRowItems(displayed, rowTemplate, painter, contentWidth, lineCount, false) },
                    ) + (0 until Math.max(lineCount - 3, 0)).map { dropped ->
                        { buildRowItems(displayed, rowTemplate, painter, contentWidth, lineCount - 1 - dropped, false) }
                    }
                } else {
                    listOf(10, 9, 8, 7, 6, 5, 4, 3).map { count ->
                        { buildRowItems(displayed, rowTemplate, painter, contentWidth, count, false) }
                    }
                }

                var flow = baseFlow
                for (candidate in candidates) {
                    val attempt = candidate()
                    // The first layout no taller than slipSpace is used.
                    if (attempt.height <= slipSpace) {
                        flow = attempt
                        break
                    }
                }

                val slipCanvas = painter.drawCanvas
                slipCanvas.save()
                // Rotates and shrinks around the card centre. The last translate makes the slip's
                // own space 360 wide by slipSpace tall, centred on the card.
                slipCanvas.translate(180f, contentHeightPt / 2f)
                slipCanvas.rotate(-1.5f)
                slipCanvas.scale(0.93f, 0.93f)
                slipCanvas.translate(-180f, -slipSpace / 2f)
                // 49 = (360 − 262) / 2, centring the 262-wide slip.
                val slipLeft = 98f / 2f
                val slipHeight = flow.height
                // The slip is centred vertically within slipSpace.
                val slipTop = (slipSpace - slipHeight) / 2f
                val outline = Path()
                outline.moveTo(slipLeft, slipTop)
                val slipRight = slipLeft + 262f
                outline.lineTo(slipRight, slipTop)
                val slipBottom = slipHeight + slipTop
                outline.lineTo(slipRight, slipBottom - 7f)
                // Torn bottom edge: zigzag from right to left.
                var tearX = 262f
                var onEdge = true
                while (tearX > 0f) {
                    tearX = Math.max(tearX - 7f, 0f)
                    outline.lineTo(slipLeft + tearX, slipBottom - (if (onEdge) 0f else 7f))
                    onEdge = !onEdge
                }
                outline.close()
                val paper = Paint(Paint.ANTI_ALIAS_FLAG)
                paper.color = 0xFFF6F4EE.toInt()
                paper.setShadowLayer(12f, 0f, 6.451613f, withAlpha(0.5f, 0xFF000000.toInt()))
                slipCanvas.drawPath(outline, paper)

                // Items start 12 below the slip top, each advanced by its own height plus spacing.
                var cursorY = slipTop + 12
                for (item in flow.items) {
                    item.draw(18 + slipLeft, cursorY)
                    cursorY += item.height + item.spacing
                }

                painter.drawCachedBitmaps()
                slipCanvas.restore()

                // Whatever count the chosen layout reports as left out.
                flow.overflow
            }
            // PR, Muscles and TopLift draw fixed layouts and never report overflow.
            WorkoutShareStyle.PR -> {
                drawPrCard(painter, displayed)
                0
            }
            WorkoutShareStyle.Muscles -> {
                drawMuscleGrid(painter, displayed)
                0
            }
            // Tiles lays out against the content height and returns its own overflow.
            WorkoutShareStyle.Tiles -> drawSummaryCard(painter, displayed, contentHeightPt)
            WorkoutShareStyle.TopLift -> {
                drawTopLiftCard(painter, displayed)
                0
            }
            WorkoutShareStyle.Reel -> {
                painter.fillRect(0f, 0f, 360f, contentHeightPt, 0xFF0A0A0A.toInt())

                drawCardHeader(painter, displayed, 20f, 20f, 340f, 0xFFD4FF52.toInt())

                val titleFont = CardFont(24f, 800)
                val title = painter.fitText(displayed.title, titleFont, 320f, 0.6f)
                painter.drawText(title.text, title.font, 20f, 60f, 0xFFFFFFFF.toInt())

                val labelFont = CardFont(8.5f, 600)
                val titleBottom = lineHeight(title.font) + 60f
                val labelInset = 12f
                // The tile grid starts 12 below the fitted title.
                val gridTop = titleBottom + labelInset

                // Grid densities from roomiest to tightest; the tall card takes the
                // first that holds every line.
                val moreFont = CardFont(10f, 800)
                val bylineFont = CardFont(11f, 800, tracking = 1.2f)
                val footerBottom = contentHeightPt - 20
                // Each spec holds a figure size and a column count, ordered from roomiest to
                // densest.
                val grids = listOf(
                    GridSpec(56f, 3),
                    GridSpec(46f, 3),
                    GridSpec(44f, 4),
                    GridSpec(36f, 4),
                )
                // Short card: always the roomiest grid, with at most 9 lines.
                var spec = grids[0]
                var lineLimit = 9
                // Tall card: the first grid that holds every line, else the densest one. Lines are
                // then dropped until the grid fits, possibly down to 0.
                if (contentHeightPt > 450f) {
                    lineLimit = displayed.lines.size
                    val target = lineLimit
                    spec = grids.firstOrNull {
                        fitsRows(displayed, bylineFont, moreFont, gridTop, labelFont, footerBottom, it, target)
                    } ?: grids.last()
                    while (lineLimit > 0 &&
                        !fitsRows(displayed, bylineFont, moreFont, gridTop, labelFont, footerBottom, spec, lineLimit)
                    ) {
                        lineLimit--
                    }
                }
                val (visibleLines, overflow) = displayed.takeLines(lineLimit)
                val columns = spec.columns
                // Column width inside 320 after 6-unit gutters: 3 columns give about 102.67, 4
                // give 75.5.
                val columnWidth = (320f - (columns - 1) * 6) / columns
                val gutter = 6f
                val figure = spec.figure
                // Gutter, figure, 3 units, label line, gutter. A 56 figure gives 71 plus one label
                // line.
                val cellHeight = lineHeight(labelFont) + (gutter + figure + 3) + gutter
                data class Tile(val line: ShareLine, val index: Int, val x: Float, val y: Float)
                // Row-major placement: with 3 columns, tile 4 goes to column 1, row 1.
                val tiles = visibleLines.mapIndexed { i, line ->
                    Tile(
                        line,
                        i,
                        (columnWidth + gutter) * (i % spec.columns) + 20f,
                        (cellHeight + gutter) * (i / spec.columns) + gridTop,
                    )
                }
                // Tile backgrounds and figures first; labels and numbers go on top.
                for (tile in tiles) {
                    painter.fillRoundRect(tile.x, tile.y, columnWidth, cellHeight, 10f, 0xFF1A1A1A.toInt())
                    // The last argument is true for every tile except the first.
                    painter.drawBadge(
                        tile.line.clipName,
                        tile.x + (columnWidth - figure) / 2,
                        tile.y + gutter,
                        figure,
                        figure,
                        FigureColors(
                            0xFFFFFFFF.toInt(),
                            0xFFD4FF52.toInt(),
                            withAlpha(0.5f, 0xFFD4FF52.toInt()),
                        ),
                        tile.index > 0,
                    )
                }
                painter.drawCachedBitmaps()
                val numFont = CardFont(8.5f, 900)
                for (tile in tiles) {
                    // Labels are fitted to the column width minus 12.
                    val label = painter.fitText(tile.line.name, labelFont, columnWidth - labelInset, 0.7f)
                    painter.runScaled(8.5f) {
                        painter.drawText(
                            label.text,
                            label.font,
                            tile.x + columnWidth / 2,
                            tile.y + gutter + figure + 3,
                            0xFF9A9A9A.toInt(),
                            align = CardPainter.Align.Center,
                        )
                    }
                    // The one-based index sits at the tile's top-left, one gutter in.
                    painter.drawText(
                        (tile.index + 1).toString(),
                        numFont,
                        tile.x + gutter,
                        tile.y + gutter,
                        0xFFD4FF52.toInt(),
                    )
                }

                // Footer row: byline bottom-left, overflow tally bottom-right.
                val moreText = if (overflow > 0) "+$overflow MORE" else ""
                // When lines were dropped, the byline gives up the tally's width plus one gutter.
                val bylineMaxWidth = 320f - (if (overflow > 0) painter.measureText(moreText, moreFont) + gutter else 0f)
                val byline = painter.fitText(
                    displayed.byLine.uppercase(Locale.ROOT),
                    bylineFont,
                    bylineMaxWidth,
                    0.6f,
                )
                // Byline and tally are centred in a row as tall as the taller of the two, ending
                // 20 above the card bottom.
                val footerRowHeight = Math.max(
                    lineHeight(byline.font),
                    if (overflow > 0) lineHeight(moreFont) else 0f,
                )
                val footerY = footerBottom - footerRowHeight
                painter.drawText(
                    byline.text,
                    byline.font,
                    20f,
                    (footerRowHeight - lineHeight(byline.font)) / 2 + footerY,
                    0xFFFFFFFF.toInt(),
                )
                if (overflow > 0) {
                    painter.drawText(
                        moreText,
                        moreFont,
                        340f,
                        (footerRowHeight - lineHeight(moreFont)) / 2 + footerY,
                        0xFF9A9A9A.toInt(),
                        align = CardPainter.Align.Right,
                    )
                }
                overflow
            }
        }
        // Called once more after every style, including those that already called it inside their
        // branch.
        painter.drawCachedBitmaps()

        // The tap-link footer is drawn only when masking was active for this style.
        if (activeHide != null) {
            drawTapLinkFooter(painter, style, contentHeightPt)
        }

        // Cleared before the restore, so the renderer's cache does not outlive this call.
        painter.clearCache()
        canvas.restore()
        // measureHeight uses this count to choose the tall height; renderBitmap ignores it.
        return overflow
    }
}
