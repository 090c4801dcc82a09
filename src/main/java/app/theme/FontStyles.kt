package app.theme

import androidx.compose.ui.text.a
import androidx.compose.ui.text.K_2
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Each resource id pairs with one FontWeight; ids must match the bundled font files.
 */
val brandFontFamily = FontFamily(
    listOf(
        Font(2131230736, FontWeight.W400),
        Font(2131230734, FontWeight.W500),
        Font(2131230739, FontWeight.W600),
        Font(2131230724, FontWeight.W700),
        Font(2131230730, FontWeight.W800),
        Font(2131230722, FontWeight.W900),
    )
)

val secondaryFontFamily = FontFamily(
    listOf(
        Font(2131230746, FontWeight.W400),
        Font(2131230745, FontWeight.W500),
        Font(2131230747, FontWeight.W600),
        Font(2131230744, FontWeight.W700),
    )
)

// Text style in the brand font family. Zero tracking is in em, the unit of the scale's other
// styles: Material lerps bodyLarge into bodySmall (a text field's label), which must share a unit.
fun createTextStyle(
    fontSize: Int,
    fontWeight: FontWeight = FontWeight.W400,
    lineHeight: Int,
    letterSpacing: Long = l1.a_2.F(0.0)
): K_2 = K_2(
    0L,
    l1.a_2.J(fontSize),
    fontWeight,
    brandFontFamily,
    null,
    letterSpacing,
    null,
    0,
    l1.a_2.J(lineHeight),
    null,
    16645977
)

/**
 * Turns on the OpenType tnum feature, giving all digits one width so numbers align in columns.
 */
fun K_2.withTabularNumbers(): K_2 =
    K_2.a(this, 0L, 0L, null, null, null, "tnum", 0L, null, null, 0, 0L, null, null, 16777151)

/**
 * Changes only the weight and keeps every other field.
 */
fun K_2.withFontWeight(weight: FontWeight): K_2 =
    K_2.a(this, 0L, 0L, weight, null, null, null, 0L, null, null, 0, 0L, null, null, 16777211)
