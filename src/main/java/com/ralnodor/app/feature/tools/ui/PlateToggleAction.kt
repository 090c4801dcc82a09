/*
 * Holds a plate and a label and, depending on mode, either writes a spoken description into
 * semantics or returns updated plate settings.
 */
package com.ralnodor.app.feature.tools.ui

import com.ralnodor.app.feature.tools.lifting.PlateSettings
import app.lifting.Plate as Plate2

/**
 * Mode 0 sets the screen-reader description of a plate stack; mode 1 toggles the plate in the
 * settings.
 */
class PlateToggleAction private constructor(
    val mode: Int,
    val plate: Plate2,
    val label: String,
) : Function1<Any?, Any?> {

    /**
     * Argument order picks the mode: (plate, label) makes a settings toggle, and (label, plate)
     * makes a description.
     */
    constructor(plate: Plate2, label: String) : this(1, plate, label)

    constructor(label: String, plate: Plate2) : this(0, plate, label)

    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val semantics = arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                val spokenName = plate.unit.spokenName
                // For example, label "2" yields "2 " followed by the unit's spokenName and "
                // plates".
                androidx.compose.ui.semantics.s_2.g(semantics, label + " " + spokenName + " plates")
                return Unit
            }
            else -> {
                val settings = arg as PlateSettings
                val unit = plate.unit
                // A plate that isOn gets null pairs and one that is off gets 0, both keyed by the
                // plate's unit and the label.
                val pairs: Int? = if (settings.isOn(plate)) null else 0
                return settings.setPairs(unit, label, pairs)
            }
        }
    }
}
