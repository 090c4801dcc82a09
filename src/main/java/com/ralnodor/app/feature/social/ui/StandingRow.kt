package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.social.data.ChallengeStanding
import com.ralnodor.app.ui.components.weightliftingInteractive
import theme.LocalWeightliftingColors
import theme.WslSpacing
import theme.WslType
import theme.withWeight

/**
 * One member's line in a challenge's standings: place, name and result. The [selected] row is
 * tinted and the signed-in member's own name is bold; the row takes taps only when [selectable].
 */
@Composable
fun StandingRow(standing: ChallengeStanding, selected: Boolean, selectable: Boolean, onClick: () -> Unit) {
    val colors = LocalWeightliftingColors.current
    val base = Modifier.fillMaxWidth()
        .background(if (selected) colors.accent.copy(alpha = 0.12f) else colors.surface)
    Row(
        modifier = (if (selectable) base.weightliftingInteractive(onClick = onClick, enabled = true) else base)
            .padding(horizontal = WslSpacing.four, vertical = WslSpacing.two),
        horizontalArrangement = Arrangement.spacedBy(WslSpacing.two),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A standing without a place (not ranked yet) shows a dash.
        Text(standing.place?.let { "#$it" } ?: "–", Modifier.width(32.dp), color = colors.inkMuted, style = WslType.caption)
        Text(
            standing.name, Modifier.weight(1f), color = colors.ink,
            style = if (standing.isMe) WslType.body.withWeight(FontWeight.Bold) else WslType.body,
        )
        standing.valueText?.let { Text(it, color = colors.ink, style = WslType.body.withWeight(FontWeight.SemiBold)) }
    }
}

/** [StandingRow] called with the composer by hand, under the facade name the decompiled callers use. */
@Suppress("UNCHECKED_CAST", "UnusedReceiverParameter")
fun SocialComposablesKt.StandingRow(
    standing: ChallengeStanding, selected: Boolean, selectable: Boolean, onClick: Function0<*>, composer: Composer?, changed: Int,
) = drawComposable(composer!!, changed) { StandingRow(standing, selected, selectable, onClick as () -> Unit) }
