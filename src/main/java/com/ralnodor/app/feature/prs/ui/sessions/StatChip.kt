package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.LocalWodSoupColors
import theme.WodSoupTheme

/** One figure of a session's summary ("3 results", "1 new PR"); a highlighted one is bold in the accent colour. */
@Composable
internal fun StatChip(text: String, highlighted: Boolean = false) {
    val colors = LocalWodSoupColors.current
    Text(
        text,
        Modifier.clip(CircleShape).background(colors.surfaceDim).padding(horizontal = 10.dp, vertical = 4.dp),
        style = WodSoupTheme.Type.bodySm,
        color = if (highlighted) colors.primary else colors.textSecondary,
        fontWeight = if (highlighted) FontWeight.Bold else null,
    )
}

/** [StatChip] called with the composer by hand; bit 2 of [defaults] leaves it plain. */
@Suppress("UnusedReceiverParameter")
internal fun ActiveSessionKt.StatChip(text: String, highlighted: Boolean, composer: Composer, changed: Int, defaults: Int) =
    drawComposable(composer, changed) { StatChip(text, if (defaults and 2 != 0) false else highlighted) }
