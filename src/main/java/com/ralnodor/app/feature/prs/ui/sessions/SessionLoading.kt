package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.TypeScale

/** The session sheet's screen while the session is being loaded, as the flow's screen state holds it. */
internal object SessionLoadingScreen : SessionUiMarker

/** A spinner while the session loads; Cancel runs [onCancel]. */
@Composable
internal fun SessionLoading(onCancel: () -> Unit) {
    val colors = ColorSchemes.LocalAppColors.current
    Column(
        Modifier.fillMaxWidth().padding(Dimens.screenPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
    ) {
        CircularProgressIndicator(color = colors.primary)
        Text("Loading session…", style = TypeScale.bodyMedium, color = colors.textSecondary)
        TextButton(onClick = onCancel) { Text("Cancel") }
    }
}
