// Stands for androidx.compose.ui.unit.IntSize (minified name Y.j_2), built from its packed value
// (width in the upper 32 bits, height in the lower).
@file:JvmName("MinifiedIntSizeKt")
package Y

import androidx.compose.ui.unit.IntSize

typealias j_2 = IntSize
