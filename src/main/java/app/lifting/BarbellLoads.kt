package app.lifting

import app.util.Rounding
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.tools.lifting.AddResult
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import java.util.Locale
import kotlin.math.ceil

/**
 * Bar loading calculations: adding and removing plates, targets and the weight readout.
 */
internal object BarbellLoads {
    /** Whether [plate] may go on the bar: not when its pair limit is used up or the load would pass the unit's maximum. */
    fun checkAdd(state: BarState, plate: Plate, settings: PlateSettings): AddResult {
        val limit = settings.pairLimit(plate)
        // A null limit means no cap. Each Placed counts as one pair, matching the pair limit.
        if (limit != null && state.plates.count { it.plate == plate } >= limit) return AddResult.NoneLeft
        // A plate goes on both sides of the bar, so it adds twice its weight.
        val load = totalLoad(state, settings) + plate.weight * 2
        // The cap is 1500 lb or 700 kg. A load exactly at the cap is still allowed.
        if (load > (if (settings.unit == LoadUnit.Lb) 1500.0 else 700.0)) return AddResult.TooHeavy
        return AddResult.Added
    }

    /** The load with nothing but the bar and collars. */
    fun emptyBarLoad(settings: PlateSettings): Double =
        settings.collars(settings.unit) + settings.get(settings.unit).barWeight

    /** What [state] lifts on its bar. */
    fun totalLoad(state: BarState, settings: PlateSettings): Double =
        emptyBarLoad(settings) + totalPlateWeight(state) * 2

    /**
     * This is the weight of one side; totalLoad doubles it.
     */
    fun totalPlateWeight(state: BarState): Double = state.plates.sumOf { it.plate.weight }

    /** Weight of a pair of the smallest available plate, or of the unit's default smallest plate. */
    fun smallestPlatePair(settings: PlateSettings): Double = (settings.availablePlates(settings.unit).minOfOrNull { it.weight }
        ?: if (settings.unit == LoadUnit.Lb) 2.5 else 1.25) * 2

    /** Snaps [value] to whole smallest-plate pairs above the empty bar, then to a quarter;
     *  a value not above the empty bar gives the empty bar. */
    fun roundUpToLoad(value: Double, settings: PlateSettings): Double {
        val empty = emptyBarLoad(settings)
        // The negated test also sends NaN to the empty bar.
        if (!(value > empty)) return empty
        val increment = smallestPlatePair(settings)
        // Example: with a 45 empty bar and 5 per pair, a value of 58 gives (58 - 45) / 5 = 2.6
        // steps before rounding.
        val steps = ceil((value - empty) / increment)
        // The final snap keeps the result on a 0.25 grid.
        return Rounding.round((steps * increment + empty) / 0.25) * 0.25
    }

    /** Keeps at most four whole and two decimal digits, with '.' or ',' as the separator. */
    fun normalizeDecimal(text: String): String {
        val whole = StringBuilder()
        var frac: StringBuilder? = null
        for (c in text) when {
            // Whole digits after the fourth are dropped, so 12345 becomes 1234. Decimals past the
            // second are dropped likewise.
            c in '0'..'9' -> if (frac == null) {
                if (whole.length < 4) whole.append(c)
            } // 1500 lb / 700 kg
            else if (frac.length < 2) frac.append(c)
            // Only the first separator counts, and ',' is written as '.'. For example, "1.2.3"
            // gives "1.23" and ",5" gives ".5".
            c == '.' || c == ',' -> if (frac == null) frac = StringBuilder()
        }
        return if (frac == null) whole.toString() else "$whole.$frac"
    }

    /** Applies [target], clamped to zero and the unit's maximum, by planning its load on the active settings. */
    fun withTarget(state: BarState, target: Double, settings: PlateSettings): BarState {
        // Negative targets become 0, and the cap matches the one in checkAdd.
        val t = minOf(maxOf(target, 0.0), if (settings.unit == LoadUnit.Lb) 1500.0 else 700.0)
        return withPlatesFor(state, t, settings).copy(text = PlateCalculator2.formatWeight(t))
    }

    /** Plans plates for [target], keeping the leading placed plates that still match. */
    fun withPlatesFor(state: BarState, target: Double, settings: PlateSettings): BarState {
        val unit = settings.unit
        val loaded = PlateCalculator2.planLoad(
            target, settings.get(settings.unit).barWeight, settings.collars(unit), settings.stock(unit),
        )
        // Once one plate differs, every later plate gets a fresh id, even if it matches again.
        var reused = true
        val plates = loaded.plates.mapIndexed { i, plate ->
            val previous = state.plates.getOrNull(i)
            if (reused && previous != null && previous.plate == plate) {
                previous
            } else {
                reused = false
                Placed.place(plate)
            }
        }
        // The target is stored as given; only withTarget clamps it.
        return state.copy(plates = plates, target = target)
    }

    /** Removes the plate placed as [id] and shows the resulting load, rounded to a quarter. */
    fun removePlate(state: BarState, id: Long, settings: PlateSettings): BarState {
        val plates = state.plates.filter { it.id != id }
        // Rebuilding from plates alone drops the old target and text.
        val normalized = BarState(plates)
        val total = Rounding.round(totalLoad(normalized, settings) / 0.25) * 0.25
        // Whole totals show without decimals, so 135.0 reads "135". Other totals lose trailing
        // zeros, so 137.50 reads "137.5".
        val text = if (total == Rounding.round(total)) {
            total.toLong().toString()
        } else {
            // Locale.US keeps '.' as the separator whatever the device locale.
            var s = String.format(Locale.US, "%.2f", total)
            while (s.endsWith("0")) s = s.dropLast(1)
            s
        }
        return normalized.copy(text = text)
    }
}
