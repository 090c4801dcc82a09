// Stands for androidx.compose.material3.DividerKt (minified name e_2): c = HorizontalDivider(modifier,
// thickness, color), called with the composer by hand; defaults bit 1 leaves the modifier, bit 2 the
// thickness and bit 4 the colour at their defaults. R8 merged into it j(colorScheme) = the time
// picker's default colours for that scheme (TimePickerDefaults' defaultTimePickerColors).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.minifiedColor

object e_2 {
    @JvmStatic
    fun c(modifier: Modifier?, thickness: Float, color: Any?, composer: Composer, changed: Int, defaults: Int) {
        drawComposable(composer, 0) {
            HorizontalDivider(
                modifier = if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
                thickness = if (defaults and 2 != 0) DividerDefaults.Thickness else Dp(thickness),
                color = if (defaults and 4 != 0) DividerDefaults.color else minifiedColor(color),
            )
        }
    }

    @JvmStatic
    fun j(colorScheme: ColorScheme): TimePickerColors = with(TimePickerDefaults) { colorScheme.defaultTimePickerColors }
}
