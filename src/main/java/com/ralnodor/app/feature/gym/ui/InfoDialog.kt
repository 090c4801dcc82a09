/*
 * Shows a modal progress dialog: an indeterminate spinner above up to three optional lines of
 * text, each drawn only when its string is non-null. GymDialog supplies the dialog shell, and the
 * current Wod palette supplies the colours.
 */
package com.ralnodor.app.feature.gym.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.GymDialog
import theme.GymTypography
import theme.LocalWodPalette

/**
 * The gym's progress dialog: a spinner over the store's [title], [message] and [detail] while work
 * runs. [progressLabel] names the spinner for accessibility; [dismissible] lets a tap outside
 * close it through [onDismiss].
 */
@Composable
fun InfoDialog(
    title: String?,
    message: String?,
    detail: String?,
    onDismiss: () -> Unit,
    progressLabel: String,
    dismissible: Boolean,
) {
    val palette = LocalWodPalette.current
    // An outside tap closes the dialog only when dismissible is true; onDismiss is handed to
    // GymDialog either way.
    GymDialog(onDismiss, dismissOnOutsideTap = dismissible) {
        Column(
            Modifier.fillMaxWidth().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The spinner has no visible text, so progressLabel becomes its accessibility
            // description.
            CircularProgressIndicator(Modifier.semantics { contentDescription = progressLabel })
            // Null lines are skipped, so the 12 dp spacing falls only between items that are
            // shown.
            if (title != null) Text(title, color = palette.textPrimary, style = GymTypography.sectionTitle)
            if (message != null) Text(message, color = palette.textSecondary, style = GymTypography.body)
            if (detail != null) Text(detail, color = palette.textSecondary, style = GymTypography.caption)
        }
    }
}
