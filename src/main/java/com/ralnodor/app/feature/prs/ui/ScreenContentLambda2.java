/*
 * Re-invokes PerformanceScreen with the detail state, callbacks and modifier captured at
 * construction, taking the composer from its first argument. Both switch branches make the same
 * call, so the variant field does not change what runs.
 */
package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda2 implements Function2 {
    public final int variant;
    public final MetricDetailState detailState;
    public final MetricCallbacks callbacks;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Caller's flags; each invoke sets bit 0 on them and passes the result through U, and the
     * integer handed to invoke is not used.
     */
    public final int changedFlags;

    public ScreenContentLambda2(MetricDetailState detailState, MetricCallbacks callbacks, androidx.compose.ui.Modifier modifier, int changedFlags, int variant) {
        this.variant = variant;
        this.detailState = detailState;
        this.callbacks = callbacks;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        // A first argument that is not a Composer, or a second that is not an Integer, throws
        // ClassCastException here or on the next line.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (variant) {
            case 0:
                int changed = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                PrsComposables.PerformanceScreen(this.detailState, this.callbacks, this.modifier, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                PrsComposables.PerformanceScreen(this.detailState, this.callbacks, this.modifier, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
