/*
 * Renders one of two logging buttons, chosen by a private variant that the constructors set from
 * argument order: passing result state first gives the primary Log Result button, and passing the
 * owner first gives the secondary action.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.r_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ralnodor.app.ui.components.ActionButton
import icons.AppIcons

class LogSheetLambda private constructor(
  private val variant: Int,
  private val resultState: r_2,
  private val owner: PrsHomeState,
) : ComposableLambda {

  constructor(resultState: r_2, owner: PrsHomeState) : this(0, resultState, owner)

  constructor(owner: PrsHomeState, resultState: r_2) : this(1, resultState, owner)

  @Composable
  override fun invoke(
    modifier: Modifier,
    composer: androidx.compose.runtime.Composer?,
    changed: Int,
  ) {
    when (variant) {
      0 -> {
        // Remembered per resultState so the click action is not rebuilt on every recomposition.
        val onClick = remember(resultState) { ValueResetAction(resultState, 1) }
        ActionButton(
          text = "Log Result",
          onClick = { onClick() },
          modifier = modifier,
          enabled = owner.canLog,
          icon = AppIcons.log(),
        )
      }
      else -> SecondaryLogAction(owner.secondaryActionEnabled, modifier, resultState.c)
    }
  }
}
