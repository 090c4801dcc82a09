/*
 * Shows the expiring report's empty state: a single muted line inside a section, naming the
 * report's day window.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.ui.GymSection
import theme.Spacing as GymTokens
import app.theme.AppColors
import com.ralnodor.app.ui.theme.T

@Composable
internal fun LazyItemScope.ExpiringReportItem(
    report: ExpiringReport,
    palette: AppColors,
) {
    GymSection {
        // When report.days is 30, the line reads "Nothing ending in the next 30 days.", with no
        // dividers or rows around it.
        Text(
            text = "Nothing ending in the next ${report.days} days.",
            modifier = Modifier.padding(GymTokens.fieldGap),
            color = palette.textMuted,
            style = T.s12,
        )
    }
}
