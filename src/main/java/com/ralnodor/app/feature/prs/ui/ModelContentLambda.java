/*
 * Re-invokes one of two composables with the summary, detail state and callbacks captured at
 * construction, taking the composer from its first argument; variant 0 calls MetricDetail and any
 * other value calls MetricSummary.
 */
package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.ralnodor.app.feature.prs.model.PerformanceMetricSummary;

public final class ModelContentLambda implements Function2 {
    public final int variant;
    public final PerformanceMetricSummary summary;
    public final MetricDetailState detailState;
    public final MetricCallbacks callbacks;
    /**
     * Flags captured from the caller; invoke sets bit 0 on them and passes the result through U
     * rather than using the integer it receives.
     */
    public final int changedFlags;

    public ModelContentLambda(PerformanceMetricSummary summary, MetricDetailState detailState, MetricCallbacks callbacks, int changedFlags, int variant) {
        this.variant = variant;
        this.summary = summary;
        this.detailState = detailState;
        this.callbacks = callbacks;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        // Both arguments are cast before the switch: a first argument that is not a Composer, or a
        // second that is not an Integer, throws ClassCastException, and the second argument's
        // value is not used afterward.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                int changed = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                PrsComposables.MetricDetail(this.summary, this.detailState, this.callbacks, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                PrsComposables.MetricSummary(this.summary, this.detailState, this.callbacks, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
