/*
 * Edits a brand colour that the caller holds as a hex string, and never stores that colour
 * locally. On every composition the hex is turned into hue, saturation and value and fed to the
 * drag-driven square and hue strip, and hsvToHex turns their output back into hex for the single
 * pick callback. The hex field, the swatches and the button previews all read the same string, so
 * a change from any control reaches the others only after the caller passes the new colour back.
 * The only local state is the remembered hue and the hex field's text and focus.
 */
package com.ralnodor.app.feature.gym.branding

import android.graphics.Color
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.FieldPadding
import com.ralnodor.app.feature.gym.ui.GymUiComponents.SectionDivider
import theme.BodyText
import theme.CaptionText
import theme.LabelText
import theme.LocalAppColors
import theme.MonoFamily
import theme.brandPalette
import theme.hexToComposeColor
import theme.normalizeHex
import theme.withWeight

/**
 * HSV colour picker for the brand colour: saturation/brightness square, hue strip and hex field,
 * followed by palette suggestions and button contrast previews.
 */
@Composable
fun BrandColorPicker(
    color: String,
    logoColors: List<String>,
    onPick: (String) -> Unit,
) {
    val colors = LocalAppColors.current
    // Hue is kept on its own so it survives when saturation or brightness drop to zero.
    var picked by remember { mutableStateOf(plateColor(color)[0]) }
    LaunchedEffect(color) {
        val hsv = plateColor(color)
        // colorToHSV reports a hue of 0 for greys, white and black, so a new colour replaces the
        // remembered hue only when both saturation and value are above zero. Picking #FFFFFF
        // therefore keeps the strip where it was instead of jumping to red.
        if (hsv[1] > 0f && hsv[2] > 0f) picked = hsv[0]
    }
    val hsv = plateColor(color)
    // The square and strip hand their callbacks to pointerInput(Unit) blocks that never restart,
    // so this wrapper keeps them calling the newest onPick.
    val latestOnPick by rememberUpdatedState(onPick)

    Column(
        Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        SaturationValueSquare(picked, hsv[1], hsv[2]) { saturation, value ->
            latestOnPick(hsvToHex(picked, saturation, value))
        }
        // Hue changes update local state at once and re-encode with the current saturation and
        // value. At zero saturation or value the emitted hex stays the same for any hue, which is
        // why picked has to carry the hue.
        HueWheel(picked) {
            picked = it
            latestOnPick(hsvToHex(it, hsv[1], hsv[2]))
        }
    }
    SectionDivider()
    HexRow(color, latestOnPick)
    SectionDivider()
    Column(
        Modifier.padding(horizontal = 20.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // With an empty list the whole logo section is left out rather than shown empty.
        if (logoColors.isNotEmpty()) {
            PaletteSection("From your logo", logoColors, color, onSelect = latestOnPick)
        }
        PaletteSection("Common gym colours", PlateColors.palette, color, onSelect = latestOnPick)
        val palette = remember(color) { brandPalette(color) }
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Buttons", color = colors.mutedForeground, style = CaptionText.withWeight(FontWeight.SemiBold))
            Row(
                Modifier.semantics { contentDescription = "Button previews" },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                ColorSwatchRow("Dark mode", palette.dark.background, palette.dark.foreground)
                ColorSwatchRow("Light mode", palette.light.background, palette.light.foreground)
            }
        }
    }
}

