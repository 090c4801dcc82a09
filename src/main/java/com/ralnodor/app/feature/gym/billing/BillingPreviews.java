/*
 * Wraps four shared composable bodies in ComposableLambda instances, created once during class
 * initialisation. Previews A and B wrap the two BillingPreviewComposable singletons, which both
 * draw a row divider. Previews C and D wrap the activeStatus and pausedStatus instances of
 * PassStatusContent.
 */
package com.ralnodor.app.feature.gym.billing;

public abstract class BillingPreviews {
    public static final androidx.compose.runtime.internal.ComposableLambda previewA;
    public static final androidx.compose.runtime.internal.ComposableLambda previewB;
    public static final androidx.compose.runtime.internal.ComposableLambda previewC;
    public static final androidx.compose.runtime.internal.ComposableLambda previewD;

    static {
        BillingPreviewComposable primaryContent = BillingPreviewComposable.primary;
        // Each instance gets its own fixed integer key, which identifies its group to the Compose
        // runtime, so the four keys need to stay distinct.
        previewA = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1268842521, false, primaryContent);
        BillingPreviewComposable secondaryContent = BillingPreviewComposable.secondary;
        previewB = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1519550861, false, secondaryContent);
        PassStatusContent passStatusContent = PassStatusContent.activeStatus;
        previewC = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1913566569, false, passStatusContent);
        PassStatusContent passStatusContent2 = PassStatusContent.pausedStatus;
        previewD = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1098072985, false, passStatusContent2);
    }
}
