/*
 * Draws a side view of a loaded barbell and face-on plate icons and chips with Compose Canvas,
 * scaling every scene length from millimetres to pixels. PlateStack computes a BarLayout from the
 * canvas width, then draws the rack, the shadow, the bar, each plate pair and the collars, in
 * back-to-front order. While drawing it rebuilds a list of hit rectangles that its tap handler
 * reads. Newly added plates are animated by coroutines that write progress into a snapshot map,
 * which the draw pass reads to drop each plate onto the sleeve. PlateIcon sends each plate to a
 * flat or a detailed face painter, and the detailed painter picks one of four material looks, with
 * the hole and grips clipped out.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.animation.core.Animatable
import com.ralnodor.app.feature.calendar.scaledFraction
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.tools.lifting.PlateFinish
import com.ralnodor.app.feature.tools.lifting.PlateMaterial
import com.ralnodor.app.feature.tools.lifting.PlateStyle
import com.ralnodor.app.ui.components.IconResources
import java.util.Locale
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.truncate
import kotlinx.coroutines.launch
import app.lifting.BarSpec
import app.lifting.Plate
import app.lifting.PlateLook
import palette.rgb
import theme.AppFonts
import theme.AppTypography
import theme.LocalAppColors

/**
 * A damping ratio below 1 lets the spring overshoot a little. During a drop the progress can
 * briefly pass 1 before it settles.
 */
val plateSpring = spring<Float>(dampingRatio = 0.78f, stiffness = 304f)

@Composable
fun PlateStack(
    plates: List<Plate>,
    bar: BarSpec,
    totalLbs: Double,
    finish: PlateFinish,
    style: PlateStyle?,
    modifier: Modifier = Modifier,
    onTapPlate: ((Int) -> Unit)? = null
) {
    // A null style counts as not minimal, so it gets the full scene with rack and shadow.
    val minimal = style == PlateStyle.Minimal
    // Width-to-height ratio of the scene.
    val aspectRatio = if (minimal) 4.73251f else 3.9792387f
    // The height follows from the width divided by this ratio. For example, a 473 px wide minimal
    // scene is about 100 px tall.
    val colors = LocalAppColors.current
    val textMeasurer = rememberTextMeasurer()
    val scope = rememberCoroutineScope()
    // Refilled on every draw pass with one rectangle per plate, in the same order as plates. A
    // tap's index therefore maps straight back to the list.
    val hitRects = remember { SnapshotStateList<Rect>() }
    // Maps a plate key to its drop progress. It is snapshot state, so each animation frame that
    // writes here redraws the canvas.
    val shown = remember { SnapshotStateMap<String, Float>() }
    // Keys are never removed. A plate that later returns at the same index with the same weight
    // reuses its entry and does not drop again.
    val seen = remember { LinkedHashMap<String, Boolean>() }
    // A plain array rather than snapshot state, so flipping it during composition does not trigger
    // another recomposition.
    val firstLoad = remember { booleanArrayOf(true) }

    BoxWithConstraints(
        modifier = modifier.fillMaxWidth().aspectRatio(aspectRatio)
    ) {
        // Plates added later drop onto the sleeve; the first set is shown at rest.
        plates.forEachIndexed { index, plate ->
            val key = "$index-${plate.weight}"
            // put returns null only the first time a key is seen, so each index and weight pair
            // starts at most one animation. Changing the weight at an index makes a new key, and
            // that plate drops.
            if (seen.put(key, true) == null) {
                // On the first composition the animation starts at its target, so the initial
                // plates appear already seated. Later additions start at 0 and fall.
                val drop = Animatable(if (firstLoad[0]) 1f else 0f)
                scope.launch {
                    // The block runs on every frame and copies the current value into the map that
                    // the draw pass reads.
                    drop.animateTo(1f, plateSpring) { shown[key] = value }
                }
            }
        }
        // Runs after the loop, so every plate in the first batch sees true, and only later
        // compositions animate.
        firstLoad[0] = false

        Canvas(
            Modifier
                .fillMaxSize()
                .pointerInput(plates, totalLbs) {
                    // The detector restarts whenever plates or totalLbs change. It hit-tests
                    // against whatever hitRects the most recent draw produced.
                    detectTapGestures { offset ->
                        val index = hitRects.indexOfFirst { it.contains(offset) }
                        // Only the right-hand copy of each plate is recorded, so taps on the left
                        // side of the bar find nothing.
                        if (index >= 0) onTapPlate?.invoke(index)
                    }
                }
        ) {
            // The scene spans 2300 mm; positions below are in millimetres.
            val scale = size.width / 2300f
            // The bar's centre line in pixels. At a 460 px width the scale is 0.2 px per mm, which
            // puts the bar 49.8 px from the top.
            val barY = 249f * scale
            // The total thickness of one side's stack, scaled like the other millimetre lengths.
            // The shadow uses it to size its ellipse.
            val span = plates.sumOf { it.thickness.toDouble() }.toFloat() * scale
            val layout = BarLayout(
                centerX = size.width / 2f,
                halfShaftLength = 655f * scale,
                collarWidth = 30f * scale,
                sleeveLength = 415f * scale,
                plateSpan = span
            )
            // The rack and shadow are skipped in the minimal style, which leaves only the bar, the
            // plates and the collars.
            if (!minimal) {
                drawRackBase(scale, size.width)
                drawPlateShadow(layout, scale)
            }
            drawBarbell(layout, bar, scale, barY, minimal, colors.outline)

            // Cleared before the plate loop so the list always matches the current plates and
            // size.
            hitRects.clear()
            // Plates stack outward from the sleeve's inner edge. At scale 0.2 the first plate
            // starts 131 + 6 = 137 px from centre.
            var inner = layout.halfShaftLength + layout.collarWidth
            plates.forEachIndexed { index, plate ->
                val look = plate.look(finish)
                val plateWidth = plate.thickness * scale
                val plateHeight = look.diameter * scale
                // A missing entry means no animation has reported yet, so the plate is drawn at
                // rest.
                val progress = shown["$index-${plate.weight}"] ?: 1f
                // At progress 0 the plate's centre is one full plate height above the bar, and at
                // 1 it is centred on the bar. The hit rectangle below ignores this and always uses
                // the resting position.
                val y = barY - (1f - progress) * plateHeight
                hitRects.add(
                    Rect(
                        layout.centerX + inner,
                        barY - plateHeight / 2f,
                        layout.centerX + inner + plateWidth,
                        barY + plateHeight / 2f
                    )
                )
                // The bar is mirrored, so each plate is drawn once on each side at the same
                // distance from centre.
                for (side in listOf(-1f, 1f)) {
                    val x = layout.centerX + side * (inner + plateWidth / 2f)
                    drawPlateFace(plate, look, Offset(x, y), plateHeight, plateWidth, style, textMeasurer, progress)
                }
                // Moves the next plate's inner edge to this plate's outer edge.
                inner += plateWidth
            }
            // Centres the 55 mm collar so its inner face touches the outermost plate. With no
            // plates, it sits against the sleeve's inner edge.
            val collarOffset = inner + 55f * scale / 2f
            for (side in listOf(-1f, 1f)) {
                drawCollar(layout.centerX + side * collarOffset, barY, scale, minimal, colors.outline)
            }
        }
    }
}

