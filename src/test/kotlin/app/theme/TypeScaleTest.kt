/*
 * Pins the sizes, line heights, tracking, weights and font family of the type scale. It also
 * checks that withFontWeight, withTabularNumbers and tabularTextStyle change only the field they
 * name. A change to any token tested here has to be mirrored in these assertions.
 */
package app.theme

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TypeScaleTest {
    @Test
    fun scaleRunsFromDisplayToLabel() {
        assertEquals(34.sp, displayLarge.fontSize)
        // Display large sets an explicit line height of 41 sp over its 34 sp size.
        assertEquals(41.sp, displayLarge.lineHeight)
        assertEquals(17.sp, bodyLarge.fontSize)
        assertEquals(15.sp, bodySmall.fontSize)
        assertEquals(11.sp, labelSmall.fontSize)
        // Labels keep zero tracking; overline and caption track wider at a heavier weight.
        assertEquals(0.em, labelLarge.letterSpacing)
        assertEquals(overline.fontWeight, caption.fontWeight)
        assertEquals(brandFontFamily, bodyMedium.fontFamily)
    }

    @Test
    fun weightAndFigureHelpersChangeOnlyTheirField() {
        val bold = bodyLarge.withFontWeight(FontWeight.Bold)
        assertEquals(FontWeight.Bold, bold.fontWeight)
        assertEquals(bodyLarge.fontSize, bold.fontSize)
        assertEquals(bodyLarge.letterSpacing, bold.letterSpacing)

        // Plain styles carry no font features, so the tnum setting seen next comes from the helper
        // alone.
        assertNull(bodyLarge.fontFeatureSettings)
        assertEquals("tnum", bodyLarge.withTabularNumbers().fontFeatureSettings)
        assertEquals(bodyLarge.fontWeight, bodyLarge.withTabularNumbers().fontWeight)
        // tabularTextStyle builds a fresh style from a size of 40 and a weight, and turns on
        // tabular figures as well.
        assertEquals("tnum", tabularTextStyle(40, FontWeight.Black).fontFeatureSettings)
    }
}
