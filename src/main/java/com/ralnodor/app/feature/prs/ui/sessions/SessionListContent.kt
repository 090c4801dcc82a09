/*
 * Shows the metric picker for one athlete's session on a full-size box with the theme background.
 * invoke forwards the composer and change flags to Content. Content reads the picked metric key,
 * the athlete's plan steps and the entry list from shared state, then passes them to
 * PrsComposables.MetricPicker along with two callbacks and the session name as the title. Because
 * stepsByGroup and entries are read through .value inside Content, changes to them recompose it.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceSessionStep
import com.ralnodor.app.feature.prs.ui.PrsComposables
import com.ralnodor.app.feature.program.builder.BuilderFlagSetter
import app.theme.AppColors

internal class SessionListContent(
    private val colors: AppColors,
    private val state: SessionInputState,
    private val group: PerformanceAthlete,
    private val session: PerformanceSession,
    private val stepsByGroup: MutableState<Map<String, List<PerformanceSessionStep>>>,
    private val entries: MutableState<List<Any?>>,
    private val showPicker: MutableState<Boolean>,
    private val showEditor: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    // Called as a plain two-argument function: the compose compiler gives a class that implements
    // a composable function type no such bridge.
    override fun invoke(composer: Composer, changed: Int) = drawComposable(composer, changed) { Content() }

    @Composable
    fun Content() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.background),
        ) {
            val selectedMetricKey = state.selectedMetric?.key
            // An athlete with no entry in the map gets an empty list.
            val planSteps = stepsByGroup.value[group.athleteId] ?: emptyList()
            val values = entries.value
            // This is keyed on state, so a new action is built only when the state object changes,
            // and the picker and editor flags are captured at that point.
            val onPlanStepSelected = remember(state) {
                EditEntryAction(state, showPicker, showEditor, 1)
            }
            // This is unkeyed, so the setter is built once for this composition slot.
            val onPlanStepCleared = remember { BuilderFlagSetter(showPicker, 26) }
            PrsComposables.MetricPicker(
                selectedMetricKey,
                planSteps,
                values,
                onPlanStepSelected,
                onPlanStepCleared,
                title = session.name,
            )
        }
    }
}
