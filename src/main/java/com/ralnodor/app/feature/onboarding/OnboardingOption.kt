package com.ralnodor.app.feature.onboarding

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One answer a ChoiceList offers: its title, an optional detail shown beside it and an optional
 * icon.
 */
interface OnboardingOption {
    val title: String
    val detail: String? get() = null
    val icon: ImageVector? get() = null
}
