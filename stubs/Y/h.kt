// Stands for androidx.compose.ui.unit.IntOffset's boxing (minified Y.h(packed)): the IntOffset whose
// packed value (x in the upper 32 bits, y in the lower) is given, as offset { } blocks hand back.
@file:JvmName("MinifiedIntOffsetKt")
package Y

import androidx.compose.ui.unit.IntOffset

fun h(packed: Long): IntOffset = IntOffset((packed shr 32).toInt(), packed.toInt())
