/*
 * Holds every handler the plate calculator UI calls, so listeners and semantics builders need only
 * one object. onClose may be null. onBar and onCollars take Unit rather than having no parameters.
 * onTargetChange takes a total typed into the total dialog, already snapped to a quarter unit.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.ui.text.input.TextFieldValue
import app.lifting.Plate as Plate2

class PlateCalculatorCallbacks(val onDone: () -> Unit, val onClose: (() -> Unit)?, val onSettings: () -> Unit, val onTextChange: (TextFieldValue) -> Unit, val onFieldFocus: (Boolean) -> Unit, val onFieldTapWhileFocused: () -> Unit, val onDismissKeyboard: () -> Unit, val onNudge: (Boolean) -> Unit, val onAdd: (Plate2) -> Unit, val onRemove: (Plate2) -> Unit, val onRemoveLast: (Plate2) -> Unit, val onStrip: () -> Unit, val onBar: (Unit) -> Unit, val onCustomBar: () -> Unit, val onCollars: (Unit) -> Unit, val onEnable: (Plate2) -> Unit, val onTargetChange: (Double) -> Unit)
