/*
 * Draws one of two tab buttons, Scores for variant 0 and Sessions for any other value, each wired
 * to its own click handler from the shared tab state.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.r_2
import androidx.compose.ui.Modifier
import com.ralnodor.app.ui.components.TabButton
import icons.AppIcons
import vectors.ScoreIcons

class TabContentLambda(
  private val tabState: r_2,
  private val variant: Int,
) : ComposableLambda {
  @Composable
  override fun invoke(
    modifier: Modifier,
    composer: androidx.compose.runtime.Composer?,
    changed: Int,
  ) {
    // Only the label, icon and click handler differ between the branches; the modifier is passed
    // through unchanged.
    when (variant) {
      0 -> TabButton(
        label = "Scores",
        icon = ScoreIcons.scores(),
        onClick = tabState.d,
        modifier = modifier,
      )
      else -> TabButton(
        label = "Sessions",
        icon = AppIcons.sessions(),
        onClick = tabState.e,
        modifier = modifier,
      )
    }
  }
}
