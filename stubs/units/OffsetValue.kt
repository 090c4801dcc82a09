// Stands for androidx.compose.ui.unit.IntOffset made from its packed value (minified name
// units.OffsetValue): x in the high 32 bits, y in the low 32 bits.
package units

import androidx.compose.ui.unit.IntOffset

fun OffsetValue(packedValue: Long): IntOffset = IntOffset((packedValue shr 32).toInt(), packedValue.toInt())
