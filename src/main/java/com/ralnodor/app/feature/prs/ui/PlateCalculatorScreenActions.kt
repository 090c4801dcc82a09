package com.ralnodor.app.feature.prs.ui

import app.lifting.Plate
import com.ralnodor.app.feature.tools.lifting.PlateAppearance

/** What the plate set-up sheet's controls do; a null [onCancel] hides its Cancel button. */
class PlateCalculatorScreenActions(
    val onStartLoading: () -> Unit,
    val onCancel: (() -> Unit)?,
    val onSelect: (PlateAppearance) -> Unit,
    val onTogglePlate: (Plate) -> Unit,
)
