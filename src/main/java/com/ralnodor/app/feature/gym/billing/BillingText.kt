@file:JvmName("BillingComposablesKt")
package com.ralnodor.app.feature.gym.billing

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.ColorSchemes
import app.theme.brandFontFamily

/** The billing screens' text style: [size] sp, normal weight and the brand family unless given. */
fun textStyle(size: Int, weight: FontWeight? = null, family: FontFamily? = null, defaults: Int = 0): TextStyle =
    TextStyle(fontSize = size.sp, fontWeight = weight ?: FontWeight.Normal, fontFamily = family ?: brandFontFamily)

/** A small upper-case caption over a billing card, in [color] (the muted text colour by default). */
@Composable
fun UppercaseCaption(text: String, color: Color = Color.Unspecified) {
    val colors = ColorSchemes.LocalAppColors.current
    Text(
        text = text.uppercase(),
        color = if (color == Color.Unspecified) colors.muted else color,
        style = textStyle(12, FontWeight.SemiBold).copy(letterSpacing = 0.6.sp),
    )
}

/** [UppercaseCaption] for decompiled callers; an [accent] of 0 means the default colour. */
fun UppercaseCaption(titleSp: Int, changed: Int, accent: Long, composer: Composer, text: String) =
    drawComposable(composer, 0) { UppercaseCaption(text, if (accent == 0L) Color.Unspecified else Color(accent.toULong())) }
