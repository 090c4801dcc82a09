/*
 * Composable previews of three lifting tools (weights as percentages of a one-rep max, loading
 * plates on a bar, and a round timer), plus the label, chip and card pieces that frame them. Each
 * demo keeps its frame in remembered state and changes it from a looping coroutine in a
 * LaunchedEffect. The loop runs only while the demo is active and the system animator scale is not
 * zero; otherwise the demo settles on one fixed frame. ToolDemo picks which demo to show, and
 * every piece takes its colours from the dark scheme.
 */
package com.ralnodor.app.feature.tools.access

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.tools.lifting.PlateFinish
import com.ralnodor.app.feature.tools.lifting.PlateStyle
import com.ralnodor.app.feature.tools.timer.ClockFace
import com.ralnodor.app.feature.tools.timer.ClockLamp
import com.ralnodor.app.feature.tools.timer.ClockTheme
import com.ralnodor.app.feature.tools.ui.PlateStackView
import com.ralnodor.app.feature.tools.ui.ToolsUiHelpers
import com.ralnodor.app.ui.components.SymbolIcon
import java.util.Locale
import kotlin.math.round
import kotlinx.coroutines.delay
import app.lifting.Plate
import app.lifting.BarSpec
import app.lifting.Placed
import app.theme.ColorSchemes
import app.theme.FontStyles
import app.theme.TypeScale

