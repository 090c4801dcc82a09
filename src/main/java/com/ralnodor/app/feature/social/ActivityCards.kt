@file:JvmName("ActivityCards")

package com.ralnodor.app.feature.social

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.social.data.SocialStore
import theme.LocalAppColors

/**
 * The lift challenges running in the member's groups, each with its dates: a PR logged for that
 * lift in those dates counts toward it. Nothing shows while there are none.
 */
@Composable
fun PrsActivityCard() {
    val ranges = SocialStore.metricRanges
    if (ranges.isEmpty()) return
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("Your PRs count toward", color = colors.textPrimary, fontWeight = FontWeight.Bold)
        ranges.entries.sortedBy { it.key }.forEach { (metric, dates) ->
            Row(Modifier.fillMaxWidth()) {
                Text(metric, color = colors.textPrimary, modifier = Modifier.weight(1f))
                Text("${dates.first} – ${dates.second}", color = colors.textSecondary)
            }
        }
    }
}
