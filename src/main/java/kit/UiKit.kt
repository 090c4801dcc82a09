/*
 * Turns Double sizes into sp and em text units, and draws the app's choice chip through a
 * hand-called entry that takes the change bits and composer as its first arguments.
 */
package kit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object UiKit {
    @JvmStatic fun spacingSp(value: Double): TextUnit = value.sp
    @JvmStatic fun spacingEm(value: Double): TextUnit = value.em

    /** (changed, defaults, composer, modifier, label, onClick, flag, selected): a choice chip. */
    @JvmStatic
    fun choiceChip(changed: Int, defaults: Int, composer: Composer?, modifier: Modifier?, label: String?, onClick: Any?, flag: Boolean, selected: Boolean) =
        drawComposable(composer!!, changed or 1) {
            // A null label becomes empty text and a null modifier becomes the bare Modifier;
            // onClick goes through run0 before it reaches GymChip.
            com.ralnodor.app.ui.components.GymChip(text = label.orEmpty(), onClick = com.ralnodor.app.ui.components.run0(onClick), modifier = modifier ?: Modifier, selected = selected)
        }
}
