package com.ralnodor.app.feature.tools.lifting

import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.calendar.scaledFraction
import java.util.Locale
import kotlinx.serialization.Serializable
import util.Numbers.wholePart as wholeValue
import app.lifting.Plate.Companion.isStandard
import app.lifting.Plate.Companion.platesFor

@Serializable
data class UnitSetup(
    val barWeight: Double,
    val collarWeight: Double,
    val pairs: Map<String, Int>,
    /** The load step the plate settings switch sets: 2.5 kg or 5 lb, or 0.0 when off. */
    val step: Double = 0.0,
) {
    companion object {
        /** Defaults for a unit: standard bar weight, no collars, and every standard plate with a count of 0. */
        fun forUnit(unit: LoadUnit): UnitSetup {
            val plates = platesFor(unit).filter { isStandard(it) }
                .associate {
                    val weight = scaledFraction(it.weight, 0.25, 0.25)
                    // Whole weights are shown without decimals; others keep up to two, trailing zeros trimmed.
                    val label = if (weight == wholeValue(weight)) {
                        weight.toLong().toString()
                    } else {
                        // Locale.US keeps the decimal separator a period on every device, so
                        // labels stay stable as map keys; 2.50 becomes "2.5".
                        var text = "%.2f".format(Locale.US, weight)
                        while (text.endsWith("0")) {
                            text = text.dropLast(1)
                        }
                        text
                    }
                    // Labels are the map keys, so plates that format to the same label collapse
                    // into one entry.
                    label to 0
                }
            val bar = if (unit == LoadUnit.Lb) 45.0 else 20.0
            return UnitSetup(barWeight = bar, collarWeight = 0.0, pairs = plates)
        }
    }
}
