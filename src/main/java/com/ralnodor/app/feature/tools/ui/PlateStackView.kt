package com.ralnodor.app.feature.tools.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.lifting.BarSpec
import app.lifting.Placed
import com.ralnodor.app.feature.tools.lifting.PlateFinish
import com.ralnodor.app.feature.tools.lifting.PlateStyle

/** The bar drawn with placed plates, one side's plates in placing order. */
@Composable
fun PlateStackView(
    placed: List<Placed>,
    bar: BarSpec,
    totalLbs: Double,
    finish: PlateFinish,
    style: PlateStyle?,
    modifier: Modifier = Modifier,
    onTapPlate: ((Int) -> Unit)? = null,
) {
    PlateStack(placed.map { it.plate }, bar, totalLbs, finish, style, modifier, onTapPlate)
}
