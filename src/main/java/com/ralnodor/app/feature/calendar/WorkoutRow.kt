/*
 * Draws one row of the all-workouts list from a WorkoutFull: a rounded, clickable surface with a
 * weighted column holding the title and date, and the exercise count at the right end. Both click
 * callbacks get the row's own workout back. The date uses one formatter kept at file level.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data2.WorkoutFull
import app.theme.AppColors
import com.ralnodor.app.data.model.flattenGroups
import com.ralnodor.app.data.model.getDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * One workout of the all-workouts list: its title, date and exercise count. A tap hands the
 * workout to [onClick], a long press to [onLongClick].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WorkoutRow(
    workout: WorkoutFull,
    c: AppColors,
    onClick: (Any?) -> Unit,
    onLongClick: (Any?) -> Unit,
) {
    // The count is the size of the list flattenGroups returns for this workout.
    val count = workout.flattenGroups().size
    // Modifier order matters here: the outer padding sits outside the clip, leaving a gap between
    // rows. The clip comes before the background and the click, so both the fill and the press
    // ripple get the rounded corners. The 14dp padding lies inside the clickable area.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(c.surface)
            .combinedClickable(onClick = { onClick(workout) }, onLongClick = { onLongClick(workout) })
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the column all width the count text leaves free, so a long title is
        // ellipsized instead of pushing the count off the row.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
            // An empty title falls back to "Untitled workout".
            Text(
                workout.workout.title.ifEmpty { "Untitled workout" },
                color = c.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(workout.workout.getDate().format(rowDateFormat), color = c.textSecondary)
        }
        // Only exactly 1 takes the singular, so 0 reads "0 exercises".
        Text(if (count == 1) "1 exercise" else "$count exercises", color = c.primary)
    }
}

/**
 * Locale.US fixes English weekday and month abbreviations whatever the device locale is.
 */
private val rowDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, MMM d, yyyy", Locale.US)
