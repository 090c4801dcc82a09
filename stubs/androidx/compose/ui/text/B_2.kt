// Stands for androidx.compose.ui.text.SpanStyle's defaults constructor (minified B_2): (color, fontSize,
// fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift,
// textGeometricTransform, localeList, background, textDecoration, shadow, mask), colours and sizes packed
// as the library packs them; a set mask bit (bit n for the n-th argument) leaves that field unspecified.
@file:JvmName("MinifiedSpanStyleKt")
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.minifiedColor
import androidx.compose.ui.unit.minifiedTextUnit

fun B_2(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Long,
    textDecoration: TextDecoration?, shadow: Shadow?, mask: Int,
): SpanStyle {
    fun d(bit: Int) = mask and (1 shl bit) != 0
    return SpanStyle(
        color = if (d(0)) Color.Unspecified else minifiedColor(color),
        fontSize = if (d(1)) TextUnit.Unspecified else minifiedTextUnit(fontSize),
        fontWeight = fontWeight,
        fontStyle = fontStyle,
        fontSynthesis = fontSynthesis,
        fontFamily = fontFamily,
        fontFeatureSettings = fontFeatureSettings,
        letterSpacing = if (d(7)) TextUnit.Unspecified else minifiedTextUnit(letterSpacing),
        baselineShift = baselineShift,
        textGeometricTransform = textGeometricTransform,
        localeList = localeList,
        background = if (d(11)) Color.Unspecified else minifiedColor(background),
        textDecoration = textDecoration,
        shadow = shadow,
    )
}