/** Saturation (x) and brightness (y) field for the current hue. */
@Composable
private fun SaturationValueSquare(
    hue: Float,
    saturation: Float,
    value: Float,
    onChange: (Float, Float) -> Unit,
) {
    val shape = RoundedCornerShape(14.dp)
    val latestOnChange by rememberUpdatedState(onChange)
    BoxWithConstraints(
        Modifier
            .fillMaxWidth()
            .aspectRatio(1.6f)
            .clip(shape)
            .semantics { contentDescription = "Saturation and brightness" },
    ) {
        Canvas(
            Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // Maps a pointer position to saturation from left to right and value from
                    // bottom to top, clamped so drags past an edge stick at 0 or 1. On a 320 by
                    // 200 px area, a touch at (80, 50) gives saturation 0.25 and value 0.75.
                    fun emit(position: Offset) {
                        latestOnChange(
                            (position.x / size.width).coerceIn(0f, 1f),
                            1f - (position.y / size.height).coerceIn(0f, 1f),
                        )
                    }
                    // The start point is reported as well as each move. Moves are consumed so that
                    // enclosing gesture handlers do not also act on them.
                    detectDragGestures(onDragStart = { emit(it) }) { change, _ ->
                        change.consume()
                        emit(change.position)
                    }
                },
        ) {
            // Three layers build the field. The first is the pure hue at full saturation and
            // value. Next, white fades to clear from the left, so the left edge has no saturation.
            // Last, clear fades to black downward, so the bottom edge has no value.
            drawRect(ComposeColor.hsv(hue, 1f, 1f))
            drawRect(Brush.horizontalGradient(listOf(ComposeColor.White, ComposeColor.Transparent)))
            drawRect(Brush.verticalGradient(listOf(ComposeColor.Transparent, ComposeColor.Black)))
        }
        // The 16 dp ring is shifted back 8 dp on both axes so that its centre sits on the chosen
        // colour. At saturation 0.5 on a 300 dp square, its left edge lands at 142 dp.
        Box(
            Modifier
                .offset(x = maxWidth * saturation - 8.dp, y = maxHeight * (1f - value) - 8.dp)
                .size(16.dp)
                .border(2.dp, ComposeColor.White, CircleShape),
        )
    }
}

/**
 * Horizontal hue strip that turns touch position across its width into a hue and marks the current
 * hue with a thin white bar.
 */
@Composable
fun HueWheel(
    hue: Float,
    setHue: (Float) -> Unit,
) {
    val onChange by rememberUpdatedState(setHue)
    // Stops fall every 60 degrees. The 360 degree stop equals red at 0, so distinct drops it and a
    // 359.9 degree stop closes the gradient instead, leaving seven stops.
    val steps = remember {
        (0..6).map { ComposeColor.hsv(it * 60f % 360f, 1f, 1f) }.distinct() + ComposeColor.hsv(359.9f, 1f, 1f)
    }
    BoxWithConstraints(
        Modifier
            .fillMaxWidth()
            .height(28.dp)
            .semantics { contentDescription = "Hue" },
    ) {
        Canvas(
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(14.dp))
                .pointerInput(Unit) {
                    // The fraction of the width is multiplied by 359.9, so the right edge yields
                    // 359.9 rather than 360, and a touch a quarter of the way across gives about
                    // 90 degrees.
                    detectDragGestures(
                        onDragStart = { o -> onChange((o.x / size.width).coerceIn(0f, 1f) * 359.9f) },
                        onDrag = { c, _ ->
                            c.consume()
                            onChange((c.position.x / size.width).coerceIn(0f, 1f) * 359.9f)
                        },
                    )
                },
        ) {
            drawRect(Brush.horizontalGradient(steps))
        }
        // Marker at the current hue.
        Box(
            Modifier
                .offset(x = maxWidth * (hue / 360f) - 2.dp)
                .width(4.dp)
                .fillMaxHeight()
                .background(ComposeColor.White, RoundedCornerShape(2.dp)),
        )
    }
}

/** Contrast preview of a button label on its background. */
@Composable
fun ColorSwatchRow(label: String, background: String, foreground: String) {
    // The faint dark border keeps the pill's outline visible even when its background matches the
    // surface behind it.
    Box(
        Modifier
            .clip(RoundedCornerShape(50))
            .background(hexToComposeColor(background))
            .border(1.dp, ComposeColor.Black.copy(alpha = 0.08f), RoundedCornerShape(50))
            .padding(horizontal = 14.dp, vertical = 7.dp),
    ) {
        Text(label, color = hexToComposeColor(foreground), style = CaptionText.withWeight(FontWeight.SemiBold))
    }
}

