/*
 * Compose pieces for workout plan cards: a round coach initials badge, the plan card itself, an
 * optionally animated cover figure, a bar chart of loads and a single-line text that shrinks to
 * fit. PlanCard turns the cover's packed colour values into opaque Colors. It builds one spoken
 * summary for the whole card, then hands drawing of the body to planCardContent. PlanCoverFigure
 * shares one frame-index state between the coroutine that advances it and the canvas drawer that
 * reads it. LoadsChart and AutoFitText stand alone and scale their output from measured sizes.
 */
package com.ralnodor.app.feature.program.plans

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.ralnodor.app.ui.figures.FigureRenderer
import theme.CardCornerRadius
import theme.CompactCardCornerRadius
import app.theme.FontStyles
import theme.Fonts
import theme.LocalAppColors

@Composable
@JvmName("CoachInitialsBadge")
fun CoachInitialsBadge(coach: WorkoutPlan.Coach, size: Dp) {
    val colors = LocalAppColors.current
    val density = LocalDensity.current
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(colors.primary),
        contentAlignment = Alignment.Center
    ) {
        // The font size is 36% of the badge diameter, converted through density, so a 40dp badge
        // gets 14.4dp worth of sp.
        Text(
            text = coach.initials,
            color = colors.onPrimary,
            style = FontStyles.textStyle(Fonts.brand, FontWeight.Bold).copy(
                fontSize = with(density) { (size * 0.36f).toSp() }
            )
        )
    }
}

@Composable
fun PlanCard(
    plan: WorkoutPlan,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
    subtitle: String? = null,
    subtitleColor: String? = null,
    filled: Boolean = false
) {
    val cover = plan.cover
    // OR-ing in 0xFF000000 sets the alpha byte to full, so a cover value such as 0x336699 becomes
    // opaque 0xFF336699 however its top byte was stored.
    val ground = Color(cover.ground.toLong() or 0xFF000000L)
    val ink = Color(cover.ink.toLong() or 0xFF000000L)
    val accent = Color(cover.accent.toLong() or 0xFF000000L)

    // listOfNotNull drops a null subtitle or subtitleColor, so the accessibility summary has no
    // empty ", " gaps.
    val summary = listOfNotNull(
        plan.name,
        "by ${plan.coach.name}",
        plan.weeksText,
        plan.daysText,
        subtitle,
        subtitleColor
    ).joinToString(", ")

    // Aspect ratio is width over height, so both variants are taller than wide; the non-compact
    // card is taller (0.74 versus 0.86).
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(if (compact) 0.86f else 0.74f)
            .clip(RoundedCornerShape(if (compact) CompactCardCornerRadius else CardCornerRadius))
            .background(ground)
            .semantics { contentDescription = summary },
        // The card's body: weekly loads, figure, focus, price badge, name, coach, weeks and days,
        // stat badge; the badges' text takes the ground colour.
        content = planCardContent(plan, ink, compact, accent, filled, subtitle, ground, subtitleColor)
    )
}

@Composable
@JvmName("PlanCoverFigure")
fun PlanCoverFigure(
    clipName: String,
    ground: Color,
    ink: Color,
    accent: Color,
    flag: Boolean,
    modifier: Modifier
) {
    val figure = FigureRenderer.figureFor(clipName) ?: return
    val context = LocalContext.current
    // reduceMotion is true under inspection mode (previews), which keeps previews on a still
    // frame.
    val reduceMotion = LocalInspectionMode.current
    // Animation needs all four conditions. isStaticGear is evaluated once per context rather than
    // on every recomposition.
    val animating = flag && figure.frames.size > 1 && !reduceMotion &&
        !remember(context) { FigureRenderer.isStaticGear(context) }
    // Keying on figure resets the index when the clip changes. A single-frame figure always shows
    // frame 0.
    val frameIndex = remember(figure) {
        mutableIntStateOf(if (figure.frames.size == 1) 0 else figure.defaultFrameIndex())
    }
    if (animating) {
        // Keyed on figure, the effect restarts for a new clip and is cancelled once animating
        // turns false.
        LaunchedEffect(figure) {
            // Follows the clip's clock, about 30 frames a second.
            runFigureFrames(figure, frameIndex)
        }
    }
    // The drawer receives the same frameIndex state that runFigureFrames advances, plus each
    // colour's packed value.
    Canvas(modifier, FigureCanvasDrawer(figure, ground.value.toLong(), ink.value.toLong(), accent.value.toLong(), frameIndex) as DrawScope.() -> Unit)
}

@Composable
fun LoadsChart(
    loads: ArrayList<Float>,
    color: Color,
    modifier: Modifier
) {
    Canvas(modifier) {
        // An empty list has no max, so nothing is drawn.
        val peak = loads.maxOrNull() ?: return@Canvas
        // A zero or negative peak would divide by zero or invert bars, so the chart stays blank.
        if (peak <= 0f) return@Canvas
        // Bars share the width equally: 200px across 4 loads gives 50px bars.
        val barWidth = size.width / loads.size
        loads.forEachIndexed { index, load ->
            val barHeight = size.height * (load / peak)
            drawRect(
                color = color,
                topLeft = Offset(index * barWidth, size.height - barHeight),
                size = Size(barWidth, barHeight)
            )
        }
    }
}

// Single-line text whose font shrinks (down to half) to fit the given width.
@Composable
@JvmName("AutoFitText")
internal fun AutoFitText(text: String, maxSize: Dp, minSize: Dp, color: Color) {
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    val baseStyle = TextStyle(
        fontWeight = FontWeight.ExtraBold,
        fontFamily = FontStyles.secondaryFontFamily,
        letterSpacing = (-0.045).sp
    )

    // Measurement runs only when text or either size changes.
    val finalSize = remember(text, maxSize, minSize) {
        val boundedSize = with(density) { maxSize.toSp() }
        val style = baseStyle.copy(fontSize = boundedSize)
        val measuredWidth = textMeasurer.measure(text, style).size.width
        // The width to fit into is taken from minSize, not from the layout's constraints.
        val availableWidth = with(density) { minSize.toPx() }

        // Example: 300px measured into 200px gives scale 0.667. Into 100px, 0.333 is raised to the
        // 0.5 floor, and the excess is clipped.
        val scale = if (measuredWidth > availableWidth && measuredWidth > 0) {
            (availableWidth / measuredWidth).coerceAtLeast(0.5f)
        } else {
            1.0f
        }
        boundedSize * scale
    }

    // With wrapping off and overflow set to Clip, text that is still too wide at half size is cut
    // off. The line height is 0.8 times the fitted size.
    Text(
        text = text,
        color = color,
        overflow = TextOverflow.Clip,
        softWrap = false,
        maxLines = 1,
        style = baseStyle.copy(fontSize = finalSize, lineHeight = finalSize * 0.8f)
    )
}
