/*
 * Builds two composable lambdas once at class initialization and keeps them in static fields.
 * primaryStyle wraps GymScreenIcons.PRIMARY_CONTENT and secondaryStyle wraps SECONDARY_CONTENT,
 * each under its own fixed integer key.
 */
package com.ralnodor.app.feature.gym.screens;

public abstract class GymHeaderComposables {

    public static final androidx.compose.runtime.internal.ComposableLambda primaryStyle;

    public static final androidx.compose.runtime.internal.ComposableLambda secondaryStyle;

    static {
        GymScreenIcons primaryContent = GymScreenIcons.PRIMARY_CONTENT;
        primaryStyle = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(826339780, false, primaryContent);
        GymScreenIcons secondaryContent = GymScreenIcons.SECONDARY_CONTENT;
        secondaryStyle = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1329033759, false, secondaryContent);
    }
}
