// Stands for androidx.compose.foundation.text.BasicTextFieldKt (minified name d_2): b = BasicTextField(value:
// String, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions, keyboardActions,
// singleLine, maxLines, minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush,
// decorationBox), called with the composer by hand; a set defaults bit (bit n for the n-th parameter)
// leaves that parameter at the library's default.
package androidx.compose.foundation.text

import androidx.compose.runtime.composableAs
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.minifiedColor

object d_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean,
        maxLines: Int, minLines: Int, visualTransformation: VisualTransformation?, onTextLayout: Function1<*, *>?,
        interactionSource: MutableInteractionSource?, cursorBrush: Any?, decorationBox: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        drawComposable(composer, 0) {
            fun d(bit: Int) = defaults and (1 shl bit) != 0
            // Bit 12 is never checked, so a non-null onTextLayout still runs when its bit marks it
            // defaulted, where the library would use its empty default. A null modifier, style,
            // keyboard options, keyboard actions, transformation or decoration box also falls back
            // to its default with its bit clear. changed and changed1 go unread.
            val onLayout = onTextLayout as ((TextLayoutResult) -> Any?)?
            BasicTextField(
                value = value,
                onValueChange = { (onValueChange as (String) -> Any?).invoke(it) },
                modifier = if (d(2) || modifier == null) Modifier else modifier,
                enabled = if (d(3)) true else enabled,
                readOnly = if (d(4)) false else readOnly,
                textStyle = if (d(5) || textStyle == null) TextStyle.Default else textStyle,
                keyboardOptions = if (d(6) || keyboardOptions == null) KeyboardOptions.Default else keyboardOptions,
                keyboardActions = if (d(7) || keyboardActions == null) KeyboardActions.Default else keyboardActions,
                singleLine = if (d(8)) false else singleLine,
                maxLines = if (d(9)) (if (singleLine && !d(8)) 1 else Int.MAX_VALUE) else maxLines,
                minLines = if (d(10)) 1 else minLines,
                visualTransformation = if (d(11) || visualTransformation == null) VisualTransformation.None else visualTransformation,
                onTextLayout = { onLayout?.invoke(it) },
                interactionSource = if (d(13)) null else interactionSource,
                cursorBrush = if (d(14)) SolidColor(Color.Black) else (cursorBrush as? Brush ?: SolidColor(minifiedColor(cursorBrush))),
                decorationBox = if (d(15) || decorationBox == null) ({ inner -> inner() })
                    else composableAs(decorationBox),
            )
        }
    }
}
