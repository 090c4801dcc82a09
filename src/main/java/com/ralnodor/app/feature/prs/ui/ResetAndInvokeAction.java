/*
 * Sets a Boolean MutableState to false, then passes the stored PerformanceEntry to one callback
 * from MetricCallbacks: the getOnUnit one when caseIndex is 0 and the getOnToggle one for any
 * other value.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.feature.prs.model.PerformanceEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAndInvokeAction implements Function0 {
    public final int caseIndex;
    public final MetricCallbacks callbacks;
    public final PerformanceEntry item;
    public final androidx.compose.runtime.MutableState visibleState;

    public ResetAndInvokeAction(MetricCallbacks callbacks, PerformanceEntry item, androidx.compose.runtime.MutableState visibleState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callbacks = callbacks;
        this.item = item;
        this.visibleState = visibleState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // The state is cleared before the callback runs, so it is already false even if
                // the callback throws.
                this.visibleState.setValue(Boolean.FALSE);
                this.callbacks.getOnUnit().invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.visibleState.setValue(Boolean.FALSE);
                this.callbacks.getOnToggle().invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
