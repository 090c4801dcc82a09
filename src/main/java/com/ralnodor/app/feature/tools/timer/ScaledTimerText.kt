/*
 * Fits one line of timer text to the width of the surrounding box. The text is measured once at
 * full style on a single line. The ratio of the available width to that measured width gives a
 * scale factor, which is never below minScale and is 1 when the text already fits. The font size
 * and the span style's letter spacing are multiplied by that factor, and the rescaled style is
 * passed with the text to O0_2.b. The scope passed in must be a BoxWithConstraintsScope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.ralnodor.app.feature.tools.timer

import androidx.compose.foundation.layout.b
import androidx.compose.runtime.*
import androidx.compose.foundation.layout.m0_2
import androidx.compose.material3.O0_2
import androidx.compose.ui.text.a

/** Single-line text that fills the available width. Its font size and line height shrink
 *  so that the text fits, but never below [minScale]. */
class ScaledTimerText(
    private val textMeasurer: androidx.compose.ui.text.TextMeasurer,
    private val text: String,
    private val textStyle: androidx.compose.ui.text.K_2,
    private val minScale: Float,
    private val textAlign: Int,
) : Function3<androidx.compose.foundation.layout.BoxScope, androidx.compose.runtime.i, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.layout.BoxScope,
        composer: androidx.compose.runtime.i,
        changed: Int,
    ) {
        var dirty = changed
        // Bits 0x6 of changed are filled in only when the caller left them clear, with g(scope)
        // choosing 0x4 or 0x2.
        if ((dirty and 0x6) == 0) {
            dirty = dirty or if ((composer as androidx.compose.runtime.m_2).g(scope)) 0x4 else 0x2
        }
        // Example: changed 0 gives dirty 0x2 or 0x4, which masked with 0x13 is never 0x12, so the
        // text is laid out; Q() is reached only with bits 0x10 and 0x2 set, bit 0x1 clear, and D()
        // true.
        if ((dirty and 0x13) == 0x12 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            // A scope that is not a BoxWithConstraintsScope throws ClassCastException here, so
            // this class only works as BoxWithConstraints content.
            val maxWidthPx = units.ConstraintsMath.maxWidth(
                (scope as androidx.compose.foundation.layout.BoxWithConstraintsScope).constraints
            )
            // Width of the unscaled text on a single line, from the packed measured size
            val baseWidth = (
                textMeasurer.measure(
                    text,
                    textStyle,
                    maxLines = 1,
                ).size.packedValue
                    shr 32
                ).toInt()
            // Only shrinks: maxWidth 300 and baseWidth 400 give 0.75, or minScale if that is
            // larger (0.8 leaves the text wider than the box); a base width within the box keeps
            // 1.
            val fontScale =
                if (baseWidth > maxWidthPx && baseWidth > 0) {
                    maxOf(
                        minScale,
                        maxWidthPx.toFloat() / baseWidth,
                    )
                } else {
                    1f
                }
            val spanStyle = textStyle.spanStyle
            val fontSize = spanStyle.fontSize.packedValue
            l1.a_2.m(fontSize)
            // The numeric size times fontScale is paired with the bits of fontSize under
            // 0xFF00000000L, so those bits pass through unchanged.
            val scaledFontSize = l1.a_2.P(Y.l_2.c(fontSize) * fontScale, fontSize and 0xFF00000000L)
            val lineHeight = spanStyle.letterSpacing.packedValue
            l1.a_2.m(lineHeight)
            val scaledStyle =
                androidx.compose.ui.text.K_2.a(
                    textStyle,
                    0L,
                    scaledFontSize,
                    null,
                    null,
                    null,
                    null,
                    l1.a_2.P(Y.l_2.c(lineHeight) * fontScale, lineHeight and 0xFF00000000L),
                    null,
                    null,
                    0,
                    0L,
                    null,
                    null,
                    16777085,
                )
            val modifier = m0_2.f(
                androidx.compose.ui.m_2.a,
                1f
            )
            val align = androidx.compose.ui.text.style.h(textAlign)
            O0_2.b(
                text,
                modifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                align,
                0L,
                2,
                false,
                1,
                0,
                null,
                scaledStyle,
                composer,
                48,
                3504,
                50684,
            )
        }
    }
}
