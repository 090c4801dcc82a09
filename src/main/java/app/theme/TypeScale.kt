/*
 * Builds the app's type scale from createTextStyle, so every style shares the brand font family.
 * Overline and caption copy a label style with a heavier weight and wider tracking.
 * tabularTextStyle makes figure styles at any size with the "tnum" feature and a line height
 * derived from the size.
 */
package app.theme

import androidx.compose.ui.text.a
import androidx.compose.ui.text.K_2
import androidx.compose.ui.text.font.FontWeight

/**
 * Tighter tracking goes with larger sizes: -0.02 at 34, -0.015 at 28, -0.01 at 22.
 */
val displayLarge = createTextStyle(fontSize = 34, lineHeight = 41, letterSpacing = l1.a_2.F(-0.02))

val displayMedium = createTextStyle(fontSize = 28, lineHeight = 34, letterSpacing = l1.a_2.F(-0.015))
val displaySmall = createTextStyle(fontSize = 22, lineHeight = 28, letterSpacing = l1.a_2.F(-0.01))
val headlineLarge = createTextStyle(fontSize = 20, lineHeight = 25, letterSpacing = l1.a_2.F(-0.01))

/**
 * Shares bodyLarge's size, line height and tracking and differs only in weight, W600 against W400.
 */
val titleMedium = createTextStyle(
    fontSize = 17,
    fontWeight = FontWeight.W600,
    lineHeight = 22,
    letterSpacing = l1.a_2.F(-0.01)
)
val bodyLarge = createTextStyle(fontSize = 17, lineHeight = 22, letterSpacing = l1.a_2.F(-0.01))
val bodyMedium = createTextStyle(fontSize = 16, lineHeight = 21, letterSpacing = l1.a_2.F(-0.01))
val bodySmall = createTextStyle(fontSize = 15, lineHeight = 20, letterSpacing = l1.a_2.F(-0.005))

/**
 * Labels pass no letterSpacing, so they keep createTextStyle's zero default.
 */
val labelLarge = createTextStyle(fontSize = 13, lineHeight = 18)
val labelMedium = createTextStyle(fontSize = 12, lineHeight = 16)
val labelSmall = createTextStyle(fontSize = 11, lineHeight = 13)

// Label styles with a heavier weight and wider tracking.
val overline = K_2.a(
    labelSmall, 0L, 0L, FontWeight.W700, null, null, null, l1.a_2.I(0.6), null, null, 0, 0L, null, null, 16777083
)

/**
 * Caption tracks wider than overline, 1.5 against 0.6, at the same FontWeight.W700 weight.
 */
val caption = K_2.a(
    labelMedium, 0L, 0L, FontWeight.W700, null, null, null, l1.a_2.I(1.5), null, null, 0, 0L, null, null, 16777083
)

// Tabular figures with a line height of 1.1 times the font size.
fun tabularTextStyle(fontSize: Int, weight: FontWeight): K_2 = K_2(
    0L,
    l1.a_2.J(fontSize),
    weight,
    brandFontFamily,
    "tnum",
    l1.a_2.F(-0.02),
    null,
    0,
    l1.a_2.P(fontSize * 1.1f, 4294967296L),
    null,
    16645913
)
