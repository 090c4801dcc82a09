package com.ralnodor.app.feature.gym.shifts

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.GymTypography
import theme.LocalWodPalette

/**
 * One start or end line of a shift's form: [label], then its [day] and its time [value] (a dash
 * when there is none), each tappable ([onDayChange], [onValueChange]).
 */
@Composable
fun ActionBar(
    label: String,
    day: String,
    value: String?,
    onDayChange: () -> Unit,
    onValueChange: () -> Unit,
) {
    val palette = LocalWodPalette.current
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = palette.textSecondary, style = GymTypography.body)
        TextButton(onClick = onDayChange) { Text(day) }
        TextButton(onClick = onValueChange) { Text(value ?: "\u2013") }
    }
}
