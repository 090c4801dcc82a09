package com.ralnodor.app.feature.gym.screens;

/**
 * Two shared instances, built once at class initialisation from the PRIMARY_CONTENT and
 * SECONDARY_CONTENT constants.
 */
public abstract class GymHeaderComposables {

    public static final androidx.compose.runtime.internal.a_2 primaryStyle;

    public static final androidx.compose.runtime.internal.a_2 secondaryStyle;

    static {
        GymScreenIcons primaryContent = GymScreenIcons.PRIMARY_CONTENT;
        primaryStyle = new androidx.compose.runtime.internal.a_2(primaryContent, false, 826339780);
        GymScreenIcons secondaryContent = GymScreenIcons.SECONDARY_CONTENT;
        secondaryStyle = new androidx.compose.runtime.internal.a_2(secondaryContent, false, -1329033759);
    }
}
