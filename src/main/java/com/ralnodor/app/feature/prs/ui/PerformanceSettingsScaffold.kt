package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.TypeScale
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem

/** The PR settings screen: the unit system results are entered and shown in. */
@Composable
fun PerformanceSettingsScaffold(onBack: () -> Unit) {
    val colors = ColorSchemes.LocalAppColors.current
    val raw = PerformancePrefs.observeUnitSystem().collectAsState().value
    val current = PerformanceUnitSystem.from(raw)
    Column(Modifier.fillMaxSize().padding(Dimens.screenPadding)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("PRs") }
            Text("Units", style = TypeScale.titleMedium, color = colors.textPrimary)
        }
        PerformanceUnitSystem.entries.forEach { system ->
            Row(
                modifier = Modifier.fillMaxWidth()
                    .clickable { AppContainer.prefs.setString(PerformanceUnitSystem.STORAGE_KEY, system.raw) }
                    .padding(vertical = Dimens.spacingSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = system == current,
                    onClick = { AppContainer.prefs.setString(PerformanceUnitSystem.STORAGE_KEY, system.raw) },
                )
                Text(system.title, style = TypeScale.bodyLarge, color = colors.textPrimary)
            }
        }
    }
}
