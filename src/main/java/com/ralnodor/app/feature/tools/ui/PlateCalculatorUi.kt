package com.ralnodor.app.feature.tools.ui

import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.feature.tools.lifting.PlateStyle
import app.lifting.BarState

/** Everything the plate calculator renders. */
data class PlateCalculatorUi(
    val bar: BarState,
    val settings: PlateSettings,
    val style: PlateStyle,
    val exerciseName: String?,
    val showsDoneButton: Boolean,
    val isFieldFocused: Boolean,
) {
    /** The bar's latest computed plates, as the bar drawings read it. */
    val result: BarState get() = bar

    /** The settings, as the total field's semantics read them. */
    val plateSettings: PlateSettings get() = settings
}
