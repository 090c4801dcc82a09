// Stands for androidx.compose.material3.TimePickerKt (minified name U0_2): g = TimePicker(state,
// modifier, colors, layoutType), called with the composer by hand, its arguments in the order
// (changed, layoutType, defaults, colors, state, composer, modifier); the defaults mask's 2 leaves the
// modifier, 4 the colours and 8 the layout type (0 horizontal, 1 vertical) at their defaults.
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier

object U0_2 {
    @JvmStatic
    fun g(
        changed: Int, layoutType: Int, defaults: Int, colors: TimePickerColors, state: TimePickerState,
        composer: Composer, modifier: Modifier?,
    ) {
        drawComposable(composer, 0) {
            TimePicker(
                state = state,
                modifier = if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
                colors = if (defaults and 4 != 0) TimePickerDefaults.colors() else colors,
                layoutType = if (defaults and 8 != 0) TimePickerDefaults.layoutType() else if (layoutType == 0) TimePickerLayoutType.Horizontal else TimePickerLayoutType.Vertical,
            )
        }
    }
}