/** Titled group of tappable colour swatches. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun PaletteSection(title: String, items: List<String>, current: String, onSelect: (String) -> Unit) {
    val colors = LocalAppColors.current
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, color = colors.mutedForeground, style = CaptionText.withWeight(FontWeight.SemiBold))
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // A swatch is selected when its hex matches the current colour ignoring case, so
            // #aabbcc and #AABBCC both match. Tapping sends the swatch's own spelling.
            items.forEach { hex ->
                val selected = hex.equals(current, ignoreCase = true)
                Box(
                    Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(hexToComposeColor(hex))
                        .border(
                            if (selected) 2.dp else 1.dp,
                            if (selected) colors.foreground else colors.outline,
                            CircleShape,
                        )
                        .clickable { onSelect(hex) }
                        .semantics {
                            contentDescription = hex
                            this.selected = selected
                        },
                )
            }
        }
    }
}

/** 6-digit hex text field that's kept in sync with the picker. */
@Composable
fun HexRow(hex: String, onHex: (String) -> Unit) {
    val colors = LocalAppColors.current
    var text by remember { mutableStateOf(hex.removePrefix("#")) }
    var focused by remember { mutableStateOf(false) }
    // Because this is keyed on hex and skipped while focused, outside changes never overwrite text
    // the user is still typing.
    LaunchedEffect(hex) { if (!focused) text = hex.removePrefix("#") } // follow picker drags
    Row(
        Modifier.fillMaxWidth().padding(FieldPadding).height(32.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Box(
            Modifier
                .size(28.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(hexToComposeColor(hex))
                .border(1.dp, colors.outline, RoundedCornerShape(8.dp)),
        )
        Text("Hex", color = colors.foreground, style = LabelText.withWeight(FontWeight.SemiBold))
        Text(
            "#",
            Modifier.padding(start = 8.dp),
            color = colors.mutedForeground,
            style = BodyText.copy(fontFamily = MonoFamily),
        )
        // Input is upper-cased, stripped of anything but hex digits and cut to six characters, so
        // pasting "#1a2b3c7" leaves 1A2B3C. Only a full six digits is sent out; shorter text stays
        // local.
        BasicTextField(
            value = text,
            onValueChange = { v ->
                val clean = v.uppercase().filter { it in "0123456789ABCDEF" }.take(6)
                text = clean
                if (clean.length == 6) onHex("#$clean")
            },
            modifier = Modifier
                .weight(1f)
                .semantics { contentDescription = "Hex colour" }
                .onFocusChanged { state ->
                    focused = state.isFocused
                    // Losing focus discards any incomplete entry and shows the caller's current
                    // colour again.
                    if (!state.isFocused) text = hex.removePrefix("#")
                },
            textStyle = BodyText.copy(color = colors.foreground, fontFamily = MonoFamily),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                autoCorrectEnabled = false,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(),
            singleLine = true,
            cursorBrush = SolidColor(colors.accent),
        )
    }
}

/**
 * HSVToColor returns an opaque ARGB int. Masking with 0xFFFFFF drops the alpha byte, and %06X pads
 * to six upper-case digits. For example, hue 0 with saturation and value 1 gives 0xFFFF0000, then
 * 0xFF0000, then #FF0000.
 */
internal fun hsvToHex(hue: Float, saturation: Float, value: Float): String =
    String.format(
        "#%06X",
        Color.HSVToColor(floatArrayOf(hue, saturation.coerceIn(0f, 1f), value.coerceIn(0f, 1f))) and 0xFFFFFF,
    )

/** Hue, saturation and value of a hex colour; unreadable input falls back to the default brand colour. */
internal fun plateColor(hex: String): FloatArray {
    val hsv = FloatArray(3)
    // When normalizeHex returns null, the fixed fallback hex is parsed instead. colorToHSV fills
    // the array with the hue in degrees, followed by saturation and value from 0 to 1.
    Color.colorToHSV(Color.parseColor(normalizeHex(hex) ?: "#D4FF52"), hsv)
    return hsv
}
