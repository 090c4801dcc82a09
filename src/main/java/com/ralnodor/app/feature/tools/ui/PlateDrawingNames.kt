package com.ralnodor.app.feature.tools.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import app.lifting.BarSpec
import app.lifting.Placed
import app.lifting.Plate
import com.ralnodor.app.feature.tools.lifting.PlateFinish
import com.ralnodor.app.feature.tools.lifting.PlateStyle

/**
 * The plate drawing under its file-facade name, called with the composer by hand. Defaults bits:
 * 32 modifier, 64 onTapPlate.
 */
object PlateDrawingKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun PlateStack(
        plates: List<*>,
        bar: BarSpec,
        totalLbs: Double,
        finish: PlateFinish,
        style: PlateStyle?,
        modifier: Modifier?,
        onTapPlate: Function1<*, *>?,
        composer: Composer?,
        changed: Int,
        defaults: Int,
    ) = drawComposable(composer!!, changed) {
        com.ralnodor.app.feature.tools.ui.PlateStack(
            plates as List<Plate>,
            bar,
            totalLbs,
            finish,
            style,
            if (defaults and 32 != 0 || modifier == null) Modifier else modifier,
            if (defaults and 64 != 0) null else onTapPlate as ((Int) -> Unit)?,
        )
    }

    /** PlateStackView, called with the composer by hand; the same defaults bits. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun PlateDiagram(
        placed: List<*>,
        bar: BarSpec,
        totalLbs: Double,
        finish: PlateFinish,
        style: PlateStyle?,
        modifier: Modifier?,
        onTapPlate: Function1<*, *>?,
        composer: Composer?,
        changed: Int,
        defaults: Int,
    ) = drawComposable(composer!!, changed) {
        PlateStackView(
            placed as List<Placed>,
            bar,
            totalLbs,
            finish,
            style,
            if (defaults and 32 != 0 || modifier == null) Modifier else modifier,
            if (defaults and 64 != 0) null else onTapPlate as ((Int) -> Unit)?,
        )
    }

    /** PlateChip, called with the composer by hand: (plate, look, count, style, composer, changed). */
    @JvmStatic
    fun Plate(plate: Plate, look: app.lifting.PlateLook, count: Int, style: PlateStyle?, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) { PlateChip(plate, look, count, style) }

    /** PlateIcon, called with the composer by hand; defaults bits 16 colored, 32 modifier. */
    @JvmStatic
    fun BarPlate(
        plate: Plate,
        look: app.lifting.PlateLook,
        diameter: Float,
        style: PlateStyle?,
        colored: Boolean,
        modifier: Modifier?,
        composer: Composer?,
        changed: Int,
        defaults: Int,
    ) = drawComposable(composer!!, changed) {
        PlateIcon(
            plate,
            look,
            androidx.compose.ui.unit.Dp(diameter),
            style,
            if (defaults and 16 != 0) true else colored,
            if (defaults and 32 != 0 || modifier == null) Modifier else modifier,
        )
    }
}
