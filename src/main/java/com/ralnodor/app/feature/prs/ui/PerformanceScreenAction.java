/*
 * Wraps a PrsComposables.EntryScreen call as a Function0. It holds the entry state holder, the
 * entry being shown, the haptic helper, the dismiss and change callbacks, the unit system and
 * three MutableState slots. kind decides only the final boolean argument: 0 passes true and every
 * other value passes false. The three MutableState objects are passed as references, so the call
 * works on the same state instances that its creator holds.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.feature.prs.model.PerformanceEntry;
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PerformanceScreenAction implements Function0 {
    public final int kind;
    public final PrsEntryState stateHolder;
    public final PerformanceEntry entry;
    public final HapticHelper controller;
    public final Function0 onDismiss;
    public final PerformanceUnitSystem unitSystem;
    public final Function1 onChange;
    /**
     * The visible, expanded and pending states are forwarded in this order, so mixing them up at
     * construction would hand EntryScreen the wrong state.
     */
    public final androidx.compose.runtime.MutableState visibleState;
    public final androidx.compose.runtime.MutableState expandedState;
    public final androidx.compose.runtime.MutableState pendingState;

    public PerformanceScreenAction(PrsEntryState stateHolder, PerformanceEntry entry, HapticHelper controller,
            Function0 onDismiss, PerformanceUnitSystem unitSystem, Function1 onChange,
            androidx.compose.runtime.MutableState visibleState, androidx.compose.runtime.MutableState expandedState,
            androidx.compose.runtime.MutableState pendingState, int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
        this.entry = entry;
        this.controller = controller;
        this.onDismiss = onDismiss;
        this.unitSystem = unitSystem;
        this.onChange = onChange;
        this.visibleState = visibleState;
        this.expandedState = expandedState;
        this.pendingState = pendingState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PrsComposables.EntryScreen(this.stateHolder, this.entry, this.controller, this.onDismiss, this.unitSystem, this.onChange,
                        this.visibleState, this.expandedState, this.pendingState, true);
                return Unit.INSTANCE;
            // Kind 1, or any value other than 0, reaches here and passes false as the final
            // argument.
            default:
                PrsComposables.EntryScreen(this.stateHolder, this.entry, this.controller, this.onDismiss, this.unitSystem, this.onChange,
                        this.visibleState, this.expandedState, this.pendingState, false);
                return Unit.INSTANCE;
        }
    }
}
