package com.ralnodor.app.feature.gym.reports

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.MutableState

/** The grouping chips above the payments report's groups; a tap stores the grouping in [groupingState]. */
class GroupingPickerContent(
    private val groupingState: MutableState<PaymentsGrouping>,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    // Called as a plain function with the composer by the composable lambda that wraps it: the
    // compose compiler gives a class that implements a composable function type no such bridge.
    override fun invoke(composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content() }

    @Composable
    private fun Content() {
        showGroupByPicker(groupingState.value) { groupingState.value = it }
    }
}
