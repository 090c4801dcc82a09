/*
 * Groups an icon with a title and detail text as one value.
 */
package com.ralnodor.app.feature.onboarding

import androidx.compose.ui.graphics.vector.ImageVector

internal data class PlanRow(
    val icon: ImageVector,
    val title: String,
    val detail: String,
)
