package com.ralnodor.app.feature.gym.branding;

// Shared composable lambda wrapping GymScreenContent, created once.
public abstract class BrandingLambdaCache {
    /**
     * The wrapped content is the single GymScreenContent.instance, captured when this class loads.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda brandingLambda;

    static {
        GymScreenContent content = GymScreenContent.instance;
        final boolean tracked = false;
        brandingLambda = new androidx.compose.runtime.internal.a_2(content, tracked, -231415125);
    }
}
