/*
 * Draws a column of exercise names with 2dp between lines; it has no header, no count and no tap
 * handling.
 */
package com.ralnodor.app.feature.program.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data2.WorkoutItemFull
import com.ralnodor.app.data.model.exerciseName
import theme.AppType
import theme.LocalAppColors

/** A collapsed block's exercises as a flat list of their names, one line each. */
@Composable
fun CollapsedRowList(rows: List<WorkoutItemFull>, modifier: Modifier = Modifier) {
  val colors = LocalAppColors.current
  Column(modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
    // Long names are cut to one line with an ellipsis, so each row keeps the same height. An empty
    // list draws an empty column.
    rows.forEach { row ->
      Text(row.exerciseName, color = colors.textSecondary, style = AppType.caption, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
  }
}
