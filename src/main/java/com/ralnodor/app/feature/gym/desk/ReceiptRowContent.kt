/*
 * Draws a receipt's label and amount row. ReceiptLine is the composable form; ReceiptRow wraps it
 * for callers that pass the composer, change flags and default bits by hand.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.TextStyles

/** One receipt row drawn: the label at the start and the amount at the end, both semibold when [bold]. */
@Composable
fun ReceiptLine(label: String, amount: String, bold: Boolean, modifier: Modifier = Modifier) {
    // Bold rows use the body style at semibold weight; other rows use the body style as is.
    val style = if (bold) TextStyles.withWeight(TextStyles.body, FontWeight.SemiBold) else TextStyles.body
    // SpaceBetween pushes the label to the start and the amount to the end, whatever their
    // lengths.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(label, style = style)
        Text(amount, style = style)
    }
}

/**
 * On the JVM this ReceiptRow is named ReceiptRowWithComposer.
 */
@JvmName("ReceiptRowWithComposer")
fun ReceiptRow(label: String, amount: String, bold: Boolean, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
    drawComposable(composer, changed) {
        // Bit 8 of defaults marks the modifier as defaulted. With defaults 8, or a null modifier,
        // the row gets a plain Modifier even if one was passed.
        ReceiptLine(label, amount, bold, if (defaults and 8 != 0 || modifier == null) Modifier else modifier)
    }
}
