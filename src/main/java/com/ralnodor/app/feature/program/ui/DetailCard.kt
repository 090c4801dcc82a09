/*
 * Draws a rounded surface card with a 32dp accent symbol above a semibold label. The whole card,
 * padding included, is one tap target.
 */
package com.ralnodor.app.feature.program.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.SymbolIcon
import com.ralnodor.app.ui.components.appClickable
import theme.AppShapes
import theme.AppType
import theme.LocalAppColors
import theme.Spacing
import theme.withWeight

/** A tappable card: the symbol named [tag] over [label]; [elevation] (dp) lifts it, 0 lies flat. */
@Composable
fun DetailCard(
  label: String,
  tag: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  elevation: Float = 0f,
) {
  val colors = LocalAppColors.current
  // The order of these modifiers matters. The shadow comes before the clip so it is drawn outside
  // the rounded shape. The clip comes before the background so the corners are rounded. The
  // clickable comes before the padding, so the padded area also responds and the ripple stays
  // inside the shape.
  Column(
    modifier = modifier
      .fillMaxWidth()
      .shadow(elevation.dp, AppShapes.medium)
      .clip(AppShapes.medium)
      .background(colors.surface)
      .appClickable(onClick = onClick)
      .padding(Spacing.medium),
    verticalArrangement = Arrangement.spacedBy(Spacing.small),
  ) {
    SymbolIcon(tag, tint = colors.accent, size = 32.dp)
    Text(text = label, color = colors.textPrimary, style = AppType.body.withWeight(FontWeight.SemiBold))
  }
}
