/*
 * Draws the gym "Delete" action in one of two layers chosen by kind. Kind 0 is a danger-coloured
 * button that is disabled while the given GymUiState is busy, and a tap puts Unit into
 * deleteConfirm. Any other kind wraps a fresh kind-0 instance in a GymSection that carries the
 * can't-be-undone footer.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import com.ralnodor.app.feature.gym.GymState as GymUiState
import com.ralnodor.app.feature.gym.ui.GymActionButton
import com.ralnodor.app.feature.gym.ui.GymSection
import app.theme.AppColors

/** "Delete" action with the type-the-name-to-confirm hint. */
class DeleteGymSection(
  @JvmField val colors: AppColors,
  @JvmField val uiState: GymUiState,
  @JvmField val deleteConfirm: MutableState<Any?>,
  // 0: the section's content; otherwise the lazy item that wraps it in a GymSection
  @JvmField val kind: Int,
) : Function3<Any, Composer, Int, Unit> {
  override fun invoke(
    p1: Any,
    p2: Composer,
    p3: Int,
  ) {
    val composer = p2
    val intValue = p3
    when (kind) {
      0 -> {
        // Skips only when the flags AND 0x11 equal 16 and the composer can skip: flags 16 may
        // skip, while 17 or 0 always draw.
        if ((intValue and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          androidx.compose.runtime.drawComposable(composer, intValue) {
          GymActionButton(
            label = "Delete",
            onClick = { deleteConfirm.value = Unit },
            color = colors.danger,
            enabled = !uiState.isBusy,
          )
          }
        }
      }
      else -> {
        if ((intValue and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          androidx.compose.runtime.drawComposable(composer, intValue) {
          // The footer's content calls a new kind-0 instance directly with flags 0, and 0 AND 0x11
          // is never 16, so the button always redraws with the section.
          GymSection(
            footer = "You'll type the gym's name to confirm. This can't be undone.",
            content = { DeleteGymSection(colors, uiState, deleteConfirm, 0)(this, androidx.compose.runtime.currentComposer, 0) },
          )
          }
        }
      }
    }
  }
}
