// Stands for the sp builder on a double (units.TextUnits), as TextUnitKt.getSp(Double).
package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object TextUnits {
    @JvmStatic fun sp(value: Double): TextUnit = value.sp
}
