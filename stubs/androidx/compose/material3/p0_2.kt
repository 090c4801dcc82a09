// Stands for androidx.compose.material3.RippleConfiguration (minified name p0_2); callers build it as
// p0_2(color, mask) through the constructor's defaults form (bit 0: colour left unspecified, bit 1:
// the default ripple alpha).
package androidx.compose.material3

import androidx.compose.ui.graphics.Color

typealias p0_2 = RippleConfiguration

fun p0_2(color: Color, mask: Int): RippleConfiguration =
    RippleConfiguration(color = if (mask and 1 != 0) Color.Unspecified else color)
