package com.ralnodor.app.feature.social;

/**
 * Each wrapper is built once during class initialization and shared by every use; each wraps a
 * stateless INSTANCE singleton.
 * The first two wrap the Kotlin vals SocialNavRoute and ReportsBanner (read through their file facades).
 */
public abstract class SocialComposableSingletons {

    public static final androidx.compose.runtime.internal.ComposableLambda navRouteContent;

    public static final androidx.compose.runtime.internal.ComposableLambda reportsBannerContent;

    public static final androidx.compose.runtime.internal.ComposableLambda placeholderContent;

    static {
        // The Kotlin vals are composable lambdas already: a_2 hands them on as they are.
        navRouteContent = androidx.compose.runtime.internal.MinifiedComposableLambdaKt.a_2(SocialNavRouteKt.getSocialNavRoute(), false, 146036793);
        reportsBannerContent = androidx.compose.runtime.internal.MinifiedComposableLambdaKt.a_2(ReportsBannerKt.getReportsBanner(), false, 2022438736);
        placeholderContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1785672773, false, SocialPlaceholderContent.INSTANCE);
    }
}
