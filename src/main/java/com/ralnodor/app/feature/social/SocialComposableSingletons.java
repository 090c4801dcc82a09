package com.ralnodor.app.feature.social;

/**
 * Each wrapper is built once during class initialization and shared by every use; each wraps a
 * stateless INSTANCE singleton.
 */
public abstract class SocialComposableSingletons {

    public static final androidx.compose.runtime.internal.a_2 navRouteContent;

    public static final androidx.compose.runtime.internal.a_2 reportsBannerContent;

    public static final androidx.compose.runtime.internal.a_2 placeholderContent;

    static {
        navRouteContent = new androidx.compose.runtime.internal.a_2(SocialNavRoute.INSTANCE, false, 146036793);
        reportsBannerContent = new androidx.compose.runtime.internal.a_2(ReportsBanner.INSTANCE, false, 2022438736);
        placeholderContent = new androidx.compose.runtime.internal.a_2(SocialPlaceholderContent.INSTANCE, false, 1785672773);
    }
}
