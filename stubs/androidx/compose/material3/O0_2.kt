// Stands for androidx.compose.material3.TextKt (minified name O0_2): b = Text(String, ...),
// c = Text(AnnotatedString, ...), called with the composer by hand; the last argument is the defaults
// mask (one bit per parameter, in declaration order).
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.minifiedColor
import androidx.compose.ui.unit.minifiedTextUnit

object O0_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        text: String?, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: Any?,
        lineHeight: Any?, overflow: Any?, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: Function1<*, *>?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        drawComposable(composer, 0) {
            // A null text is drawn as an empty string, and a null modifier or style falls back to
            // its default even with its bit clear, where the library's non-null String, Modifier
            // and TextStyle parameters would throw on null. changed and changed1 go unread.
            Text(
                text = text.orEmpty(),
                modifier = if (d(1) || modifier == null) Modifier else modifier,
                color = if (d(2)) Color.Unspecified else minifiedColor(color),
                fontSize = if (d(3)) TextUnit.Unspecified else minifiedTextUnit(fontSize),
                fontStyle = if (d(4)) null else minifiedFontStyle(fontStyle),
                fontWeight = if (d(5)) null else fontWeight,
                fontFamily = if (d(6)) null else fontFamily,
                letterSpacing = if (d(7)) TextUnit.Unspecified else minifiedTextUnit(letterSpacing),
                textDecoration = if (d(8)) null else textDecoration,
                textAlign = if (d(9)) null else minifiedTextAlign(textAlign),
                lineHeight = if (d(10)) TextUnit.Unspecified else minifiedTextUnit(lineHeight),
                overflow = if (d(11)) TextOverflow.Clip else minifiedTextOverflow(overflow),
                softWrap = if (d(12)) true else softWrap,
                maxLines = if (d(13)) Int.MAX_VALUE else maxLines,
                minLines = if (d(14)) 1 else minLines,
                onTextLayout = if (d(15)) null else onTextLayout as ((TextLayoutResult) -> Unit)?,
                style = if (d(16) || style == null) LocalTextStyle.current else style,
            )
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(
        text: Any, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: Any?,
        lineHeight: Any?, overflow: Any?, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<*, *>?,
        onTextLayout: Function1<*, *>?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        // Text other than an AnnotatedString is accepted and wrapped as a plain AnnotatedString of
        // its toString(), where the library's overload takes only an AnnotatedString. A null
        // inlineContent likewise becomes an empty map whatever bit 15 says.
        val annotated = text as? AnnotatedString ?: AnnotatedString(text.toString())
        drawComposable(composer, 0) {
            Text(
                text = annotated,
                modifier = if (d(1) || modifier == null) Modifier else modifier,
                color = if (d(2)) Color.Unspecified else minifiedColor(color),
                fontSize = if (d(3)) TextUnit.Unspecified else minifiedTextUnit(fontSize),
                fontStyle = if (d(4)) null else minifiedFontStyle(fontStyle),
                fontWeight = if (d(5)) null else fontWeight,
                fontFamily = if (d(6)) null else fontFamily,
                letterSpacing = if (d(7)) TextUnit.Unspecified else minifiedTextUnit(letterSpacing),
                textDecoration = if (d(8)) null else textDecoration,
                textAlign = if (d(9)) null else minifiedTextAlign(textAlign),
                lineHeight = if (d(10)) TextUnit.Unspecified else minifiedTextUnit(lineHeight),
                overflow = if (d(11)) TextOverflow.Clip else minifiedTextOverflow(overflow),
                softWrap = if (d(12)) true else softWrap,
                maxLines = if (d(13)) Int.MAX_VALUE else maxLines,
                minLines = if (d(14)) 1 else minLines,
                inlineContent = if (d(15) || inlineContent == null) mapOf() else inlineContent as Map<String, InlineTextContent>,
                onTextLayout = (if (d(16)) null else onTextLayout as ((TextLayoutResult) -> Unit)?) ?: {},
                style = if (d(17) || style == null) LocalTextStyle.current else style,
            )
        }
    }

    private fun minifiedFontStyle(value: Any?): FontStyle? = when (value) {
        is FontStyle -> value
        is Int -> if (value == 1) FontStyle.Italic else FontStyle.Normal
        else -> null
    }

    private fun minifiedTextAlign(value: Any?): TextAlign? = when (value) {
        is TextAlign -> value
        is Int -> TextAlign.values().firstOrNull { it.hashCode() == value }
        else -> null
    }

    private fun minifiedTextOverflow(value: Any?): TextOverflow = when (value) {
        is TextOverflow -> value
        is Int -> listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible, TextOverflow.StartEllipsis, TextOverflow.MiddleEllipsis)
            .firstOrNull { it.hashCode() == value } ?: TextOverflow.Clip
        else -> TextOverflow.Clip
    }
}
