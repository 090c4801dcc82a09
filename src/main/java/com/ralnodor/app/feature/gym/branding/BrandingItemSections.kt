package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/*
 * Bodies of the schedule, details and timezone cards of BrandingItems.kt. Nothing in the tree
 * draws them under another name and BrandingState carries no fields of its own, so each card
 * shows the value its shared state holds, read on every recomposition.
 */

@Composable
internal fun ColumnScope.ScheduleTypeStepContent(state: MutableState<BrandingState>) = BrandingStateRow(state)

@Composable
internal fun ColumnScope.InfoCardDisplaySection(state: MutableState<BrandingState>) = BrandingStateRow(state)

@Composable
internal fun ColumnScope.InfoCardTimezoneSection(state: MutableState<BrandingState>) = BrandingStateRow(state)

@Composable
private fun BrandingStateRow(state: MutableState<BrandingState>) {
    Text(state.value?.toString().orEmpty(), Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
}
