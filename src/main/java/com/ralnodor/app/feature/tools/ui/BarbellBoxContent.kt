/*
 * Sizes the barbell to the width its box offers and ties layout, animation, tap input and drawing
 * together. Board units become dp through zoom, a PlateLayout is remembered for each set of
 * inputs, and one Animatable holding the bar's height is shared by the plate animation, the tap
 * handler and the canvas drawer. The animation coroutine and the tap handler are both keyed on the
 * layout, so a new layout restarts both.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.unit.Dp
import app.lifting.BarSpec
import app.lifting.Placed
import app.lifting.PlateLook
import app.theme.AppColors
import com.ralnodor.app.feature.tools.lifting.PlateFinish
import com.ralnodor.app.feature.tools.lifting.PlateStyle
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the barbell's `BoxWithConstraints`: lays the plates out for the available width,
 * animates them and draws bar, plates and collars on a canvas.
 */
class BarbellBoxContent(
    private val threshold: Double,
    private val plates: List<Placed>,
    private val barbell: BarSpec,
    private val finish: PlateFinish,
    private val styles: MutableMap<Long, Pair<Placed, Pair<Float, Float>>>,
    private val scope: CoroutineScope,
    private val flags: BooleanArray,
    private val barbellSpec: AppColors,
    private val padding: Dp,
    private val onDrag: ((Any?) -> Unit)?,
    private val showLabels: Boolean,
    private val style: PlateStyle,
    private val labelStyle: TextMeasurer,
    private val overrideState: SnapshotStateMap<Long, TwoAxisAnimation>,
    private val entries: SnapshotStateList<PlateMotionState>,
) {

    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) = with(boxScope) {
        // maxWidth as a plain float in dp; every size below is dp, not pixels.
        val width = maxWidth.value
        // The drawing is laid out on a 2300 units wide board.
        val zoom = width / 2300.0f
        // Any threshold above zero, however small, turns the collars on; zero or a negative value
        // leaves them off.
        val hasClip = threshold > 0
        // Keyed on zoom rather than width, but zoom changes whenever width does, so a resize
        // rebuilds the layout.
        val layout = remember(plates, barbell, finish, zoom, hasClip) {
            PlateLayout(plates, barbell, finish, zoom, hasClip, width)
        }
        // left ends up as the largest radius below the bar: half the shaft, at least 48 with
        // collars, and half of each plate's diameter, always measured in the Realistic style
        // whatever style is drawn.
        var left = barbell.shaftDiameter / 2
        if (hasClip) left = maxOf(left, 48.0f)
        for (placedPlate in plates) {
            val look = PlateLook.createLook(placedPlate.plate, finish, PlateStyle.Realistic)
            left = maxOf(left, look.diameter / 2)
        }
        // Puts the bar centre left units above board height 474, so the largest plate rests on
        // that line; e.g. zoom 0.5 and a 450 plate give (474 - 225) * 0.5 = 112.5.
        val collarLocation = (474.0f - left) * zoom
        // Remembered without keys, so it keeps its first value; later collar heights reach it only
        // through runPlateAnimation.
        val xLocationPixel = remember {
            Animatable(collarLocation)
        }
        LaunchedEffect(layout) {
            runPlateAnimation(
                plates, styles, overrideState, entries, scope, layout, flags, width,
                xLocationPixel, collarLocation,
            )
        }
        var dragModifier: Modifier = Modifier
        // Copied into a local val so the null check smart-casts it inside the lambda.
        val drag = onDrag
        if (drag != null) {
            dragModifier = dragModifier.pointerInput(layout) {
                handleBarbellTap(layout, xLocationPixel, drag)
            }
        }
        // Padding comes before the drag modifier, so tap positions are measured inside the
        // padding.
        val canvasModifier = Modifier.fillMaxWidth(1.0f).padding(padding).then(dragModifier)
        // entries and overrideState are not keys; they are snapshot state read while drawing, so
        // their changes redraw the canvas without building a new drawer.
        val onDraw = remember(
            width, xLocationPixel, showLabels, barbellSpec.highlight, zoom, layout, barbell,
            barbellSpec.bar, finish, style, labelStyle, plates, barbellSpec.outline,
        ) {
            // Arguments are positional: width goes into alpha, showLabels into highlighted, the
            // highlight colour into canvasSize and zoom into fraction.
            PlateCanvasDrawer(
                width,
                xLocationPixel,
                showLabels,
                barbellSpec.highlight,
                zoom,
                layout,
                barbell,
                barbellSpec.bar,
                entries,
                finish,
                style,
                labelStyle,
                plates,
                overrideState,
                barbellSpec.outline,
            )
        }
        Canvas(canvasModifier, onDraw)
    }
}
