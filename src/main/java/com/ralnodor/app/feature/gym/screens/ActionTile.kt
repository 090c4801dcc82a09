/*
 * Lays out a gym action tile as a card in the theme's surface colour, with its icon and two text
 * lines stacked 4 dp apart.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.CardShape
import com.ralnodor.app.feature.gym.ui.tappable
import theme.GymTypography
import theme.LocalWodPalette
import theme.withWeight

/** One of the gym's action tiles: an icon over a bold [title] and a [subtitle]; a tap runs [onClick]. */
@Composable
internal fun ActionTile(icon: ImageVector, title: String, subtitle: String, modifier: Modifier, onClick: () -> Unit) {
    // The palette comes from the composition local, so the tile follows whichever palette the
    // enclosing screen provides.
    val palette = LocalWodPalette.current
    // Modifier order matters: clip precedes background so the colour keeps CardShape's corners,
    // and tappable precedes padding so the 16 dp inset also takes taps.
    Column(
        modifier.clip(CardShape).background(palette.surface).tappable(onClick).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // With no content description the icon is decorative; the texts below describe the tile.
        Icon(icon, contentDescription = null, tint = palette.accent, modifier = Modifier.size(22.dp))
        Text(title, color = palette.textPrimary, style = GymTypography.body.withWeight(FontWeight.Bold))
        Text(subtitle, color = palette.textSecondary, style = GymTypography.caption)
    }
}
