/*
 * Shows a logo on a rounded square plate and lets the user change its scale and plate background,
 * without storing either locally. Pinch gestures and the size slider both send the caller a copy
 * of the Placement with only its scale changed, and the chips send the chosen Plate. The preview
 * and every chip get their colour from plateBackgroundHex, so each chip shows the background it
 * would apply for this logo and brand colour.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.pressable
import kotlin.math.roundToInt
import theme.CaptionText
import theme.LabelText
import theme.LocalAppColors
import theme.hexToComposeColor
import theme.withWeight

/** Preview of the logo on its plate, with pinch-to-zoom, a size slider and plate background choices. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LogoCropStage(
    logo: BrandLogo,
    place: Placement,
    plate: Plate,
    brand: String,
    onPlace: (Placement) -> Unit,
    onPlate: (Plate) -> Unit,
    size: Dp = 240.dp,
) {
    val colors = LocalAppColors.current
    // The gesture block below is keyed on Unit and never restarts, so it reads placement and
    // callback through these holders. Capturing place directly would scale every pinch from the
    // first placement.
    val latestPlace by rememberUpdatedState(place)
    val latestOnPlace by rememberUpdatedState(onPlace)
    val background = PlateColors.plateColor(plate, logo, brand)
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The corner radius grows with the stage: 54 dp at the default 240 dp size.
        val shape = RoundedCornerShape(size * 0.225f)
        Canvas(
            Modifier
                .size(size)
                .clip(shape)
                .border(1.dp, colors.outline, shape)
                .semantics { contentDescription = "Logo preview" }
                .pointerInput(Unit) {
                    // Only the zoom factor is used; pan, rotation and centroid are ignored. Each
                    // step multiplies the current scale and clamps it, so scale 2 with zoom 1.5
                    // gives 3, while zoom 3 would give 6 but stops at 4.
                    detectTransformGestures { _, _, zoom, _ ->
                        val current = latestPlace
                        latestOnPlace(Placement((current.zoom * zoom).coerceIn(0.5f, 4f), current.x, current.y))
                    }
                },
        ) {
            val area = this.size
            drawRect(hexToComposeColor(background))
            // With no image, only the plate colour is drawn. Like the saved render
            // (LogoColorExtractor.drawLogo), the logo is fitted into 80% of the square, then zoomed
            // and shifted by place.
            logo.bitmap.asImageBitmap().let { image ->
                val fit = minOf(area.width * 0.8f / image.width, area.height * 0.8f / image.height) * place.zoom
                val width = image.width * fit
                val height = image.height * fit
                drawImage(
                    image = image,
                    dstOffset = IntOffset(
                        (place.x * area.width + (area.width - width) / 2).roundToInt(),
                        (place.y * area.height + (area.height - height) / 2).roundToInt(),
                    ),
                    dstSize = IntSize(width.roundToInt(), height.roundToInt()),
                )
            }
        }
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("Size", color = colors.foreground, style = LabelText.withWeight(FontWeight.SemiBold))
            // The slider's range matches the pinch clamp, so both controls share the 0.5 to 4
            // bounds. Reading place directly is enough here because this lambda is rebuilt on each
            // composition.
            Slider(
                value = place.zoom,
                onValueChange = { onPlace(Placement(it, place.x, place.y)) },
                modifier = Modifier
                    .weight(1f)
                    .semantics { contentDescription = "Logo size" },
                valueRange = 0.5f..4f,
                colors = SliderDefaults.colors(
                    thumbColor = colors.accent,
                    activeTrackColor = colors.accent,
                    inactiveTrackColor = colors.border,
                ),
            )
        }
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Background", color = colors.mutedForeground, style = CaptionText.withWeight(FontWeight.SemiBold))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Every Plate entry is offered in declaration order. The one equal to the current
                // plate is drawn as selected.
                Plate.entries.forEach { option ->
                    PlateChip(
                        label = option.label,
                        colorHex = PlateColors.plateColor(option, logo, brand),
                        selected = option == plate,
                        onClick = { onPlate(option) },
                    )
                }
            }
        }
    }
}

/**
 * [LogoCropStage] as compiled callers hand it in: [size] in dp, then the composer, the changed
 * bits and the defaults bits (bit 64 leaves the stage at its default size).
 */
@JvmName("LogoCropStage")
fun LogoCropStage(
    logo: BrandLogo,
    place: Placement,
    plate: Plate,
    brand: String,
    onPlace: (Placement) -> Unit,
    onPlate: (Plate) -> Unit,
    size: Float,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
) = androidx.compose.runtime.drawComposable(composer, changed) {
    if (defaults and 64 != 0) LogoCropStage(logo, place, plate, brand, onPlace, onPlate)
    else LogoCropStage(logo, place, plate, brand, onPlace, onPlate, size.dp)
}

/** Pill chip with a colour dot and a label; highlighted when selected. */
@Composable
fun PlateChip(label: String, colorHex: String, selected: Boolean, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    val shape = RoundedCornerShape(50)
    // Selection changes the background, border, label colour and weight together. The label and
    // selected state are also exposed to accessibility services.
    Row(
        Modifier
            .clip(shape)
            .background(if (selected) colors.accentSurface else colors.surface)
            .border(1.dp, if (selected) colors.accent else colors.border, shape)
            .pressable(onClick)
            .padding(start = 8.dp, top = 7.dp, end = 12.dp, bottom = 7.dp)
            .semantics {
                contentDescription = label
                this.selected = selected
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Box(
            Modifier
                .size(18.dp)
                .clip(CircleShape)
                .background(hexToComposeColor(colorHex))
                .border(1.dp, colors.outline, CircleShape),
        )
        Text(
            label,
            color = if (selected) colors.foreground else colors.mutedForeground,
            style = CaptionText.withWeight(if (selected) FontWeight.SemiBold else FontWeight.Medium),
        )
    }
}
