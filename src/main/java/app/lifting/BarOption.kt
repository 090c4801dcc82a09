/*
 * Named bar choices with their empty weight for each load unit, three for pounds and three for
 * kilograms.
 */
package app.lifting

import com.ralnodor.app.data.model.LoadUnit

data class BarOption(val name: String, val weight: Double) {
    /**
     * Equal options still hash alike, since equals compares these same two fields.
     */
    override fun hashCode(): Int = weight.hashCode() * 31 + name.hashCode()

    override fun toString(): String = "BarOption(weight=$weight, name=$name)"

    companion object {
        fun barOptionsFor(unit: LoadUnit): List<BarOption> = when (unit) {
            LoadUnit.Lb -> listOf(
                BarOption("Men's", 45.0), BarOption("Women's", 35.0), BarOption("Training", 15.0),
            )
            LoadUnit.Kg -> listOf(
                BarOption("Men's", 20.0), BarOption("Women's", 15.0), BarOption("Technique", 10.0),
            )
        }
    }
}