/**
 * A pill label with the rounded weight and, when count is above 1, a multiplication-sign count. In
 * the minimal style it uses theme surface colours; otherwise it imitates the plate's material.
 */
@Composable
fun PlateChip(plate: Plate, look: PlateLook, count: Int, style: PlateStyle?) {
    val colors = LocalAppColors.current
    val textStyle = AppTypography.labelSmall.copy(fontWeight = FontWeight.Bold, fontFeatureSettings = "tnum")
    if (style == PlateStyle.Minimal) {
        Row(
            modifier = Modifier
                .clip(CircleShape)
                .background(colors.surface)
                .padding(horizontal = 9.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The rounding and formatting match what drawPlateFace prints on the bar, so a chip
            // and its plate show the same text.
            val label = formatPlateWeight(scaledFraction(plate.weight, 0.25, 0.25))
            Text(label, color = colors.onSurface, style = textStyle)
            if (count > 1) {
                Text("\u00d7$count", color = colors.onSurface.copy(alpha = 0.75f), style = textStyle)
            }
        }
        return
    }
    // Steel plates have no single body colour, so the label uses a fixed dark colour and the
    // background uses a vertical gradient.
    val steel = look.material == PlateMaterial.Steel
    val textColor = if (steel) rgb(0x1A1A1A) else look.label
    val shape = CircleShape
    val background = if (steel) {
        // Only the colours of steelColorStops are used, so the gradient spaces them evenly and
        // ignores their stop positions.
        Modifier.background(Brush.verticalGradient(steelColorStops.map { it.second }), shape)
    } else {
        Modifier.background(look.fill, shape)
    }
    Row(
        modifier = Modifier
            .clip(shape)
            .then(background)
            .border(1.dp, look.edge, shape)
            .padding(horizontal = 9.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val label = formatPlateWeight(scaledFraction(plate.weight, 0.25, 0.25))
        Text(label, color = textColor, style = textStyle)
        if (count > 1) {
            Text("\u00d7$count", color = textColor.copy(alpha = 0.8f), style = textStyle)
        }
    }
}

@Composable
fun PlateIcon(
    plate: Plate,
    look: PlateLook,
    diameter: Dp,
    style: PlateStyle?,
    colored: Boolean = true,
    modifier: Modifier = Modifier
) {
    val textMeasurer = rememberTextMeasurer()
    val colors = LocalAppColors.current
    // Loaded on every composition; only the iron look with handles uses it.
    val logo = ImageBitmap.imageResource(IconResources.plateLogo)
    val fill = colors.surface
    val outline = colors.outline
    val label = colors.onSurface
    Canvas(modifier.size(diameter)) {
        // In the helpers this full icon diameter is passed as plateW, so every fraction of plateW
        // there is a fraction of the icon's width.
        val diameterPx = diameter.toPx()
        val radius = diameterPx / 2f
        // The hole fits a 50 mm sleeve.
        val hole = diameterPx * 50f / look.diameter
        // The hole keeps its real-world ratio to the plate. A 48 px icon of a 450 mm plate gets a
        // hole of 48 × 50 / 450 ≈ 5.3 px.
        if (style == PlateStyle.Minimal) {
            drawFlatPlate(plate, look, diameterPx, center, radius, hole, colored, fill, outline, label, textMeasurer)
        } else {
            drawDetailedPlate(plate, look, diameterPx, center, radius, hole, textMeasurer, logo)
        }
    }
}

/**
 * Draws the sleeves and inner collars on both sides, then the shaft. When flat is true, everything
 * is filled with flatColor instead of steel gradients, and knurling is skipped.
 */
fun DrawScope.drawBarbell(
    layout: BarLayout,
    bar: BarSpec,
    scale: Float,
    centerY: Float,
    flat: Boolean,
    flatColor: Color
) {
    // Sleeve thickness is a fixed 50 mm and ignores bar; only the collar and shaft follow the
    // BarSpec.
    val sleeveHeight = 50f * scale
    val collarHeight = bar.collarDiameter * scale
    // The 3 px floor keeps the shaft visible on narrow canvases, where a few millimetres would
    // round to almost nothing.
    val shaftHeight = max(3f, bar.shaftDiameter * scale)
    val halfShaft = layout.halfShaftLength
    val collarWidth = layout.collarWidth
    val sleeveLength = layout.sleeveLength
    val sleeveHalf = sleeveLength / 2f
    // The sleeve centre lies past the shaft half and the collar. At scale 0.2: 131 + 6 + 41.5 =
    // 178.5 px from centre.
    val sleeveOffset = halfShaft + collarWidth + sleeveHalf
    val collarHalf = collarWidth / 2f
    // The inner collar sits between the shaft end and the sleeve.
    val collarOffset = halfShaft + collarHalf
    for (side in listOf(-1f, 1f)) {
        val sleeveX = side * sleeveOffset + layout.centerX
        val sleeveTop = centerY - sleeveHeight / 2f
        // Wrapping one colour twice turns it into a Brush, so both branches feed the same
        // drawRoundRect call.
        val sleeveBrush = if (flat) {
            Brush.linearGradient(listOf(flatColor, flatColor))
        } else {
            steelGradient(sleeveTop, sleeveTop + sleeveHeight)
        }
        val sleeveCorner = 0.18f * sleeveHeight
        drawRoundRect(
            sleeveBrush,
            Offset(sleeveX - sleeveHalf, sleeveTop),
            Size(sleeveLength, sleeveHeight),
            CornerRadius(sleeveCorner, sleeveCorner)
        )

        val collarX = side * collarOffset + layout.centerX
        val collarTop = centerY - collarHeight / 2f
        val collarBrush = if (flat) {
            Brush.linearGradient(listOf(flatColor, flatColor))
        } else {
            steelGradient(collarTop, collarTop + collarHeight)
        }
        val collarLeft = collarX - collarHalf
        drawRoundRect(collarBrush, Offset(collarLeft, collarTop), Size(collarWidth, collarHeight), CornerRadius(1f, 1f))
        // The hairline is inset by half its 0.5 px width so the stroke stays inside the collar
        // rectangle.
        if (!flat) {
            drawRoundRect(
                Color.Black.copy(alpha = 0.35f),
                Offset(collarLeft + 0.25f, collarTop + 0.25f),
                Size(collarWidth - 0.5f, collarHeight - 0.5f),
                CornerRadius(0.75f, 0.75f),
                style = Stroke(0.5f)
            )
        }
    }

    val shaftLength = halfShaft * 2f
    val shaftLeft = layout.centerX - halfShaft
    val shaftRadius = shaftHeight / 2f
    val shaftTop = centerY - shaftRadius
    // The flat shaft is semi-transparent with fully rounded ends. The steel shaft is a
    // square-ended gradient rectangle.
    if (flat) {
        drawRoundRect(
            flatColor.copy(alpha = 0.7f),
            Offset(shaftLeft, shaftTop),
            Size(shaftLength, shaftHeight),
            CornerRadius(shaftRadius, shaftRadius)
        )
    } else {
        val shaftBottom = shaftTop + shaftHeight
        drawRect(steelGradient(shaftTop, shaftBottom), Offset(shaftLeft, shaftTop), Size(shaftLength, shaftHeight))
        // Knurled zones, measured in millimetres from the middle of the shaft.
        val mid = shaftLength / 2f
        // Knurl zones are offsets from the shaft middle: from 215 to 610 mm on each side, plus ±60
        // mm in the middle when the bar has centre knurl.
        val outer = 610 * scale
        val inner = 215 * scale
        // Coordinates here are relative to the shaft's left end, so mid is simply halfShaft.
        val zones = mutableListOf(mid - outer to mid - inner, inner + mid to outer + mid)
        if (bar.centreKnurl) {
            val center = 60 * scale
            zones.add(mid - center to mid + center)
        }
        val knurl = Path()
        for ((start, end) in zones) {
            // Zones are clamped to the shaft, so a wide zone on a short shaft cannot draw past the
            // ends.
            var x = max(0f, start)
            // The step is a fixed 1.6 px and does not scale, so on wider canvases the cross-hatch
            // lines stay the same distance apart.
            while (x < min(shaftLength, end)) {
                val left = shaftLeft + x
                knurl.moveTo(left, shaftTop)
                // Each mark is an X whose width equals the shaft height. Marks started near a
                // zone's end reach past it.
                val right = left + shaftHeight
                knurl.lineTo(right, shaftBottom)
                knurl.moveTo(right, shaftTop)
                knurl.lineTo(left, shaftBottom)
                x += 1.6f
            }
        }
        val shaftRight = shaftLength + shaftLeft
        // The clip trims the X strokes that would poke past the shaft's right end.
        clipRect(shaftLeft, shaftTop, shaftRight, shaftBottom) {
            drawPath(knurl, Color.Black.copy(alpha = 0.28f), style = Stroke(0.4f))
        }
    }
}

/**
 * Draws an outer collar of 55 × 96 mm centred on x. A polished collar is filled with seed;
 * otherwise it is a steel gradient with a centred band covering 34% of its height.
 */
fun DrawScope.drawCollar(x: Float, centerY: Float, scale: Float, polished: Boolean, seed: Color) {
    val w = 55f * scale
    val h = 96f * scale
    val topLeft = Offset(x - w / 2f, centerY - h / 2f)
    if (polished) {
        drawRoundRect(seed, topLeft, Size(w, h), CornerRadius(1.5f, 1.5f))
    } else {
        drawRoundRect(steelGradient(topLeft.y, topLeft.y + h), topLeft, Size(w, h), CornerRadius(1.5f, 1.5f))
        val band = 0.34f * h
        drawRect(rgb(0xD23A2F), Offset(topLeft.x, centerY - band / 2f), Size(w, band))
    }
    // Both variants get the same hairline outline, inset by half the stroke width.
    drawRoundRect(
        Color.Black.copy(alpha = 0.4f),
        topLeft + Offset(0.25f, 0.25f),
        Size(w - 0.5f, h - 0.5f),
        CornerRadius(1.25f, 1.25f),
        style = Stroke(0.5f)
    )
}

/**
 * Draws a soft ellipse on the platform under each side's plate stack.
 */
fun DrawScope.drawPlateShadow(layout: BarLayout, scale: Float) {
    val plateSpan = layout.plateSpan
    // With no plates the span is zero, and nothing is drawn.
    if (plateSpan <= 0f) return
    // The ellipse is centred on the stack's middle, which starts at the same inner edge that
    // PlateStack stacks plates from.
    val innerEdge = layout.halfShaftLength + layout.collarWidth
    // Adds 6 px so the shadow reaches a little past both faces of the stack.
    val width = plateSpan + 6f
    val height = max(3f, 14 * scale)
    for (side in listOf(-1f, 1f)) {
        val centerX = (layout.plateSpan / 2f + innerEdge) * side + layout.centerX
        val left = centerX - width / 2f
        // 474 mm is the top of the rack platform in drawRackBase, so the shadow sits on it, 1 px
        // lower.
        val top = 474f * scale + 1f - height / 2f
        // A larger, fainter oval is drawn first, 1.5 px wider on every side, to feather the edge
        // of the darker one.
        drawOval(Color.Black.copy(alpha = 0.25f), Offset(left - 1.5f, top - 1.5f), Size(width + 3f, height + 3f))
        drawOval(Color.Black.copy(alpha = 0.45f), Offset(left, top), Size(width, height))
    }
}

/**
 * Draws one plate seen edge-on as a rectangle: plateW is its thickness and plateH its diameter.
 * The alpha fades the body, edge and label together during a drop.
 */
fun DrawScope.drawPlateFace(
    plate: Plate,
    look: PlateLook,
    center: Offset,
    plateH: Float,
    plateW: Float,
    style: PlateStyle?,
    textMeasurer: TextMeasurer,
    alpha: Float
) {
    val topLeft = Offset(center.x - plateW / 2f, center.y - plateH / 2f)
    val plateSize = Size(plateW, plateH)
    if (style == PlateStyle.Minimal) {
        // Corners are capped at 3 px so thick plates do not turn into pills.
        val corner = min(0.35f * plateW, 3f)
        drawRoundRect(look.fill, topLeft, plateSize, CornerRadius(corner, corner), alpha = alpha)
    } else {
        val material = look.material
        // Bumper plates get rounder corners (up to 2.5 px) than steel, iron or painted plates (up
        // to 1 px).
        val halo = if (material == PlateMaterial.Bumper) min(0.3f * plateW, 2.5f) else min(plateW * 0.2f, 1f)
        val cornerRadius = CornerRadius(halo, halo)
        if (material == PlateMaterial.Steel) {
            drawRoundRect(steelGradient(topLeft.y, topLeft.y + plateH), topLeft, plateSize, cornerRadius, alpha = alpha)
        } else {
            drawRoundRect(look.fill, topLeft, plateSize, cornerRadius, alpha = alpha)
            // A shading gradient over the flat colour: dark at the top, a highlight near a third
            // of the way down, clear past the middle, and dark at the bottom.
            drawRoundRect(
                Brush.verticalGradient(
                    CalendarUtils.pairColorWithFloat(Color.Black.copy(alpha = 0.32f), 0f),
                    CalendarUtils.pairColorWithFloat(Color.White.copy(alpha = 0.2f), 0.34f),
                    CalendarUtils.pairColorWithFloat(Color.Transparent, 0.58f),
                    CalendarUtils.pairColorWithFloat(Color.Black.copy(alpha = 0.34f), 1f),
                    startY = topLeft.y,
                    endY = topLeft.y + plateH
                ),
                topLeft,
                plateSize,
                cornerRadius,
                alpha = alpha
            )
        }
        // The outline's corner is reduced by the inset so it follows the shape of the filled
        // rectangle.
        val inset = max(0f, cornerRadius.x - 0.25f)
        drawRoundRect(
            look.edge.copy(alpha = 0.9f),
            topLeft + Offset(0.25f, 0.25f),
            Size(plateW - 0.5f, plateH - 0.5f),
            CornerRadius(inset, inset),
            style = Stroke(0.5f),
            alpha = alpha
        )
    }

    // The label is drawn only when the plate is at least 9 px thick and 40 px tall, so it has room
    // to fit.
    if (plateW >= 9f && plateH >= 40f) {
        // The font size in pixels tracks the thickness, capped at 12. A 10 px plate gets 7.2 px
        // text.
        val labelStyle = rememberTextStyle(
            min(0.72f * plateW, 12f),
            this,
            FontWeight.Bold,
            look.label.copy(alpha = 0.9f * alpha)
        )
        val label = formatPlateWeight(scaledFraction(plate.weight, 0.25, 0.25))
        // Rotating -90° makes the weight read from bottom to top along the plate's edge.
        drawTextWithShadow(textMeasurer, label, labelStyle, center, -90f)
    }
}

/**
 * Draws the platform and its base as full-width dark bands, each with a 1220 mm wooden run centred
 * on the canvas.
 */
fun DrawScope.drawRackBase(scale: Float, width: Float) {
    val standTop = 474f * scale
    val standH = 34f * scale
    val leg = 70f * scale
    // At width 460 and scale 0.2 the run is 244 px, which gives legX = 108.
    val runFt = 1220f * scale
    val legX = (width - runFt) / 2f
    drawRect(rgb(0x2B2C2F), Offset(0f, standTop), Size(width, standH))
    val standBottom = standTop + standH
    drawRect(
        Brush.verticalGradient(listOf(rgb(0xC99A63), rgb(0xAE814D)), standTop, standBottom),
        Offset(legX, standTop),
        Size(runFt, standH)
    )
    // Wood grain lines across the platform.
    val runPath = Path()
    for (i in 1 until 4) {
        // Three grain curves sit at a quarter, a half and three quarters of the platform height.
        // Each sags and rises by under a pixel.
        val rx = i * standH / 4f + standTop
        runPath.moveTo(legX, rx)
        runPath.cubicTo(0.3f * runFt + legX, rx - 0.6f, 0.7f * runFt + legX, rx + 0.8f, legX + runFt, rx + 0.4f)
    }
    drawPath(runPath, rgb(0x7A5530).copy(alpha = 0.35f), style = Stroke(0.5f))

    // A thin light line along the platform's top edge.
    drawRect(Color.White.copy(alpha = 0.07f), Offset(0f, standTop), Size(width, 0.5f))

    drawRect(rgb(0x141416), Offset(0f, standBottom), Size(width, leg))
    drawRect(rgb(0x8C6238), Offset(legX, standBottom), Size(runFt, leg))
    // Four lines split the base. Each sits i·gap below the platform, plus 0.5 px per earlier line.
    // With leg = 14 px, gap is 2.4, so the lines fall at +2.4, +5.3, +8.2 and +11.1.
    val gap = (leg - 2f) / 5f
    for (i in 1 until 5) {
        drawRect(
            rgb(0x5E3F20).copy(alpha = 0.55f),
            Offset(legX, (i - 1) * 0.5f + (i * gap + standBottom)),
            Size(runFt, 0.5f)
        )
    }
    // A dark hairline separates the platform from the base.
    drawRect(Color.Black.copy(alpha = 0.5f), Offset(0f, standBottom), Size(width, 0.5f))
}

/**
 * Draws single-line text centred on center, optionally rotated about that point, with each shadow
 * drawn before the main text.
 */
fun DrawScope.drawTextWithShadow(
    textMeasurer: TextMeasurer,
    text: String,
    style: TextStyle,
    center: Offset,
    rotation: Float = 0f,
    shadows: List<Pair<Offset, Color>> = emptyList()
) {
    // Measured once; the same layout is reused for the shadows and the main text.
    val measure = textMeasurer.measure(text, style, softWrap = false, maxLines = 1)
    // Shifting by half the measured size centres the text box on center, so the rotation turns it
    // in place.
    val point = Offset(
        center.x - measure.size.width / 2f,
        center.y - measure.size.height / 2f
    )
    rotate(rotation, center) {
        for ((offset, color) in shadows) {
            // The shadows override the colour; the main text below keeps the colour from style.
            drawText(measure, color, point + offset)
        }
        drawText(measure, topLeft = point)
    }
}

/**
 * Draws a dark disc that stays fully dark out to radius − spread and fades to clear at radius +
 * spread, shifted down by offsetY.
 */
fun DrawScope.drawGlow(center: Offset, radius: Float, spread: Float, offsetY: Float, darkness: Float) {
    // A zero spread or radius draws nothing, which also keeps outer from reaching zero in the stop
    // ratio.
    if (spread <= 0f || radius <= 0f) return
    val outer = radius + spread
    // inner is floored at 0, so a spread larger than the radius gives a glow that fades from the
    // centre.
    val inner = max(0f, radius - spread)
    val glowCenter = Offset(center.x, center.y + offsetY)
    // The middle stop is at inner / outer. For radius 24 and spread 0.84 that is 23.16 / 24.84 ≈
    // 0.93.
    drawCircle(
        Brush.radialGradient(
            CalendarUtils.pairColorWithFloat(Color.Black.copy(alpha = darkness), 0f),
            CalendarUtils.pairColorWithFloat(Color.Black.copy(alpha = darkness), inner / outer),
            CalendarUtils.pairColorWithFloat(Color.Transparent, 1f),
            center = glowCenter,
            radius = outer
        ),
        outer,
        glowCenter
    )
}

/**
 * Paints a bumper face: body colour, a corner sheen, an edge vignette, an edge ring, a chrome
 * inner ring, the embossed numerals and a steel hub. plateW is the full drawn diameter in pixels.
 */
fun DrawScope.BumperLook(
    plate: Plate,
    look: PlateLook,
    plateW: Float,
    center: Offset,
    radius: Float,
    textMeasurer: TextMeasurer
) {
    // The hub is 140 mm at the plate's real scale. For 48 px and 450 mm that is about 14.9 px.
    val hubDiameter = 140f * plateW / look.diameter
    drawCircle(look.fill, radius, center)
    // The sheen is centred 30% across and 22% down from the face's bounding-box corner, which
    // lights the upper left.
    drawCircle(
        Brush.radialGradient(
            listOf(Color.White.copy(alpha = 0.16f), Color.Transparent),
            Offset(plateW * 0.3f + (center.x - radius), plateW * 0.22f + (center.y - radius)),
            0.62f * plateW
        ),
        radius,
        center
    )
    // Clear out to 72% of the radius, then darkening toward the rim.
    drawCircle(
        Brush.radialGradient(
            CalendarUtils.pairColorWithFloat(Color.Transparent, 0f),
            CalendarUtils.pairColorWithFloat(Color.Transparent, 0.72f),
            CalendarUtils.pairColorWithFloat(Color.Black.copy(alpha = 0.22f), 1f),
            center = center,
            radius = plateW * 0.5f
        ),
        radius,
        center
    )
    // The ring is at least 1 px wide, or 3% of the diameter when that is larger.
    val ring = max(1f, 0.03f * plateW)
    drawRing(look.edge, center, radius, ring)
    drawCircle(
        chromeRingBrush(radius, center),
        radius - 0.075f * plateW,
        center,
        alpha = 0.5f,
        style = Stroke(max(0.5f, 0.012f * plateW))
    )

    // Embossed weight numerals above and below the hub.
    if (plateW >= 40f) {
        // A size of 16.5% of the diameter in pixels, turned into sp by rememberTextStyle.
        val emboss = rememberTextStyle(0.165f * plateW, this, FontWeight.Medium, look.label.copy(alpha = 0.92f))
        val shadows = listOf(
            Offset(0.5f, 0.6f) to Color.Black.copy(alpha = 0.35f),
            Offset(-0.4f, -0.4f) to Color.White.copy(alpha = 0.22f)
        )
        // The top numeral is upright and the bottom one is turned 180°, like print on a real
        // bumper.
        for (side in listOf(-1f, 1f)) {
            val label = formatPlateWeight(scaledFraction(plate.weight, 0.25, 0.25))
            drawTextWithShadow(
                textMeasurer,
                label,
                emboss,
                Offset(center.x, side * plateW * 0.3f + center.y),
                if (side < 0f) 0f else 180f,
                shadows
            )
        }
    }

    val hubRadius = hubDiameter / 2f
    val hubShadow = hubDiameter * 0.02f
    // The glow is shifted down by 2% of the hub diameter, so the hub looks raised.
    drawGlow(center, hubRadius, hubDiameter * 0.04f, hubShadow, 0.35f)
    drawCircle(Brush.sweepGradient(steelSweepColors, center), hubRadius, center)
    drawRim(chromeRingBrush(hubRadius, center), center, hubRadius, max(0.75f, 0.09f * hubDiameter))
    // A dark groove inside the hub at 30% of its diameter from the centre.
    drawCircle(
        Color.Black.copy(alpha = 0.18f),
        hubRadius - hubDiameter * 0.2f,
        center,
        style = Stroke(max(0.5f, hubShadow))
    )
}

/**
 * Paints an iron face: a body-coloured outer rim around an edge-coloured face, a sheen and
 * highlight rims, and a hub. When handles is true, it also draws four radial slots, dark grip
 * pads, the logo and the weight.
 */
fun DrawScope.IronLook(
    plate: Plate,
    look: PlateLook,
    plateW: Float,
    center: Offset,
    radius: Float,
    hole: Float,
    handles: Boolean,
    textMeasurer: TextMeasurer,
    logo: ImageBitmap
) {
    val hubSize = 130 * (plateW / look.diameter)
    val inset = plateW * 0.3f
    // The hub is 130 mm at real scale but never wider than 30% of the icon. This cap matters for
    // small plates whose real hub fills more of the face.
    val hubDiameter = min(hubSize, inset)
    val body = look.fill
    drawCircle(body, radius, center)
    val rimWidth = plateW * 0.075f
    val innerRadius = radius - rimWidth
    // Filling the inner disc with edgeColor leaves a band of rimWidth in the body colour at the
    // outside.
    drawCircle(look.edge, innerRadius, center)
    val sheenColors = listOf(Color.White.copy(alpha = 0.1f), Color.Transparent)
    // The sheen is centred 30% across and 25% down from the bounding-box corner, using inset and
    // logoHeight as those fractions.
    val sheenX = center.x - radius + inset
    val sheenY = center.y - radius
    val logoHeight = plateW * 0.25f
    drawCircle(Brush.radialGradient(sheenColors, Offset(sheenX, sheenY + logoHeight), plateW * 0.6f), radius, center)

    // Four slots around the hub, each turned to point at the centre.
    if (handles) {
        val hubRadius = hubDiameter / 2f
        // Each slot runs from the hub edge out to 43% of the diameter. For 100 px with a 15 px hub
        // radius it is 28 px long, centred 29 px from centre.
        val slotLength = 0.43f * plateW - hubRadius
        val slotHalf = slotLength / 2f
        val slotOffset = hubRadius + slotHalf
        for (angle in listOf(45.0, 135.0, 225.0, 315.0)) {
            // Angles are clockwise from the positive x axis in screen coordinates, so 45° is lower
            // right.
            val radians = PI * angle / 180
            val distance = slotOffset.toDouble()
            val slotCenter = Offset(
                center.x + (cos(radians) * distance).toFloat(),
                center.y + (distance * sin(radians)).toFloat()
            )
            // The slot is built as an upright rectangle; turning it by angle − 90° points its long
            // axis along the radius.
            rotate((angle - 90).toFloat(), slotCenter) {
                val halfWidth = rimWidth / 2f
                val slotTopLeft = Offset(slotCenter.x - halfWidth, slotCenter.y - slotHalf)
                val corner = plateW * 0.02f
                // Slots are as wide as the outer rim and filled with the body colour, so they read
                // as openings through the face.
                drawRoundRect(body, slotTopLeft, Size(rimWidth, slotLength), CornerRadius(corner, corner))
                val stroke = max(0.5f, plateW * 0.008f)
                val halfStroke = stroke / 2f
                val strokeCorner = max(0f, corner - halfStroke)
                // The highlight stroke is inset by half its width so it stays inside the slot.
                drawRoundRect(
                    rimHighlightBrush(slotCenter, Size(halfWidth, slotHalf)),
                    slotTopLeft + Offset(halfStroke, halfStroke),
                    Size(rimWidth - stroke, slotLength - stroke),
                    CornerRadius(strokeCorner, strokeCorner),
                    style = Stroke(stroke)
                )
            }
        }
    }

    drawRim(rimHighlightBrush(center, Size(radius, radius)), center, radius, max(0.75f, 0.012f * plateW))
    drawCircle(
        rimHighlightBrush(center, Size(radius, radius)),
        innerRadius,
        center,
        alpha = 0.8f,
        style = Stroke(max(0.5f, 0.008f * plateW))
    )

    if (handles) {
        // These pads are 2% of the diameter larger than the cutouts in drawDetailedPlate, so a
        // dark border shows around each grip hole.
        val gripPad = plateW * 0.02f
        val gripWidth = 0.11f * plateW + gripPad
        val gripHeight = inset + gripPad
        for (side in listOf(-1f, 1f)) {
            // 34% of the diameter to each side of centre, matching the cutout positions.
            val gripX = side * plateW * 0.34f + center.x
            val gripTopLeft = Offset(gripX - gripWidth / 2f, center.y - gripHeight / 2f)
            val gripCorner = 0.055f * plateW
            drawRoundRect(
                Color.Black.copy(alpha = 0.55f),
                gripTopLeft,
                Size(gripWidth, gripHeight),
                CornerRadius(gripCorner, gripCorner)
            )
        }
    }

    // The hub is painted over the slots and face, with a steel centre 1.45 times the hole width.
    val hubRadius = hubDiameter / 2f
    drawCircle(body, hubRadius, center)
    drawRim(rimHighlightBrush(center, Size(hubRadius, hubRadius)), center, hubRadius, max(0.5f, 0.05f * hubDiameter))
    drawCircle(Brush.sweepGradient(steelSweepColors, center), 1.45f * hole / 2f, center)

    // The logo and weight are drawn only on plates that have handles, which the caller limits to
    // large iron plates.
    if (handles) {
        val labelColor = look.label
        if (plateW >= 40f) {
            val bitmap = logo.asAndroidBitmap()
            // Keeps the bitmap's aspect ratio while the height is fixed at 25% of the diameter.
            val logoWidth = bitmap.width * logoHeight / bitmap.height
            // The logo is centred 27.5% of the diameter above centre; the weight goes 24% below.
            val logoTopLeft = Offset(center.x - logoWidth / 2f, center.y - 0.275f * plateW - logoHeight / 2f)
            val screenDensity = density
            // A dark copy shifted half a pixel down is drawn first as a drop shadow, then the
            // tinted logo on top.
            drawTintedImage(
                screenDensity, logo, logoTopLeft, logoWidth, logoHeight,
                Offset(0f, 0.5f), Color.Black.copy(alpha = 0.45f)
            )
            drawTintedImage(
                screenDensity, logo, logoTopLeft, logoWidth, logoHeight,
                Offset.Zero, labelColor.copy(alpha = 0.85f)
            )
        }
        // The weight needs at least 28 px of diameter, and the logo at least 40.
        if (plateW >= 28f) {
            val labelStyle = rememberTextStyle(0.13f * plateW, this, FontWeight.Medium, labelColor)
            val label = formatPlateWeight(scaledFraction(plate.weight, 0.25, 0.25))
            val labelCenter = Offset(center.x, 0.24f * plateW + center.y)
            drawTextWithShadow(
                textMeasurer,
                label,
                labelStyle,
                labelCenter,
                shadows = listOf(
                    Offset(0.4f, 0.6f) to Color.Black.copy(alpha = 0.5f),
                    Offset(-0.3f, -0.4f) to Color.White.copy(alpha = 0.18f)
                )
            )
        }
    }
}

/**
 * A diagonal gradient over the box spanned by center ± halfSize, light at the top left and dark at
 * the bottom right, so rims look lit from the upper left.
 */
fun rimHighlightBrush(center: Offset, halfSize: Size): Brush {
    val colors = listOf(Color.White.copy(alpha = 0.22f), Color.Black.copy(alpha = 0.3f))
    val start = Offset(center.x - halfSize.width, center.y - halfSize.height)
    val end = Offset(halfSize.width + center.x, halfSize.height + center.y)
    return Brush.linearGradient(colors, start, end)
}

/**
 * Draws image stretched to width × height at topLeft + offset, tinted with one colour. Sizes come
 * in as canvas units and are converted to whole device pixels.
 */
fun DrawScope.drawTintedImage(
    screenDensity: Float,
    image: ImageBitmap,
    topLeft: Offset,
    width: Float,
    height: Float,
    offset: Offset,
    tint: Color
) {
    // Drawn in device pixels so the image stays sharp.
    val unscale = 1f / screenDensity
    // Scaling by 1/density and then multiplying the coordinates by density cancel out. The integer
    // destination then lands on device pixels. At density 2.75 an x of 10.3 becomes 28.
    withTransform({ scale(unscale, unscale, Offset.Zero) }) {
        drawImage(
            image,
            dstOffset = IntOffset(
                ((topLeft.x + offset.x) * screenDensity).toInt(),
                ((topLeft.y + offset.y) * screenDensity).toInt()
            ),
            dstSize = IntSize((width * screenDensity).toInt(), (height * screenDensity).toInt()),
            colorFilter = ColorFilter.tint(tint)
        )
    }
}

/**
 * Paints the minimal icon: a flat disc with the hole clipped out, a hub ring and numerals for
 * bumper and iron plates. When colored is false it uses theme colours and a 1 px outline.
 */
fun DrawScope.drawFlatPlate(
    plate: Plate,
    look: PlateLook,
    plateW: Float,
    center: Offset,
    radius: Float,
    hole: Float,
    colored: Boolean,
    fill: Color,
    outline: Color,
    labelColor: Color,
    textMeasurer: TextMeasurer
) {
    val faceColor = if (colored) look.fill else fill
    val textColor = if (colored) look.label else labelColor
    val holePath = Path()
    // Rect(center, r) is the square around the hole, so the oval is the hole circle.
    holePath.addOval(Rect(center, hole / 2f))
    // Difference clips the hole out of everything drawn inside, leaving it transparent.
    clipPath(holePath, ClipOp.Difference) {
        drawCircle(faceColor, radius, center)
        if (!colored) {
            drawRing(outline, center, radius, 1f)
        }
        val material = look.material
        // Steel and painted plates get a plain disc with no hub ring or numerals.
        if (material == PlateMaterial.Bumper || material == PlateMaterial.Iron) {
            // The hub ring sits at the 140 mm hub size, in the text colour at a quarter of its
            // alpha.
            val hubDiameter = 140f * plateW / look.diameter
            drawRing(
                textColor.copy(alpha = textColor.alpha * 0.25f),
                center,
                hubDiameter / 2f,
                max(1f, 0.02f * plateW)
            )
            if (plateW >= 40f) {
                val labelStyle = rememberTextStyle(0.165f * plateW, this, FontWeight.Bold, textColor)
                for (side in listOf(-1f, 1f)) {
                    // Truncates down to a multiple of 0.25: 20.4 → 81.6 quarters → 81 → 20.25.
                    val label = formatPlateWeight(truncate(plate.weight / 0.25) * 0.25)
                    drawTextWithShadow(
                        textMeasurer,
                        label,
                        labelStyle,
                        Offset(center.x, side * plateW * 0.3f + center.y),
                        if (side < 0f) 0f else 180f
                    )
                }
            }
        }
    }
}

/**
 * Paints a painted plate: flat colour, a stronger upper-left sheen than on bumpers, an edge ring
 * and a steel hub 1.9 times the hole width.
 */
fun DrawScope.drawPaintedFace(look: PlateLook, plateW: Float, center: Offset, radius: Float, hole: Float) {
    drawCircle(look.fill, radius, center)
    drawCircle(
        Brush.radialGradient(
            listOf(Color.White.copy(alpha = 0.28f), Color.Transparent),
            Offset(0.3f * plateW + (center.x - radius), 0.22f * plateW + (center.y - radius)),
            0.6f * plateW
        ),
        radius,
        center
    )
    val ring = max(0.75f, 0.05f * plateW)
    drawRing(look.edge, center, radius, ring)
    val hubRadius = 1.9f * hole / 2f
    drawCircle(Brush.sweepGradient(steelSweepColors, center), hubRadius, center)
    drawRim(chromeRingBrush(hubRadius, center), center, hubRadius, max(0.5f, 0.03f * plateW))
}

fun DrawScope.drawDetailedPlate(
    plate: Plate,
    look: PlateLook,
    plateW: Float,
    center: Offset,
    radius: Float,
    hole: Float,
    textMeasurer: TextMeasurer,
    logo: ImageBitmap
) {
    // Drawn before the clip, so the glow also darkens the area seen through the hole and the
    // grips.
    drawGlow(center, radius, plateW * 0.035f, plateW * 0.03f, 0.45f)
    // The sleeve hole, and on large iron plates the grip handles, are cut out of the face.
    val cutout = Path()
    val holeRadius = hole / 2f
    cutout.addOval(Rect(center, holeRadius))
    val material = look.material
    // Handles need an iron look at least 200 mm across. IronLook receives the same flag, so its
    // slots and grips match the cutouts.
    val handles = material == PlateMaterial.Iron && look.diameter >= 200f
    if (handles) {
        // Each grip cutout is a vertical capsule, 11% by 30% of the diameter, with corners of half
        // its width.
        val gripWidth = 0.11f * plateW
        val gripHeight = 0.3f * plateW
        for (side in listOf(-1f, 1f)) {
            val gripX = side * plateW * 0.34f + center.x
            val halfWidth = gripWidth / 2f
            val halfHeight = gripHeight / 2f
            cutout.addRoundRect(
                RoundRect(
                    gripX - halfWidth,
                    center.y - halfHeight,
                    gripX + halfWidth,
                    center.y + halfHeight,
                    CornerRadius(halfWidth, halfWidth)
                )
            )
        }
    }
    // Every material painter draws inside this clip, so none of them can cover the hole or the
    // grips.
    clipPath(cutout, ClipOp.Difference) {
        when (material) {
            PlateMaterial.Bumper -> BumperLook(plate, look, plateW, center, radius, textMeasurer)
            PlateMaterial.Steel -> drawSteelFace(plateW, center, radius, hole)
            PlateMaterial.Painted -> drawPaintedFace(look, plateW, center, radius, hole)
            PlateMaterial.Iron -> IronLook(plate, look, plateW, center, radius, hole, handles, textMeasurer, logo)
        }
    }
    // Drawn after the clip, around the hole edge, dark at the top left and light at the bottom
    // right. This is the reverse of rimHighlightBrush, so the hole looks recessed.
    val hubColors = listOf(Color.Black.copy(alpha = 0.55f), Color.White.copy(alpha = 0.35f))
    val hubStart = Offset(center.x - holeRadius, center.y - holeRadius)
    val hubEnd = Offset(center.x + holeRadius, center.y + holeRadius)
    drawRim(Brush.linearGradient(hubColors, hubStart, hubEnd), center, holeRadius, max(0.5f, 0.08f * hole))
}

/**
 * Paints a steel plate: a sweep-gradient disc, a chrome outer rim, a dark and a light groove near
 * the rim, and a chrome hub 1.7 times the hole width.
 */
fun DrawScope.drawSteelFace(plateW: Float, center: Offset, radius: Float, hole: Float) {
    drawCircle(Brush.sweepGradient(steelSweepColors, center), radius, center)
    val rimBrush = chromeRingBrush(radius, center)
    val rimWidth = plateW * 0.05f
    drawRim(rimBrush, center, radius, max(0.75f, rimWidth))
    drawCircle(
        Color.Black.copy(alpha = 0.22f),
        radius - 0.16f * plateW,
        center,
        style = Stroke(max(0.5f, 0.015f * plateW))
    )
    drawCircle(
        Color.White.copy(alpha = 0.5f),
        radius - 0.18f * plateW,
        center,
        style = Stroke(max(0.5f, 0.012f * plateW))
    )
    // The hub rim has the same width as the outer rim, 5% of the diameter with a 0.75 px floor.
    val hubRadius = 1.7f * hole / 2f
    drawRim(chromeRingBrush(hubRadius, center), center, hubRadius, max(0.75f, rimWidth))
}

/**
 * Builds a new TextStyle on every call; nothing is cached. The family is always AppFonts.Bold,
 * while weight varies.
 */
fun rememberTextStyle(fontSize: Float, density: DrawScope, weight: FontWeight, color: Color): TextStyle {
    val fontFamily = AppFonts.Bold
    // fontSize is in pixels; the draw scope's density turns it into sp so the text keeps that
    // pixel size.
    val size = with(density) { fontSize.toSp() }
    return TextStyle(
        color = color,
        fontSize = size,
        fontWeight = weight,
        fontFamily = fontFamily,
        fontFeatureSettings = "tnum"
    )
}

/**
 * Strokes a brush ring whose outer edge lies on radius. The stroke is centred at radius − width/2,
 * so radius 10 and width 2 cover 8 to 10.
 */
fun DrawScope.drawRim(brush: Brush, center: Offset, radius: Float, width: Float) {
    val ringRadius = radius - width / 2f
    // Nothing is drawn when the ring would collapse to zero or below, as happens when the width is
    // at least twice the radius.
    if (ringRadius <= 0f) return
    drawCircle(brush, ringRadius, center, alpha = 1f, style = Stroke(width))
}

/**
 * Same geometry as drawRim, but with a solid colour.
 */
fun DrawScope.drawRing(color: Color, center: Offset, radius: Float, width: Float) {
    val ringRadius = radius - width / 2f
    if (ringRadius <= 0f) return
    drawCircle(color, ringRadius, center, style = Stroke(width))
}

// Whole weights print without decimals; others keep up to two places, without trailing zeros.
private inline fun formatPlateWeight(value: Double): String =
    if (value == truncate(value)) {
        // A whole value such as 45.0 prints as 45.
        value.toLong().toString()
    } else {
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        var text = String.format(Locale.US, "%.2f", value)
        // Drops trailing zeros, so 2.50 becomes 2.5 while 1.25 stays as it is.
        while (text.endsWith("0")) text = text.dropLast(1)
        text
    }
