/*
 * Calls performHaptic(3) on the HapticHelper, then runs one of three updates on a Compose
 * MutableState. Case 0 removes the metric's key from the list in the state, case 1 appends it, and
 * any other caseIndex replaces the state's value with the PerformanceMetric itself. Both list
 * updates store a newly built list rather than changing the old one.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.feature.prs.model.PerformanceMetric;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ListUpdateAction implements Function0 {
    public final int caseIndex;
    public final HapticHelper actions;
    public final PerformanceMetric performance;
    public final androidx.compose.runtime.MutableState itemsState;

    public ListUpdateAction(HapticHelper hapticHelper, PerformanceMetric performanceMetric, androidx.compose.runtime.MutableState itemsState, int i) {
        this.caseIndex = i;
        this.actions = hapticHelper;
        this.performance = performanceMetric;
        this.itemsState = itemsState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.actions.performHaptic(3);
                androidx.compose.runtime.MutableState state = this.itemsState;
                // minus drops only the first matching key, so [a, b, a] minus a gives [b, a]; a
                // missing key leaves an equal copy.
                state.setValue(CollectionsKt.minus((List) state.getValue(), this.performance.getKey()));
                return Unit.INSTANCE;
            case 1:
                this.actions.performHaptic(3);
                androidx.compose.runtime.MutableState state2 = this.itemsState;
                // plus does not check for an existing entry, so running case 1 twice with key k on
                // an empty list gives [k, k].
                state2.setValue(CollectionsKt.plus((List) state2.getValue(), this.performance.getKey()));
                return Unit.INSTANCE;
            default:
                this.actions.performHaptic(3);
                // In this branch the state holds a PerformanceMetric rather than a list.
                this.itemsState.setValue(this.performance);
                return Unit.INSTANCE;
        }
    }
}
