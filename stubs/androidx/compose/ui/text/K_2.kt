// Stands for androidx.compose.ui.text.TextStyle (minified name K_2): K_2(...) is its constructor and
// K_2.a(style, ...) its copy, in the shortened forms R8 left (packed colours and text units, a defaults
// mask with one bit per TextStyle parameter).
@file:JvmName("MinifiedTextStyleKt")
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.minifiedColor
import androidx.compose.ui.unit.minifiedTextUnit

typealias K_2 = TextStyle

private fun textAlignOf(value: Any?): TextAlign =
    if (value is TextAlign) value else TextAlign.values().firstOrNull { it.hashCode() == value } ?: TextAlign.Unspecified

/**
 * TextStyle(color, fontSize, fontWeight, fontFamily, fontFeatureSettings, letterSpacing, textDecoration,
 * textAlign, lineHeight, textIndent) with the constructor's defaults mask (bits 0, 1, 2, 5, 6, 7 for
 * color, fontSize, fontWeight, fontFamily, fontFeatureSettings, letterSpacing).
 */
fun K_2(
    color: Any?, fontSize: Any?, fontWeight: FontWeight?, fontFamily: FontFamily?, fontFeatureSettings: String?,
    letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any?, unused: Any?, mask: Int,
): TextStyle {
    fun d(bit: Int) = mask and (1 shl bit) != 0
    return TextStyle(
        color = if (d(0)) Color.Unspecified else minifiedColor(color),
        fontSize = if (d(1)) TextUnit.Unspecified else minifiedTextUnit(fontSize),
        fontWeight = if (d(2)) null else fontWeight,
        fontFamily = if (d(5)) null else fontFamily,
        fontFeatureSettings = if (d(6)) null else fontFeatureSettings,
        letterSpacing = if (d(7)) TextUnit.Unspecified else minifiedTextUnit(letterSpacing),
        textDecoration = textDecoration,
        textAlign = textAlignOf(textAlign),
        lineHeight = minifiedTextUnit(lineHeight),
    )
}

/**
 * TextStyle.copy in R8's shortened form (style, color, fontSize, fontWeight, fontStyle, fontFamily,
 * fontFeatureSettings, letterSpacing, _, _, textAlign, lineHeight, _, _) with the copy's defaults mask
 * (one bit per TextStyle parameter: 0 color ... 7 letterSpacing, 15 textAlign, 17 lineHeight);
 * parameters whose bit is set keep the style's own value.
 */
fun TextStyle.Companion.a(
    style: TextStyle, color: Any?, fontSize: Any?, fontWeight: FontWeight?, fontStyle: Any?, fontFamily: FontFamily?,
    fontFeatureSettings: String?, letterSpacing: Any?, unused7: Any?, unused8: Any?, textAlign: Any?,
    lineHeight: Any?, unused11: Any?, unused12: Any?, mask: Int,
): TextStyle {
    fun d(bit: Int) = mask and (1 shl bit) != 0
    return style.copy(
        color = if (d(0)) style.color else minifiedColor(color),
        fontSize = if (d(1)) style.fontSize else minifiedTextUnit(fontSize),
        fontWeight = if (d(2)) style.fontWeight else fontWeight,
        fontStyle = if (d(3)) style.fontStyle else (fontStyle as? FontStyle),
        fontFamily = if (d(5)) style.fontFamily else fontFamily,
        fontFeatureSettings = if (d(6)) style.fontFeatureSettings else fontFeatureSettings,
        letterSpacing = if (d(7)) style.letterSpacing else minifiedTextUnit(letterSpacing),
        textAlign = if (d(15)) style.textAlign else textAlignOf(textAlign),
        lineHeight = if (d(17)) style.lineHeight else minifiedTextUnit(lineHeight),
    )
}
