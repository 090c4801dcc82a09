/*
 * Turns a plate, a finish and a style into drawing data: fill, edge and label colors, a material,
 * a diameter and a thickness. createLook picks the branch. Steel finish uses the iron size table
 * and Iron material. Every other finish uses the color, material and size tables keyed by unit and
 * exact weight. The Minimal style replaces the colors with the shared minimal fill and label, uses
 * Color.f for the edge and sets usesAccent. The Black finish only replaces the colors of plates
 * whose material is Bumper.
 */
package app.lifting

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.f
import colors.colorFromRgb
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.tools.lifting.PlateFinish
import com.ralnodor.app.feature.tools.lifting.PlateMaterial
import com.ralnodor.app.feature.tools.lifting.PlateStyle

/**
 * usesAccent is true only when the style is Minimal. diameter and thickness are copied straight
 * from the size tables in the companion object.
 */
data class PlateLook(
    val fill: Color,
    val edge: Color,
    val label: Color,
    val material: PlateMaterial,
    val diameter: Float,
    val thickness: Float,
    val usesAccent: Boolean,
) {
    /**
     * 450 is the largest diameter in the size tables, so any plate in the tables gets a ratio of
     * at most 1; a diameter of 230 gives about 0.51.
     */
    fun diameterRatio(): Float = diameter / 450f

    companion object {
        // Bumper plate colors
        val heavyBumperA = PlateColorScheme(13777455L, 9314072L, 16777215L)

        val heavyBumperB = PlateColorScheme(2383817L, 1457798L, 16777215L)

        val heavyBumperC = PlateColorScheme(15778090L, 11044112L, 1710618L)

        val heavyBumperD = PlateColorScheme(3053137L, 1860404L, 16777215L)

        val heavyBumperE = PlateColorScheme(15592936L, 11119010L, 1710618L)

        val heavyBumperF = PlateColorScheme(4080459L, 2369324L, 16777215L)

        // Steel, black and iron plate colors
        val steelScheme = PlateColorScheme(13094098L, 7238780L, 2763824L)

        /**
         * Used only when the finish is Black and the plate's material is Bumper.
         */
        val blackScheme = PlateColorScheme(2171429L, 723724L, 15263976L)

        val ironScheme = PlateColorScheme(5263701L, 4145219L, 12106430L)

        // Minimal style colors
        val minimalFill = colorFromRgb(13958994L)
        val minimalLabel = colorFromRgb(1184527L)

        /**
         * The Steel finish is checked first and returns before any bumper lookup. Only after that
         * are Minimal and then Black considered, so Black never changes a Steel-finish plate.
         */
        fun createLook(
            plate: Plate,
            finish: PlateFinish,
            style: PlateStyle,
        ): PlateLook {
            val minimal = style == PlateStyle.Minimal

            // The iron look ignores the plate's bumper material and always reports Iron. It keeps
            // the iron colors unless the style is Minimal.
            if (finish == PlateFinish.Steel) {
                val sizeParams = getIronPlateSize(plate)

                return PlateLook(
                    fill = if (minimal) minimalFill else ironScheme.fill,
                    edge = if (minimal) Color.f else ironScheme.edge,
                    label = if (minimal) minimalLabel else ironScheme.label,
                    material = PlateMaterial.Iron,
                    diameter = sizeParams.first,
                    thickness = sizeParams.second,
                    usesAccent = minimal,
                )
            }

            val colorScheme = getColorSchemeForPlate(plate)
            val material = getBumperMaterial(plate)
            val sizeParams = getBumperPlateSize(plate)

            if (minimal) {
                return PlateLook(
                    fill = minimalFill,
                    edge = Color.f,
                    label = minimalLabel,
                    material = material,
                    diameter = sizeParams.first,
                    thickness = sizeParams.second,
                    usesAccent = true,
                )
            }

            // Black finish only recolors the real bumper plates
            val scheme = if (finish == PlateFinish.Black && material == PlateMaterial.Bumper) {
                blackScheme
            } else {
                colorScheme
            }

            return PlateLook(
                fill = scheme.fill,
                edge = scheme.edge,
                label = scheme.label,
                material = material,
                diameter = sizeParams.first,
                thickness = sizeParams.second,
                usesAccent = false,
            )
        }

        /**
         * Matching uses exact Double equality, so a weight such as 2.4 falls to the else branch:
         * heavyBumperE for kilograms, steelScheme for pounds. Several light kilogram plates reuse
         * the schemes of the heavy ones, for example 2.5 with 25.
         */
        private fun getColorSchemeForPlate(plate: Plate): PlateColorScheme {
            return when (plate.unit) {
                LoadUnit.Kg -> when (plate.weight) {
                    25.0 -> heavyBumperA
                    20.0 -> heavyBumperB
                    15.0 -> heavyBumperC
                    10.0 -> heavyBumperD
                    5.0 -> heavyBumperE
                    2.5 -> heavyBumperA
                    2.0 -> heavyBumperB
                    1.5 -> heavyBumperC
                    1.25 -> steelScheme
                    1.0 -> heavyBumperD
                    else -> heavyBumperE
                }
                LoadUnit.Lb -> when (plate.weight) {
                    55.0 -> heavyBumperA
                    45.0 -> heavyBumperB
                    35.0 -> heavyBumperC
                    25.0 -> heavyBumperD
                    15.0 -> heavyBumperF
                    10.0 -> heavyBumperE
                    else -> steelScheme
                }
            }
        }

        /**
         * Kilogram plates of 5 kg and below are Painted, except 1.25, which is Steel. In pounds,
         * anything other than the six listed weights is Steel. Because only Bumper is recolored in
         * createLook, the Black finish leaves these plates in their own schemes.
         */
        private fun getBumperMaterial(plate: Plate): PlateMaterial {
            return when (plate.unit) {
                LoadUnit.Kg -> when (plate.weight) {
                    25.0, 20.0, 15.0, 10.0 -> PlateMaterial.Bumper
                    1.25 -> PlateMaterial.Steel
                    else -> PlateMaterial.Painted
                }
                LoadUnit.Lb -> when (plate.weight) {
                    55.0, 45.0, 35.0, 25.0, 15.0, 10.0 -> PlateMaterial.Bumper
                    else -> PlateMaterial.Steel
                }
            }
        }

        /**
         * Each pair is diameter to thickness. Bumper plates of 10 kg or 10 lb and up share the
         * full 450 diameter and differ only in thickness, from 36 up to 68 for kilograms and from
         * 27 up to 90 for pounds.
         */
        private fun getBumperPlateSize(plate: Plate): Pair<Float, Float> {
            return when (plate.unit) {
                LoadUnit.Kg -> when (plate.weight) {
                    25.0 -> 450f to 68f
                    20.0 -> 450f to 58f
                    15.0 -> 450f to 46f
                    10.0 -> 450f to 36f
                    5.0 -> 230f to 26f
                    2.5 -> 190f to 19f
                    2.0 -> 175f to 19f
                    1.5 -> 160f to 17f
                    1.25 -> 160f to 14f
                    1.0 -> 145f to 15f
                    else -> 135f to 12f
                }
                LoadUnit.Lb -> when (plate.weight) {
                    55.0 -> 450f to 90f
                    45.0 -> 450f to 76f
                    35.0 -> 450f to 60f
                    25.0 -> 450f to 45f
                    15.0 -> 450f to 36f
                    10.0 -> 450f to 27f
                    5.0 -> 230f to 20f
                    2.5 -> 165f to 16f
                    else -> 135f to 12f
                }
            }
        }

        /**
         * In this table the diameter shrinks with weight: 15 kg is 400 across here against 450 as
         * a bumper. The heavier plates are also thinner, so a 20 kg plate is 34 thick here against
         * 58 as a bumper.
         */
        private fun getIronPlateSize(plate: Plate): Pair<Float, Float> {
            return when (plate.unit) {
                LoadUnit.Kg -> when (plate.weight) {
                    25.0 -> 450f to 40f
                    20.0 -> 450f to 34f
                    15.0 -> 400f to 30f
                    10.0 -> 335f to 26f
                    5.0 -> 230f to 22f
                    2.5 -> 190f to 18f
                    2.0 -> 175f to 17f
                    1.5 -> 160f to 16f
                    1.25 -> 160f to 14f
                    1.0 -> 145f to 13f
                    else -> 135f to 11f
                }
                LoadUnit.Lb -> when (plate.weight) {
                    55.0 -> 450f to 48f
                    45.0 -> 450f to 38f
                    35.0 -> 395f to 34f
                    25.0 -> 335f to 30f
                    15.0 -> 290f to 26f
                    10.0 -> 255f to 24f
                    5.0 -> 215f to 20f
                    2.5 -> 165f to 16f
                    else -> 135f to 12f
                }
            }
        }
    }
}
