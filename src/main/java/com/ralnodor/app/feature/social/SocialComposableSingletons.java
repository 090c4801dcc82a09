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
        navRouteContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(146036793, false, SocialNavRouteKt.getSocialNavRoute());
        reportsBannerContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2022438736, false, ReportsBannerKt.getReportsBanner());
        placeholderContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1785672773, false, SocialPlaceholderContent.INSTANCE);
    }
}
