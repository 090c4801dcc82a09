// Stands for androidx.compose.material3.DatePickerKt (minified name F_2): b = DatePicker(state, modifier,
// dateFormatter, title, headline, showModeToggle, colors) in the parameter order the callers were built
// against, called with the composer by hand; the last argument is the defaults mask (bit = parameter index).
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
object F_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        state: DatePickerState, modifier: Modifier?, dateFormatter: DatePickerFormatter?, title: Any?, headline: Any?,
        showModeToggle: Boolean, colors: DatePickerColors?, composer: Composer, changed: Int, defaults: Int,
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        drawComposable(composer, 0) {
            val mod = if (d(1) || modifier == null) Modifier else modifier
            val formatter = if (d(2) || dateFormatter == null) DatePickerDefaults.dateFormatter() else dateFormatter
            val pickerColors = if (d(6) || colors == null) DatePickerDefaults.colors() else colors
            val toggle = if (d(5)) true else showModeToggle
            if (d(3) && d(4)) {
                DatePicker(state, mod, formatter, pickerColors, showModeToggle = toggle)
            } else {
                DatePicker(
                    state, mod, formatter, pickerColors,
                    title = title as (@Composable () -> Unit)?,
                    headline = headline as (@Composable () -> Unit)?,
                    showModeToggle = toggle,
                )
            }
        }
    }
}
