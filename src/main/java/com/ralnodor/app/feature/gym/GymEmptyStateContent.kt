package com.ralnodor.app.feature.gym

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import theme.AppTypography
import theme.LocalAppColors

/** Section text shown when there is nobody to send to. */
val GymEmptyStateContent: @Composable (ColumnScope.() -> Unit) = {
    Text(
        "Nobody to send to. You don't coach at a gym yet.",
        modifier = Modifier.padding(GymUiComponents.sectionPadding),
        color = LocalAppColors.current.mutedText,
        style = AppTypography.caption,
    )
}

/** Lazy-list item showing the info card with its default settings. */
val GymEmptyStateContentItem: @Composable (LazyItemScope.() -> Unit) = {
    GymUiComponents.InfoCard(
        content = GymEmptyStateContent,
    )
}