@Composable
fun PercentDemo(unit: LoadUnit, active: Boolean) {
    // Sample one-rep max for the unit; every bar's load below is worked out from this value.
    val oneRm = if (unit == LoadUnit.Lb) 315.0 else 140.0
    val percents = listOf(90, 80, 70, 60)
    val disabled = areAnimationsDisabled()
    // Without animation every bar is shown at once
    val showAll = !active || disabled
    // How many bars, counted from the top, show their fill and load; it starts full in static mode
    // so the first frame is already complete.
    var revealed by remember { mutableIntStateOf(if (showAll) percents.size else 0) }
    // Starts at index 2, so the static view highlights 70%; the loop advances it before each
    // reveal, so the first animated cycle highlights 60% and then wraps to 90%.
    var emphasize by remember { mutableIntStateOf(2) }
    // Keyed on showAll, so turning the demo on or off cancels the running loop and starts the
    // matching branch.
    LaunchedEffect(showAll) {
        if (showAll) {
            revealed = percents.size
            return@LaunchedEffect
        }
        // One cycle lasts 650 + 420 + 4 × 520 + 1300 = 4450 ms: clear all bars, move the
        // highlight, reveal the bars one by one, then hold.
        while (true) {
            delay(650)
            revealed = 0
            emphasize = (emphasize + 1) % percents.size
            delay(420)
            percents.indices.forEach { i ->
                delay(520)
                revealed = i + 1
            }
            delay(1300)
        }
    }
    val c = ColorSchemes.darkScheme
    Row(
        Modifier.fillMaxWidth().padding(16.dp).semantics(mergeDescendants = false) {
            // Built from the unrounded Double values, so a screen reader hears the 1RM as written
            // in oneRm, e.g. "315.0".
            contentDescription =
                "1RM $oneRm ${unit.symbol}. Working sets: ${percents.joinToString { "$it percent" }}"
        },
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            Modifier.width(92.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            SectionLabel("1RM")
            // One-rep max rounded to a quarter step, trailing zeros dropped
            val oneRmRounded = round(oneRm / 0.25) * 0.25
            val rounding = round(oneRmRounded)
            // For 315 lb: 315 / 0.25 = 1260, times 0.25 is 315, which equals its rounded value, so
            // the text is "315" with no decimals.
            val oneRmText = if (oneRmRounded == rounding) {
                oneRmRounded.toLong().toString()
            } else {
                // Reached only for a fractional value: "%.2f" gives two decimals and the loop
                // strips trailing zeros, e.g. 140.5 becomes "140.50" and then "140.5".
                var s = String.format(Locale.US, "%.2f", oneRmRounded)
                while (s.endsWith("0")) {
                    s = s.dropLast(1)
                }
                s
            }
            Text(
                oneRmText,
                style = ToolsUiHelpers.numeric(TypeScale.display(40, FontWeight.ExtraBold))
                    .copy(letterSpacing = 0.sp),
                color = Color.White,
                maxLines = 1,
            )
            Text(
                unit.symbol,
                style = FontStyles.withWeight(TypeScale.labelMedium, FontWeight.Bold),
                color = c.textMuted,
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(7.dp)
        ) {
            percents.forEachIndexed { i, p ->
                val shown = i < revealed
                val isEmph = i == emphasize
                // Animates the bar width to p/100 of the track once revealed and back to 0 when
                // hidden, so clearing the bars drains them smoothly.
                val fillF by androidx.compose.animation.core.animateFloatAsState(
                    if (shown) p / 100f else 0f,
                    androidx.compose.animation.core.spring(
                        dampingRatio = 0.85f, stiffness = 158f
                    ),
                    label = "fill"
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "$p%",
                        modifier = Modifier.width(36.dp),
                        style = ToolsUiHelpers.numeric(
                            FontStyles.withWeight(TypeScale.labelLarge, FontWeight.Bold)
                        ),
                        color = if (isEmph) c.accent else c.textMuted
                    )
                    Box(
                        Modifier.weight(1f).height(8.dp)
                            .clip(CircleShape)
                            .background(Color.White.copy(alpha = 0.07f))
                    ) {
                        Box(
                            Modifier.fillMaxHeight().fillMaxWidth(fillF)
                                .clip(CircleShape)
                                .background(
                                    if (isEmph) {
                                        c.accent
                                    } else {
                                        Color.White.copy(alpha = 0.32f)
                                    }
                                )
                        )
                    }
                    // Working load rounded to the smallest plate step, then to a quarter
                    val step = if (unit == LoadUnit.Lb) 5.0 else 2.5
                    // Rounds to the plate step first and then to a quarter. For kg at 70%: 140 ×
                    // 70 / 100 = 98, 98 / 2.5 = 39.2 rounds to 39, 39 × 2.5 = 97.5, shown as
                    // "97.5". For lb at 90%: 283.5 / 5 = 56.7 rounds to 57, giving 285.
                    val load = round(round(oneRm * p / 100 / step) * step / 0.25) * 0.25
                    val loadText = if (load == round(load)) {
                        load.toLong().toString()
                    } else {
                        var s = String.format(Locale.US, "%.2f", load)
                        while (s.endsWith("0")) {
                            s = s.dropLast(1)
                        }
                        s
                    }
                    // A hidden load is made transparent, not removed, so its 44 dp slot stays and
                    // the row does not shift as bars appear.
                    Text(
                        loadText,
                        modifier = Modifier.width(44.dp).alpha(if (shown) 1f else 0f),
                        style = ToolsUiHelpers.numeric(
                            FontStyles.withWeight(TypeScale.labelMedium, FontWeight.ExtraBold)
                        ),
                        color = if (isEmph) Color.White else c.textDim,
                        textAlign = TextAlign.End
                    )
                }
            }
        }
    }
}

