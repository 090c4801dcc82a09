package com.ralnodor.app.feature.tools.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import app.lifting.BarSpec
import app.lifting.Placed
import app.lifting.Plate
import com.ralnodor.app.feature.tools.lifting.PlateFinish
import com.ralnodor.app.feature.tools.lifting.PlateStyle
import plates.BarType

/**
 * The loaded bar drawn by [PlateStackView], called with the composer by hand: the bar for
 * [barType] (Olympic the men's bar, Womens the women's, Training the junior's) with [plates] on
 * it; a tapped plate goes to [onTapPlate]. The collars are drawn whatever [collarWeight] is.
 * Defaults bits: 32 modifier, 64 onTapPlate.
 */
@Suppress("UNCHECKED_CAST")
fun PlateDrawingKt.loadedBar(
    plates: List<*>,
    barType: BarType,
    collarWeight: Double,
    finish: PlateFinish,
    style: PlateStyle?,
    modifier: Modifier?,
    onTapPlate: Function1<*, *>?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = drawComposable(composer, changed) {
    val placed = plates as List<Placed>
    val onTap = if (defaults and 64 != 0) null else onTapPlate as ((Plate) -> Unit)?
    PlateStackView(
        placed,
        when (barType) {
            BarType.Olympic -> BarSpec.men
            BarType.Womens -> BarSpec.women
            BarType.Training -> BarSpec.junior
        },
        0.0,
        finish,
        style,
        if (defaults and 32 != 0 || modifier == null) Modifier else modifier,
        onTap?.let { tap -> { index: Int -> placed.getOrNull(index)?.let { tap(it.plate) } } },
    )
}
