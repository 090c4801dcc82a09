package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.prs.model.HeroWODVersion
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import theme.AppType
import theme.LocalAppColors

/**
 * The athlete's logged scores of the hero WOD [slug], Rx and Scaled, newest first, each with its
 * day and its value in [unitSystem]; with none logged it says so.
 */
@Composable
fun HeroPrHistory(slug: String, records: List<PerformanceEntry>, unitSystem: PerformanceUnitSystem) {
    val colors = LocalAppColors.current
    val versions = HeroWODVersion.entries.associateBy { PerformanceCatalogRepository.buildHeroKey(slug, it) }
    val scores = records.filter { it.metricKey in versions }.sortedByDescending { it.recordedOn }
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("Your Scores", color = colors.textPrimary, style = AppType.headline)
        if (scores.isEmpty()) {
            Text("No scores logged yet.", color = colors.textSecondary, style = AppType.caption)
        }
        for (entry in scores) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("${entry.recordedOn} · ${versions.getValue(entry.metricKey).title}", color = colors.textSecondary, style = AppType.caption)
                Text(PerformanceFormatter.format(entry.value, entry.metric, unitSystem), color = colors.textPrimary, style = AppType.body)
            }
        }
    }
}
