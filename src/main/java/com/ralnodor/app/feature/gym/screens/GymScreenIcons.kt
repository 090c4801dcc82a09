/*
 * Provides five fixed composable slots, picked by kind and reached through the companion's shared
 * instances. One forwards to whatever composable NavSlots.overlay holds, two draw nothing, one
 * draws the muted "Choose columns" title and one draws a muted 18 dp column icon. Each kind first
 * runs the flags AND 3 == 2 skip test.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ViewColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.nav.NavSlots
import theme.LocalAppColors
import app.theme.TypeScale

class GymScreenIcons(
  @kotlin.jvm.JvmField
  val kind: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(
    p1: Composer,
    p2: Int,
  ) {
    val composer = p1
    val intValue = p2
    when (kind) {
      0 -> {
        // With flags 2 and a skipping composer, the overlay is not called. With flags 3 or 0, the
        // overlay is read again and, when non-null, invoked with flags 0.
        if ((intValue and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          @Suppress("UNCHECKED_CAST")
          val slot = NavSlots.overlay.value as Function2<Composer, Int, Unit>?
          slot?.invoke(composer, 0)
        }
      }
      // Kinds 1 and 2 behave the same way: they skip when allowed and otherwise emit nothing.
      1 -> {
        if ((intValue and 3) == 2) {
          if (composer.skipping) {
            composer.skipToGroupEnd()
          }
        }
      }
      2 -> {
        if ((intValue and 3) == 2) {
          if (composer.skipping) {
            composer.skipToGroupEnd()
          }
        }
      }
      3 -> {
        if ((intValue and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else { drawComposable(composer, intValue) {
          Text(
            "Choose columns",
            color = LocalAppColors.current.textMuted,
            style = TypeScale.title,
          ) }
        }
      }
      else -> {
        if ((intValue and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else { drawComposable(composer, intValue) {
          // A null content description marks the icon as decorative, so accessibility services
          // pass over it.
          Icon(
            Icons.Filled.ViewColumn,
            contentDescription = null,
            tint = LocalAppColors.current.textMuted,
            modifier = Modifier.size(18.dp),
          ) }
        }
      }
    }
  }

  /**
   * Each instance is created once along with the class, so callers share these five objects
   * instead of building new ones.
   */
  companion object {
    @JvmField
    val navContent: GymScreenIcons = GymScreenIcons(0)

    @JvmField
    val emptyContent: GymScreenIcons = GymScreenIcons(1)

    @JvmField
    val emptyContentSecond: GymScreenIcons = GymScreenIcons(2)

    @JvmField
    val chooseColumnsTitle: GymScreenIcons = GymScreenIcons(3)

    @JvmField
    val viewColumnIcon: GymScreenIcons = GymScreenIcons(4)
  }
}
