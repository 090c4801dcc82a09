package com.ralnodor.app.feature.tools.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import app.lifting.Plate
import com.ralnodor.app.feature.prs.ui.PlateCalculatorScreenActions
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.feature.tools.lifting.PlateStyle

/** The plate chips of the plate settings for compiled callers that hand in the composer and changed bits. */
object PlateChips {
    /** [PlateToggleRowGrouped]: one plate's chip; a tap turns the plate on or off through [actions]. */
    @JvmStatic
    fun plateChip(
        plate: Plate,
        settings: PlateSettings,
        style: PlateStyle,
        actions: PlateCalculatorScreenActions,
        composer: Composer,
        changed: Int,
    ) = drawComposable(composer, changed) { PlateToggleRowGrouped(plate, settings, style, actions) }
}
