/*
 * Holds plate settings as an immutable serializable value: the chosen unit as raw text, one
 * UnitSetup for pounds and one for kilograms, and finish choices. Edits go through update, which
 * reads a unit's setup with get and writes the changed setup back with with, so every change
 * returns a copy. Plate lookups turn a plate's weight into a text key for that setup's pairs map.
 * availablePlates and stock filter Plate2.platesFor by that key and attach each plate's pair
 * limit.
 */
package com.ralnodor.app.feature.tools.lifting

import util.Numbers as AppHelpers
import app.lifting.Plate as Plate2
import app.lifting.PlateStock
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.data.model.parseLoadUnit
import com.ralnodor.app.feature.calendar.scaledFraction
import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable
data class PlateSettings(
    val unitRaw: String = "lb",
    val pounds: UnitSetup = UnitSetup.forUnit(LoadUnit.Lb),
    val kilograms: UnitSetup = UnitSetup.forUnit(LoadUnit.Kg),
    val coloredPlates: Boolean = true,
    val finish: String? = null
) {
    val unit: LoadUnit get() = parseLoadUnit(unitRaw)

    /**
     * Any unit other than Lb maps to the kilograms setup.
     */
    fun get(unit: LoadUnit): UnitSetup = if (unit == LoadUnit.Lb) pounds else kilograms

    fun with(unit: LoadUnit, setup: UnitSetup): PlateSettings =
        if (unit == LoadUnit.Lb) copy(pounds = setup) else copy(kilograms = setup)

    fun update(unit: LoadUnit, change: (UnitSetup) -> UnitSetup): PlateSettings =
        with(unit, change(get(unit)))

    fun isOn(plate: Plate2): Boolean {
        val pairs = get(plate.unit).pairs
        // Pair keys are the rounded weight, without a fraction when whole, else with trailing zeros trimmed.
        val weight = scaledFraction(plate.weight, 0.25, 0.25)
        val key = if (weight == AppHelpers.wholePart(weight)) {
            weight.toLong().toString()
        } else {
            // Example: a weight of 2.5 formats as 2.50 and is trimmed to 2.5.
            var text = String.format(Locale.US, "%.2f", weight)
            while (text.endsWith("0")) text = text.dropLast(1)
            text
        }
        // Any stored entry marks the plate as on, even a count of zero.
        return pairs[key] != null
    }

    fun pairLimit(plate: Plate2): Int? {
        val pairs = get(plate.unit).pairs
        val weight = scaledFraction(plate.weight, 0.25, 0.25)
        val key = if (weight == AppHelpers.wholePart(weight)) {
            weight.toLong().toString()
        } else {
            var text = String.format(Locale.US, "%.2f", weight)
            while (text.endsWith("0")) text = text.dropLast(1)
            text
        }
        val value = pairs[key] ?: return null
        // A count of zero or below returns null, the same as a missing key, while isOn still
        // reports that plate as on.
        return if (value <= 0) null else value
    }

    fun availablePlates(unit: LoadUnit): List<Plate2> = Plate2.platesFor(unit).filter { isOn(it) }

    fun stock(unit: LoadUnit): List<PlateStock> =
        availablePlates(unit).map { PlateStock(it, pairLimit(it)) }

    /**
     * Doubles collarWeight, so 2.5 gives 5.0.
     */
    fun collars(unit: LoadUnit): Double = get(unit).collarWeight * 2

    /**
     * A stored finish that matches an entry's raw wins; a null or unknown value falls back to the
     * coloredPlates flag.
     */
    val plateFinish: PlateFinish
        get() = PlateFinish.entries.firstOrNull { it.raw == finish } ?: if (coloredPlates) PlateFinish.Colored else PlateFinish.Black

    fun withFinish(value: PlateFinish): PlateSettings = copy(finish = value.raw)

    fun withUnit(value: LoadUnit): PlateSettings = copy(unitRaw = value.symbol)

    fun setPairs(unit: LoadUnit, key: String, pairs: Int?): PlateSettings =
        update(unit) { base ->
            val updated = base.pairs.toMutableMap()
            // A null count drops the key, so isOn then reports that weight as off.
            if (pairs == null) updated.remove(key) else updated[key] = pairs
            base.copy(pairs = updated)
        }

    companion object {
        @JvmField
        val standard = PlateSettings()
    }
}
