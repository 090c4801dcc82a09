@file:JvmMultifileClass
@file:JvmName("BillingComposablesKt")
package com.ralnodor.app.feature.gym.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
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

/** A status pill: [text] with an optional [icon] in [fill], on [color] with a [stroke] outline. */
@Composable
fun IconTextRow(text: String, color: Color, stroke: Color, fill: Color, icon: ImageVector? = null) {
    val shape = RoundedCornerShape(50)
    Row(
        modifier = Modifier.background(color, shape).border(1.dp, stroke, shape).padding(horizontal = 10.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        if (icon != null) Icon(icon, contentDescription = null, tint = fill, modifier = Modifier.size(14.dp))
        Text(text = text, color = fill, style = textStyle(12, FontWeight.SemiBold))
    }
}

/** [IconTextRow] for decompiled callers; bit 0x10 of [rest] leaves [icon] at its default. */
@JvmName("IconTextRow")
fun IconTextRow(text: String, color: Color, stroke: Color, fill: Color, icon: ImageVector?, c: Composer, changed: Int, rest: Int) =
    drawComposable(c, changed) { IconTextRow(text, color, stroke, fill, if ((rest and 0x10) != 0) null else icon) }

/** A pass's status word ("Active") in the pass's label colour. */
@Composable
fun PassStatusLabel(label: String, pass: PassColors) {
    Text(text = label, color = pass.label, style = textStyle(12, FontWeight.SemiBold))
}

/** [PassStatusLabel] for decompiled Kotlin callers (Java callers reach the composable itself). */
@JvmName("PassStatusLabelBridge")
fun PassStatusLabel(label: String, pass: PassColors, c: Composer, changed: Int) =
    drawComposable(c, changed) { PassStatusLabel(label, pass) }

/** Body text on a pass: [size] sp in the brand family, with an optional line height in sp. */
fun bodyTextStyle(size: Int, lineHeight: Float? = null): TextStyle =
    textStyle(size).let { if (lineHeight != null) it.copy(lineHeight = lineHeight.sp) else it }

/** A small label on a pass: [size] sp at [weight]. */
fun labelTextStyle(size: Int, weight: FontWeight): TextStyle = textStyle(size, weight)

/** A thin full-width line across a pass in [color]. */
@Composable
fun SeparatorLine(color: Color) {
    androidx.compose.foundation.layout.Box(
        Modifier.fillMaxWidth().height(1.dp).background(color),
    )
}

/** [SeparatorLine] for decompiled callers. */
@JvmName("SeparatorLine")
fun SeparatorLine(dash: Color, c: Composer, changed: Int) = drawComposable(c, changed) { SeparatorLine(dash) }

/** A pass's label/value rows: each label in the pass's label colour, its value at the end. */
@Composable
fun PassCellRows(pass: PassColors, rows: List<Pair<String, String>>) {
    androidx.compose.foundation.layout.Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        for ((label, value) in rows) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = label, color = pass.label, style = textStyle(13))
                Text(text = value, color = pass.text, style = textStyle(13, FontWeight.SemiBold))
            }
        }
    }
}

/** [PassCellRows] for decompiled callers. */
@JvmName("PassCellRowsByHand")
fun PassCellRows(pass: PassColors, rows: List<Pair<String, String>>, c: Composer, changed: Int) =
    drawComposable(c, changed) { PassCellRows(pass, rows) }