@Composable
fun PlateDemo(unit: LoadUnit, active: Boolean) {
    val plate = Plate(
        if (unit == LoadUnit.Lb) 45.0 else 20.0, unit
    )
    val barWeight = if (unit == LoadUnit.Lb) 45.0 else 20.0
    val perSide = listOf(1, 2, 3, 2)
    // Starts with two plates per side, the same count the static branch restores.
    val placed = remember { mutableStateOf(List(perSide[1]) { Placed.place(plate) }) }
    val reduced = areAnimationsDisabled()
    // When inactive or when animations are off, the plate list is reset to two plates per side
    // only if its size differs, which avoids an extra state write.
    LaunchedEffect(active, reduced) {
        if (!active || reduced) {
            if (placed.value.size != perSide[1]) placed.value = List(perSide[1]) { Placed.place(plate) }
            return@LaunchedEffect
        }
        while (true) {
            placed.value = emptyList()
            delay(450)
            // Walks the per-side counts 1, 2, 3, 2, holding each for 1080 ms, after an empty bar
            // shown for 450 ms.
            for (count in perSide) {
                placed.value = List(count) { Placed.place(plate) }
                delay(1080)
            }
            delay(1400)
        }
    }
    val perSideWeight = placed.value.sumOf { it.plate.weight }
    // Both sides plus the bar. With two 45 lb plates per side: 90 × 2 + 45 = 225. An empty bar
    // gives just the bar weight.
    val total = perSideWeight * 2 + barWeight
    val c = ColorSchemes.darkScheme
    Column(
        Modifier.fillMaxWidth().padding(16.dp).semantics(mergeDescendants = false) {
            // Reads placed.value, so the spoken description follows each step of the loading loop.
            val sideText = if (placed.value.isEmpty()) {
                "Empty bar"
            } else {
                placed.value.joinToString(" + ") { it.plate.weight.toString() }
            }
            contentDescription = "Total $total ${unit.symbol}. " +
                "${plate.weight} ${unit.symbol} plate reference. Each side: $sideText"
        },
        verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterVertically)
    ) {
        Row(verticalAlignment = Alignment.Bottom) {
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                SectionLabel("Total")
                Row(
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // Total rounded to a quarter step, trailing zeros dropped
                    val totalRounded = round(total / 0.25) * 0.25
                    val totalText = if (totalRounded == round(totalRounded)) {
                        totalRounded.toLong().toString()
                    } else {
                        var s = String.format(Locale.US, "%.2f", totalRounded)
                        while (s.endsWith("0")) {
                            s = s.dropLast(1)
                        }
                        s
                    }
                    Text(
                        totalText,
                        style = ToolsUiHelpers.numeric(TypeScale.display(40, FontWeight.ExtraBold))
                            .copy(letterSpacing = 0.sp),
                        color = Color.White
                    )
                    Text(
                        unit.symbol,
                        modifier = Modifier.padding(bottom = 7.dp),
                        style = FontStyles.withWeight(TypeScale.labelMedium, FontWeight.Bold),
                        color = c.textMuted
                    )
                }
            }
            Spacer(Modifier.weight(1f))
            Column(
                Modifier.padding(bottom = 6.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.End
            ) {
                SectionLabel("Each side")
                Text(
                    if (placed.value.isEmpty()) {
                        "Empty bar"
                    } else {
                        placed.value.joinToString(" + ") {
                            val weight = it.plate.weight
                            // Whole-number plate weights drop the ".0", e.g. "45 + 45"; other
                            // weights keep Double's default text.
                            if (weight == round(weight)) weight.toLong().toString() else weight.toString()
                        }
                    },
                    style = ToolsUiHelpers.numeric(
                        FontStyles.withWeight(TypeScale.labelMedium, FontWeight.Bold)
                    ),
                    color = c.textDim
                )
            }
        }
        // Draws the current per-side list, so the stack grows and shrinks with each step of the
        // loop.
        PlateStackView(
            placed.value,
            BarSpec.men,
            0.0,
            PlateFinish.Colored,
            PlateStyle.Realistic
        )
    }
}

@Composable
fun TimerDemo(active: Boolean) {
    val disabled = areAnimationsDisabled()
    // Whole seconds since the loop started; it is remembered, so the clock keeps its last value
    // when the effect stops.
    var elapsed by remember { mutableLongStateOf(0L) }
    LaunchedEffect(active, disabled) {
        if (!active || disabled) return@LaunchedEffect
        // The first frame's timestamp is the zero point, so timing follows the frame clock and not
        // wall time.
        val start = withFrameNanos { it }
        while (true) {
            // withFrameNanos suspends until the next frame, so the loop runs once per frame;
            // integer division drops the fraction, so the value changes once a second.
            elapsed = (withFrameNanos { it } - start) / 1_000_000_000
        }
    }
    val sec = elapsed.toInt()
    // The round count starts at 4 and goes up by one every 150 s, formatted with two digits, e.g.
    // "04" and then "05".
    val rounds = 4 + sec / 150
    // For non-negative sec, sec % 472 is 0..471, so this counts 472 down to 1 and then wraps. 472
    // s shows as "7:52".
    val remaining = maxOf(0, 472 - sec % 472)
    Box(
        Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 18.dp)
            .semantics(mergeDescendants = false) {
                contentDescription = "AMRAP 12 minutes"
            },
        contentAlignment = Alignment.Center
    ) {
        ClockFace(
            rounds = String.format(Locale.US, "%02d", rounds),
            time = String.format(Locale.US, "%d:%02d", remaining / 60, remaining % 60),
            badgeColor = ClockTheme.red,
            lamp = ClockLamp.Work,
            label = "AMRAP \u00b7 12 min",
            colors = ClockTheme.DarkScheme,
        )
    }
}

