package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.ralnodor.app.feature.social.data.WhiteboardRow
import theme.LocalWeightliftingColors
import theme.WslRadii
import theme.WslSpacing

/**
 * One scored block on the TV board: [title] over [subtitle], then each of [rows] in the order
 * given, the member's name and their logged score, the viewer's own row in the accent colour.
 * Every text size comes from [em], as on the board's other cards.
 */
@Composable
fun scoreSection(title: String, subtitle: String, rows: List<WhiteboardRow>, em: FontScaler) {
    val colors = LocalWeightliftingColors.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(WslRadii.card)
            .background(colors.panel)
            .padding(WslSpacing.four),
        verticalArrangement = Arrangement.spacedBy(WslSpacing.one),
    ) {
        Text(title, color = colors.ink, maxLines = 2, overflow = TextOverflow.Ellipsis,
            style = em.createTextStyle(1.2f, FontWeight.Bold, 1.1f))
        Text(subtitle, color = colors.inkMuted, style = em.createTextStyle(0.8f, FontWeight.Medium, 1.2f))
        if (rows.isEmpty()) {
            Text("No scores yet.", color = colors.inkMuted, style = em.createTextStyle(0.9f, FontWeight.Normal, 1.2f))
        }
        rows.forEach { row ->
            val color = if (row.isMe) colors.accent else colors.ink
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(WslSpacing.two)) {
                Text(row.name, modifier = Modifier.weight(1f), color = color, maxLines = 1, overflow = TextOverflow.Ellipsis,
                    style = em.createTextStyle(0.9f, FontWeight.Medium, 1.2f))
                Text(row.score.displayText, color = color, style = em.createTextStyle(0.9f, FontWeight.Bold, 1.2f))
            }
        }
    }
}
