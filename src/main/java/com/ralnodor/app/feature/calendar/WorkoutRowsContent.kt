/*
 * Lays out logged sets as rows of bar columns sized from the box's max width, each bar labelled
 * with a formatted value and highlighted once it reaches the goal. In compact mode every column
 * splits into left and right bars; otherwise one bar shows the set's effective load. A rep count
 * sits under each column.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import com.ralnodor.app.data.model.LoggedSet
import kotlin.math.abs
import app.theme.AppColors

/**
 * Body content of a BoxWithConstraints. Composes one row per entry of [rowGroups]; each row holds
 * a column (bar plus reps label) per set index in the group. The columns of a row share the
 * available width, capped at a maximum bar width.
 */
@Composable
fun BoxWithConstraintsScope.WorkoutRowsContent(
    sets: ArrayList<LoggedSet>,
    isCompact: Boolean,
    rowGroups: List<List<Int>>,
    showValues: Boolean,
    goalValue: Double,
    cellHeight: Double,
    palette: AppColors,
) {
    val availableWidth = maxWidth
    // More than eight sets in the non-compact layout tightens the gap to 4dp, leaving more room
    // for narrow bars.
    val gap = if (sets.size <= 8 || isCompact) 8.dp else 4.dp
    // Compact columns hold two half-width bars, hence the larger cap.
    val maxBarWidth = if (isCompact) 72.dp else 38.dp
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        for (group in rowGroups) {
            val columnCount = group.size
            // Example: 300dp wide, five columns and a 4dp gap give (300 − 16) / 5 = 56.8dp, capped
            // to 38dp, so the Row can end up narrower than the box.
            val columnWidth = min(maxBarWidth, (availableWidth - gap * (columnCount - 1)) / columnCount)
            Row(
                horizontalArrangement = Arrangement.spacedBy(gap),
                verticalAlignment = Alignment.Bottom,
            ) {
                // Each group holds indices into sets, so every entry must be a valid index or the
                // lookup throws.
                for (index in group) {
                    val loggedSet = sets[index]
                    Column(
                        modifier = Modifier.width(columnWidth),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        if (isCompact) {
                            // Compact split cell: left ("L") and right ("R") values side by side,
                            // each in an equal-width half of the column. A missing value shows "–".
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.Bottom,
                            ) {
                                Box(Modifier.weight(1f)) {
                                    val value = loggedSet.left
                                    val leftReps =
                                        if (showValues) value?.let { formatNumber(it) } ?: "–" else ""
                                    // A missing side counts as 0.0 for the goal check, so it is
                                    // highlighted only when goalValue is zero or below; the bar
                                    // itself still receives the null.
                                    WeightBar(value, leftReps, (loggedSet.left ?: 0.0) >= goalValue, "L", cellHeight)
                                }
                                Box(Modifier.weight(1f)) {
                                    val value = loggedSet.right
                                    val rightReps =
                                        if (showValues) value?.let { formatNumber(it) } ?: "–" else ""
                                    WeightBar(value, rightReps, (loggedSet.right ?: 0.0) >= goalValue, "R", cellHeight)
                                }
                            }
                        } else {
                            // Sets flagged noWeight show "0" whatever their weight; a null weight
                            // gives an empty label.
                            val weightText = if (loggedSet.noWeight) "0" else loggedSet.weight?.let { formatNumber(it.toDouble()) } ?: ""
                            // The bar is sized from effectiveLoad, but noWeight sets are never
                            // highlighted even when that load meets the goal.
                            WeightBar(loggedSet.effectiveLoad(), if (showValues) weightText else "", loggedSet.effectiveLoad() >= goalValue && !loggedSet.noWeight, null, cellHeight)
                        }
                        // With values shown, missing reps read "–"; with values hidden the count
                        // is still printed and a missing count reads "0".
                        Text(
                            text = if (showValues) loggedSet.reps?.toString() ?: "–" else (loggedSet.reps ?: 0).toString(),
                            color = palette.secondaryText,
                            maxLines = 1,
                            style = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.W800, fontFamily = BarLabelFontFamily),
                        )
                    }
                }
            }
        }
    }
}

/** Whole numbers below 1e15 without a decimal part, everything else as [Double.toString]. */
private fun formatNumber(value: Double): String =
    if (value % 1.0 == 0.0 && abs(value) < 1E15) value.toLong().toString() else value.toString()
