/*
 * Renders one group of report rows as a section whose title carries the row count, so a title of
 * "Renewing" with three rows reads "Renewing · 3".
 */
package com.ralnodor.app.feature.gym.reports

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralnodor.app.feature.gym.ui.GymSection

@Composable
internal fun LazyItemScope.ExpiringHeaderItem(
    title: String,
    rows: ArrayList<ExpiringReport.Row>,
    gymId: String,
    context: Context,
) {
    GymSection(title = "$title · ${rows.size}") {
        ExpiringRowsSection(rows, gymId, context)
    }
}
