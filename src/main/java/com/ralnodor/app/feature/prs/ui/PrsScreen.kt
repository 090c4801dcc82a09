package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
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
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceSelection
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem

/**
 * The PRs tab: links to the team board, sessions, units and lifting tools, then the signed-in
 * athlete's best result of each metric, by category. Tapping a metric opens it.
 */
@Composable
fun PrsScreen(actions: PrsOpenActions) {
    val colors = ColorSchemes.LocalAppColors.current
    val me = PrsSessionStore.state.collectAsState().value.myId
    LaunchedEffect(Unit) { PrsSessionStore.load() }
    LaunchedEffect(me) { if (me != null) PerformanceStore.load(me, false) }
    val all = PerformanceStore.entries.collectAsState().value
    val system = PerformanceUnitSystem.from(PerformancePrefs.observeUnitSystem().collectAsState().value)
    val mine = me?.let { all[it] }.orEmpty()
    // One row per metric, with its best result, grouped in category order.
    val rows = mine.groupBy { it.metricKey }.values
        .mapNotNull { entries -> PerformanceSelection.findBest(entries, entries.first().metric.better) }
        .sortedWith(compareBy({ it.metric.category.ordinal }, { it.metric.name.lowercase() }))
    Column(Modifier.fillMaxSize().padding(Dimens.screenPadding)) {
        Text("PRs", style = TypeScale.titleMedium, color = colors.textPrimary)
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
            TextButton(onClick = { actions.teamBoardAction.invoke(null) }) { Text("Team Board") }
            TextButton(onClick = { actions.sessionsAction.invoke() }) { Text("Sessions") }
            TextButton(onClick = { actions.scoresAction.invoke() }) { Text("Units") }
            TextButton(onClick = { actions.percentAction.invoke() }) { Text("Percent") }
            TextButton(onClick = { actions.platesAction.invoke() }) { Text("Plates") }
            TextButton(onClick = { actions.timerAction.invoke() }) { Text("Timer") }
        }
        if (rows.isEmpty()) {
            Text("No results yet", style = TypeScale.bodyMedium, color = colors.textSecondary)
        }
        LazyColumn {
            var category: PerformanceCategory? = null
            rows.forEach { best ->
                if (best.metric.category != category) {
                    category = best.metric.category
                    item(key = "header-${best.metric.category.raw}") {
                        Text(
                            best.metric.category.title.uppercase(),
                            style = TypeScale.labelMedium,
                            color = colors.textSecondary,
                            modifier = Modifier.padding(top = Dimens.spacing, bottom = Dimens.xs),
                        )
                    }
                }
                item(key = best.metricKey) {
                    Row(
                        Modifier.fillMaxWidth().clickable { if (me != null) actions.metricAction(me, best.metricKey) }
                            .padding(vertical = Dimens.spacingSmall),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(best.metric.name, style = TypeScale.bodyLarge, color = colors.textPrimary, modifier = Modifier.weight(1f))
                        Text(PerformanceFormatter.formatMetric(best.value, best.metric, system), style = dataMono(TypeScale.bodyLarge), color = colors.textPrimary)
                    }
                }
            }
        }
    }
}
