/*
 * Lists the signed-in athlete's best result for each metric. Two effects run in sequence. The
 * first loads the session store, which supplies the athlete id. The second, once that id exists,
 * loads the athlete's performance entries. The entries are grouped by metric, one best is picked
 * per group, and the groups are sorted. Each best is then formatted in the unit system the user
 * chose.
 */
package com.ralnodor.app.feature.prs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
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
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceSelection
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.ui.dataMono

/** PR screens that take no arguments, as the restart lambdas call them. */
object PrsScreens {
    /**
     * The signed-in athlete's PR list: the best result of each metric in the chosen unit system,
     * in category order.
     */
    @JvmStatic
    @Composable
    fun PrsListScreen() {
        val colors = ColorSchemes.LocalAppColors.current
        val me = PrsSessionStore.state.collectAsState().value.myId
        // This runs once when the screen enters composition. The effect below it is keyed on the
        // id, so it reruns when the id changes and does nothing while the id is null.
        LaunchedEffect(Unit) { PrsSessionStore.load() }
        LaunchedEffect(me) { if (me != null) PerformanceStore.load(me, false) }
        val all = PerformanceStore.entries.collectAsState().value
        val system = PerformanceUnitSystem.from(PerformancePrefs.observeUnitSystem().collectAsState().value)
        // groupBy never makes an empty group, so entries.first() always has an element. Groups for
        // which findBest returns null are dropped. For example, two bench entries and one squat
        // entry make two groups and at most two rows, sorted by category order and then by name,
        // ignoring case.
        val bests = me?.let { all[it] }.orEmpty().groupBy { it.metricKey }.values
            .mapNotNull { entries -> PerformanceSelection.findBest(entries, entries.first().metric.better) }
            .sortedWith(compareBy({ it.metric.category.ordinal }, { it.metric.name.lowercase() }))
        Column(Modifier.fillMaxSize().padding(Dimens.screenPadding)) {
            // When there are no results, the message is drawn above an empty list.
            if (bests.isEmpty()) {
                Text("No results yet", style = TypeScale.bodyMedium, color = colors.textSecondary)
            }
            LazyColumn {
                // The groupBy keys are distinct, so each row's metricKey is a unique key for the
                // lazy list.
                items(bests, key = { it.metricKey }) { best ->
                    Row(Modifier.fillMaxWidth().padding(vertical = Dimens.spacingSmall), verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            Text(best.metric.name, style = TypeScale.bodyLarge, color = colors.textPrimary)
                            Text(best.metric.category.title, style = TypeScale.bodySmall, color = colors.textSecondary)
                        }
                        Text(PerformanceFormatter.formatMetric(best.value, best.metric, system), style = dataMono(TypeScale.bodyLarge), color = colors.textPrimary)
                    }
                }
            }
        }
    }
}
