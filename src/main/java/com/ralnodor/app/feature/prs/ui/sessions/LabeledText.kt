package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemes
import app.theme.labelSmall
import app.theme.titleMedium

/** A summary tile: a number over its label; [highlighted] draws the number in the accent colour. */
@Composable
fun LabeledText(value: String, label: String, highlighted: Boolean, modifier: Modifier = Modifier) {
    val colors = ColorSchemes.localColorScheme.current
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(value, color = if (highlighted) colors.accent else colors.textPrimary, style = titleMedium)
        Text(label, color = colors.textSecondary, style = labelSmall)
    }
}

/** [LabeledText] called with the composer by hand. */
@JvmName("LabeledTextHandCall")
fun LabeledText(value: String, label: String, highlighted: Boolean, modifier: Modifier, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { LabeledText(value, label, highlighted, modifier) }
