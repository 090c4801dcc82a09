package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.TypeScale
import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceSelection
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem

/**
 * One metric of one athlete ([athleteId], the signed-in user when null): the best result and
 * every result, newest first, in the chosen unit system. [backLabel] names the screen going back
 * leads to.
 */
@Composable
fun MetricDetailScreen(
    athleteId: String?,
    key: String,
    onBack: () -> Unit,
    backLabel: String = "PRs",
) {
    val colors = ColorSchemes.LocalAppColors.current
    val me = PrsSessionStore.state.collectAsState().value.myId
    val athlete = (athleteId ?: me)?.lowercase()
    LaunchedEffect(athlete) {
        if (athlete != null) PerformanceStore.load(athlete, false)
    }
    val all = PerformanceStore.entries.collectAsState().value
    val system = PerformanceUnitSystem.from(PerformancePrefs.observeUnitSystem().collectAsState().value)
    val results = athlete?.let { all[it] }.orEmpty().filter { it.metricKey == key }.sortedWith(PerformanceEntry.newestFirst)
    val metric = PerformanceCatalogRepository.findPerformance(key) ?: results.firstOrNull()?.metric
    Column(Modifier.fillMaxSize().padding(Dimens.screenPadding)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(backLabel) }
        }
        Text(metric?.name ?: key, style = TypeScale.titleMedium, color = colors.textPrimary)
        val best = metric?.let { PerformanceSelection.findBest(results, it.better) }
        if (metric == null || best == null) {
            Text("No results yet", style = TypeScale.bodyMedium, color = colors.textSecondary)
            return@Column
        }
        Text(
            "Best: " + PerformanceFormatter.formatMetric(best.value, metric, system),
            style = dataMono(TypeScale.bodyLarge),
            color = colors.primary,
            modifier = Modifier.padding(vertical = Dimens.spacingSmall),
        )
        LazyColumn {
            items(results, key = { it.id }) { entry ->
                Row(Modifier.fillMaxWidth().padding(vertical = Dimens.xs)) {
                    Text(PrsComposables.formatDate(entry.recordedOn), style = TypeScale.bodyMedium, color = colors.textSecondary, modifier = Modifier.weight(1f))
                    Text(PerformanceFormatter.formatMetric(entry.value, metric, system), style = dataMono(TypeScale.bodyMedium), color = colors.textPrimary)
                }
            }
        }
    }
}
