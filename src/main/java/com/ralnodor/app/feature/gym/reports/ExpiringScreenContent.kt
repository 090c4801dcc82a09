/*
 * Builds the body of the expiring report screen: a two-button segmented control for the day window
 * above a refreshable lazy list. The buttons, the refresh handler and the list content all share
 * the selectedDays, report and summary states. A tap writes to those states through
 * DaysFilterClick, and the list content reads the same holders. Each handler is remembered, so
 * recomposition does not allocate new ones.
 */
package com.ralnodor.app.feature.gym.reports

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.desk.GymDeskLambda
import com.ralnodor.app.feature.gym.ui.GymLazyList as GymLazyColumn
import com.ralnodor.app.ui.components.appClickable
import app.theme.AppColors
import com.ralnodor.app.ui.theme.T
import com.ralnodor.app.ui.theme.withWeight
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ColumnScope.ExpiringScreenContent(
    palette: AppColors,
    gymId: String,
    title: String,
    context: Context,
    scope: CoroutineScope,
    selectedDays: MutableIntState,
    reportState: MutableState<ExpiringReport?>,
    summaryState: MutableState<String>,
) {
    val colors = palette
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clip(RoundedCornerShape(12.dp)).background(colors.surface).padding(3.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
    ) {
        // Only these two windows are offered. The button whose value equals selectedDays is filled
        // with the accent color, and the other keeps the surface color with muted text.
        listOf(7, 30).forEach { days ->
            val selected = selectedDays.intValue == days
            Text(
                text = "$days days",
                style = T.label.withWeight(FontWeight.Bold),
                color = if (selected) colors.onAccent else colors.textMuted,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1.0f).clip(RoundedCornerShape(10.dp)).background(if (selected) colors.accent else colors.surface).appClickable(onClick = remember(days, scope, gymId) {
                    DaysFilterClick(days, scope, selectedDays, gymId, reportState, summaryState)
                }).padding(vertical = 9.dp),
            )
        }
    }
    GymLazyColumn(
        onRefresh = remember(gymId) { ExpiringScreen3Load(gymId, selectedDays, reportState, summaryState) },
        content = remember(colors, title, context) { GymDeskLambda(summaryState as MutableState<Any?>, colors, reportState as MutableState<Any?>, title, context) },
    )
}