@Composable
fun ToolDemo(tool: LiftTool, unit: LoadUnit, active: Boolean) {
    // Maps each tool to its demo; only the timer demo ignores the unit.
    when (tool) {
        LiftTool.Plates -> PlateDemo(unit, active)
        LiftTool.Percent -> PercentDemo(unit, active)
        LiftTool.Timer -> TimerDemo(active)
    }
}

@Composable
fun SectionLabel(text: String) {
    val c = ColorSchemes.darkScheme
    Text(
        text.uppercase(),
        style = ToolsUiHelpers.label(
            FontStyles.withWeight(TypeScale.eyebrow, FontWeight.ExtraBold).copy(letterSpacing = 1.4.sp)
        ),
        color = c.textMuted,
        maxLines = 1
    )
}

@Composable
fun ToolChip(symbol: String, title: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val c = ColorSchemes.darkScheme
    val interaction = remember { MutableInteractionSource() }
    // The clickable below is given the same interaction source, so presses on the chip drive this
    // flag.
    val pressed by interaction.collectIsPressedAsState()
    // Shrinks the whole chip, border included, to 95% over 120 ms while it is pressed.
    val pressScale by animateFloatAsState(
        if (pressed) 0.95f else 1f,
        tween(durationMillis = 120),
        label = "stageKey"
    )
    // Dark content on the accent fill when selected; otherwise the scheme's chip content colour.
    val contentColor = if (selected) Color(0xFF12130F) else c.chipContent
    val shape = RoundedCornerShape(13.dp)
    Column(
        modifier
            .scale(pressScale)
            .heightIn(min = 50.dp)
            .drawWithContent { drawContent() }
            .clip(shape)
            .background(if (selected) c.accent else c.chipBackground)
            .border(
                1.dp,
                Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.28f), c.chipBorder)),
                shape
            )
            .clickable(
                interactionSource = interaction,
                indication = null,
                role = Role.Button,
                onClick = onClick
            )
            .semantics(mergeDescendants = false) {
                // The title is given as the button's label for accessibility services.
                contentDescription = title
            }
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SymbolIcon(symbol, Modifier.height(17.dp), contentColor)
        Text(
            title,
            style = FontStyles.withWeight(TypeScale.labelLarge, FontWeight.ExtraBold),
            color = contentColor,
            maxLines = 1
        )
    }
}

@Composable
fun DemoCard(modifier: Modifier, cornerRadius: Int = 26, content: @Composable BoxScope.() -> Unit) {
    val c = ColorSchemes.darkScheme
    // The same shape is used to clip, fill and outline the card, so all three match at the
    // corners.
    val shape = RoundedCornerShape(cornerRadius.dp)
    Box(
        modifier
            .fillMaxWidth()
            .clip(shape)
            .background(Brush.verticalGradient(listOf(c.backgroundTop, c.backgroundBottom)), shape)
            .border(
                1.dp,
                Brush.verticalGradient(listOf(c.borderTop, Color.Transparent, c.borderBottom)),
                shape
            )
    ) {
        // Content is laid out in BoxScope, so callers can align children within the card.
        content()
    }
}

@Composable
fun areAnimationsDisabled(): Boolean {
    val context = LocalContext.current
    // Remembered without keys, so the setting is read once per composition and is not read again
    // if it changes while the screen is shown.
    return remember {
        try {
            // Only an animator duration scale of exactly 0 counts as disabled; if the setting is
            // missing, the default 1f counts as enabled.
            android.provider.Settings.Global.getFloat(
                context.contentResolver,
                android.provider.Settings.Global.ANIMATOR_DURATION_SCALE,
                1f
            ) == 0f
        } catch (throwable: Throwable) {
            // Any failure while reading the setting is treated as animations being on.
            false
        }
    }
}
