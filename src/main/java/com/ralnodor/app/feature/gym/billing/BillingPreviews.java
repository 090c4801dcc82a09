package com.ralnodor.app.feature.gym.billing;

/**
 * Holds four shared preview contents, each created once at class load.
 */
public abstract class BillingPreviews {
    public static final androidx.compose.runtime.internal.a_2 previewA;
    public static final androidx.compose.runtime.internal.a_2 previewB;
    public static final androidx.compose.runtime.internal.a_2 previewC;
    public static final androidx.compose.runtime.internal.a_2 previewD;

    static {
        // Reading these static singletons initializes their classes first, so the wrapped content
        // always exists.
        BillingPreviewComposable primaryContent = BillingPreviewComposable.primary;
        previewA = new androidx.compose.runtime.internal.a_2(primaryContent, false, 1268842521);
        BillingPreviewComposable secondaryContent = BillingPreviewComposable.secondary;
        previewB = new androidx.compose.runtime.internal.a_2(secondaryContent, false, 1519550861);
        PassStatusContent passStatusContent = PassStatusContent.activeStatus;
        previewC = new androidx.compose.runtime.internal.a_2(passStatusContent, false, -1913566569);
        PassStatusContent passStatusContent2 = PassStatusContent.pausedStatus;
        previewD = new androidx.compose.runtime.internal.a_2(passStatusContent2, false, 1098072985);
    }
}
