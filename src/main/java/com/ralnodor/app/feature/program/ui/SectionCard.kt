/*
 * Wraps a header and its content in a rounded surface column, with medium spacing between the two.
 */
package com.ralnodor.app.feature.program.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import theme.AppShapes
import theme.LocalAppColors
import theme.Spacing

/** A surface card with a header above its content, inset from the screen edges. */
@Composable
fun SectionCard(
  header: @Composable () -> Unit,
  content: @Composable () -> Unit,
  modifier: Modifier = Modifier,
) {
  // The first padding, placed before the clip and background, keeps the card away from the screen
  // edges. The second, placed after them, keeps the header and content away from the card's inner
  // edges.
  Column(
    modifier = modifier
      .padding(horizontal = Spacing.large)
      .fillMaxWidth()
      .clip(AppShapes.medium)
      .background(LocalAppColors.current.surface)
      .padding(Spacing.large),
    verticalArrangement = Arrangement.spacedBy(Spacing.medium),
  ) {
    header()
    content()
  }
}
