// Stands for androidx.compose.ui.unit.Dp made from a whole number (Int.dp) under the name the
// outlined code builds it by (units.SizeSpec(20)).
package units

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun SizeSpec(value: Int): Dp = value.dp
