/*
 * Lists one group's rows in order, with a divider between neighbours, and hands every row an
 * action built from the context.
 */
package com.ralnodor.app.feature.gym.reports

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ralnodor.app.feature.gym.ui.GymDivider

@Composable
internal fun ColumnScope.ExpiringRowsSection(
    rows: ArrayList<ExpiringReport.Row>,
    gymId: String,
    context: Context,
) {
    rows.forEachIndexed { index, row ->
        if (index > 0) GymDivider()
        val function = remember(context) { ExpiringScreen3Action(context) }
        ExpiringRow(row, gymId, function)
    }
}
