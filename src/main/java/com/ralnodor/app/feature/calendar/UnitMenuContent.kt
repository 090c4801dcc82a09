package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import app.theme.AppColors
import com.ralnodor.app.data.model.UNIT_LABELS

/**
 * The unit picker's menu: one item per known unit (the current one in the primary colour) and a
 * last item for a custom unit. Any pick closes the menu first.
 */
class UnitMenuContent(
  private val onCustom: () -> Unit, private val colors: AppColors, private val onSelect: (String) -> Unit,
  private val unit: String, private val expanded: MutableState<Any?>,
) : Function3<ColumnScope, Composer, Int, Unit> {
  override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = drawComposable(composer, changed) {
    UNIT_LABELS.forEach { (key, label) ->
      DropdownMenuItem(
        text = { Text(label, color = if (key == unit) colors.primary else colors.textPrimary) },
        onClick = {
          expanded.value = false
          onSelect(key)
        },
      )
    }
    DropdownMenuItem(
      text = { Text("Custom…", color = colors.textPrimary) },
      onClick = {
        expanded.value = false
        onCustom()
      },
    )
  }
}
