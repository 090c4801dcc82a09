/*
 * Static initialization runs once per class loader, so every read of brandingLambda returns the
 * same ComposableLambda, built with a fixed integer key and tracking off.
 */
package com.ralnodor.app.feature.gym.branding;

// Shared composable lambda wrapping GymScreenContent, created once.
public abstract class BrandingLambdaCache {
    public static final androidx.compose.runtime.internal.ComposableLambda brandingLambda;

    static {
        GymScreenContent content = GymScreenContent.INSTANCE;
        final boolean tracked = false;
        brandingLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-231415125, tracked, content);
    }
}
