/*
 * Renders a vertical column of roster action buttons, where each click hands pendingState and a
 * fixed code to ReportsStateSetter. The add button always shows, and the cancel button shows only
 * while the session has not ended. Both buttons grey out together from one shared enabledState.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.reports.ReportsStateSetter
import com.ralnodor.app.ui.components.ActionButton
import app.theme.AppColors

@Composable
fun ClassRosterActions(
    session: ClassRoster.Session,
    theme: AppColors,
    pendingState: MutableState<Any?>,
    enabledState: MutableState<Any?>,
) {
    Column(
        modifier = Modifier.padding(vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Buttons stay enabled unless enabledState holds exactly true, so null or any other value
        // keeps them clickable. Each setter is remembered without keys, so it keeps the
        // pendingState captured on first composition.
        ActionButton(
            label = "Add member",
            onClick = remember { ReportsStateSetter(pendingState, 16) },
            enabled = enabledState.value != true,
        )
        // Only a class that has not ended yet can still be cancelled.
        if (!session.ended) {
            ActionButton(
                label = "Cancel this class",
                onClick = remember { ReportsStateSetter(pendingState, 17) },
                enabled = enabledState.value != true,
                color = theme.danger,
            )
        }
    }
}
