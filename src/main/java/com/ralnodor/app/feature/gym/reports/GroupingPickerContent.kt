package com.ralnodor.app.feature.gym.reports

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** The grouping chips above the payments report's groups; a tap stores the grouping in [groupingState]. */
class GroupingPickerContent(
    private val groupingState: MutableState<PaymentsGrouping>,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showGroupByPicker(groupingState.value) { groupingState.value = it }
    }
}
