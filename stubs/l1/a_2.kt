// Stands for an R8-merged holder (l1.a_2) of TextUnit builders in their packed form (the unit type in
// bits 32-39, the value's Float bits below: 1 = sp, 2 = em): J(int) and I(double) = sp, F(double) = em,
// P(value, type) = pack, m(unit) = checkArithmetic; of Ktor's HttpMessageBuilder.header as L; and of
// Compose's Key(nativeKeyCode) as d (the key code in the high 32 bits). R8 also put here the app's
// choice chip drawn with the composer by hand (e, as kit.UiKit.choiceChip) and the static slot d for
// an exercise-demo player composable (url, title, onDismiss), which nothing in the app fills, so the
// demo opens in a browser.
package l1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.ktor.http.HttpMessageBuilder
import io.ktor.client.request.header

object a_2 {
    @JvmStatic
    fun d(nativeKeyCode: Int): Long = nativeKeyCode.toLong() shl 32

    private const val SP = 0x100000000L
    private const val EM = 0x200000000L

    @JvmStatic
    fun P(value: Float, unitType: Long): Long = unitType or (value.toRawBits().toLong() and 0xFFFFFFFFL)

    @JvmStatic
    fun J(value: Int): Long = P(value.toFloat(), SP)

    @JvmStatic
    fun I(value: Double): Long = P(value.toFloat(), SP)

    @JvmStatic
    fun F(value: Double): Long = P(value.toFloat(), EM)

    /** checkArithmetic: a TextUnit used in arithmetic must not be Unspecified. */
    @JvmStatic
    fun m(packed: Long) {
        require(packed and 0xFF00000000L != 0L) { "Cannot perform operation for Unspecified type." }
    }

    @JvmStatic
    fun L(builder: HttpMessageBuilder, name: String, value: Any?) {
        builder.header(name, value)
    }

    @JvmField
    var d: (@Composable (String, String, () -> Unit) -> Unit)? = null

    /** (changed, defaults, composer, modifier, label, onClick, selected, flag): a choice chip. */
    @JvmStatic
    fun e(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, label: String?, onClick: Any?, selected: Boolean, flag: Boolean) =
        kit.UiKit.choiceChip(changed, defaults, composer, modifier, label, onClick, flag, selected)
}
