/*
 * Contract for one onboarding entry: an icon with a title and detail text.
 */
package com.ralnodor.app.feature.onboarding;

import androidx.compose.ui.graphics.vector.ImageVector;

public interface OnboardingItem {
    String getDetail();

    ImageVector getIcon();

    String getTitle();
}
