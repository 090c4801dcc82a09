/*
 * Draws one full-width row card: a 44dp tinted tile holding the icon, a text column that takes the
 * free width, and a trailing chevron. The whole row is one tap target that calls onClick.
 */
package com.ralnodor.app.feature.program.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.appClickable
import icons.NavIcons
import theme.AppShapes
import theme.AppType
import theme.LocalAppColors
import theme.Spacing
import theme.withWeight

/** A tappable card: the icon in its tile, the title over the subtitle, and a chevron. */
@Composable
fun ProgramActionCard(
  title: String,
  icon: ImageVector,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  subtitle: String? = null,
) {
  val colors = LocalAppColors.current
  // The clip comes before the background and the clickable, so both the fill and the ripple follow
  // the rounded shape. The padding comes last, so the padded border is tappable too.
  Row(
    modifier = modifier
      .fillMaxWidth()
      .clip(AppShapes.medium)
      .background(colors.surface)
      .appClickable(onClick = onClick)
      .padding(Spacing.medium),
    horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The icon tile is clipped to the small shape and filled with the accent container colour, and
    // the icon is centred in it.
    Box(
      modifier = Modifier
        .size(44.dp)
        .clip(AppShapes.small)
        .background(colors.accentContainer),
      contentAlignment = Alignment.Center,
    ) {
      // The icon has no content description, so accessibility services read only the title and
      // subtitle text.
      Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = colors.accent)
    }
    // A weight of 1f gives the text column all the width the tile and chevron leave, which keeps
    // the chevron at the row's right end.
    Column(Modifier.weight(1f)) {
      Text(text = title, color = colors.textPrimary, style = AppType.body.withWeight(FontWeight.SemiBold))
      // Without a subtitle the column holds only the title, centred vertically in the row.
      if (subtitle != null) {
        Text(text = subtitle, color = colors.textSecondary, style = AppType.caption)
      }
    }
    // The chevron is a fixed 12dp in the secondary text colour and is not a separate tap target.
    Icon(
      imageVector = NavIcons.chevronRight(),
      contentDescription = null,
      modifier = Modifier.size(12.dp),
      tint = colors.textSecondary,
    )
  }
}
