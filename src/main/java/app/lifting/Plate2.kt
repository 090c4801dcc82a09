package app.lifting

import com.ralnodor.app.data.model.LoadUnit

/** One physical plate on the bar. */
data class Plate(val weight: Double, val unit: LoadUnit) {
    companion object {
        /** Every plate the app stocks for [unit], heaviest first. */
        fun platesFor(unit: LoadUnit): List<Plate> {
            val weights = when (unit) {
                // These lists include weights that isStandard rejects, such as 55 lb and 0.5 kg.
                LoadUnit.Lb -> listOf(55.0, 45.0, 35.0, 25.0, 15.0, 10.0, 5.0, 2.5, 1.25)
                LoadUnit.Kg -> listOf(25.0, 20.0, 15.0, 10.0, 5.0, 2.5, 2.0, 1.5, 1.25, 1.0, 0.5)
            }
            return weights.map { Plate(it, unit) }
        }

        /** Whether [plate]'s weight is one of the standard plates for its unit. */
        fun isStandard(plate: Plate): Boolean = when (plate.unit) {
            // Membership uses exact Double equality, so 2.4999 does not count as standard.
            LoadUnit.Lb -> plate.weight in listOf(45.0, 35.0, 25.0, 15.0, 10.0, 5.0, 2.5)
            LoadUnit.Kg -> plate.weight in listOf(25.0, 20.0, 15.0, 10.0, 5.0, 2.5, 1.25)
        }
    }
}
