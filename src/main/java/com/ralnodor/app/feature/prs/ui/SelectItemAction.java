/*
 * Gives the constant-3 haptic, the one HapticHelper.tap uses, and then writes the athlete into a
 * MutableState that other code reads as the selection. Since performHaptic catches its own
 * failures, the write still follows.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.feature.prs.model.PerformanceAthlete;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Gives haptic feedback and stores the item as selected; both kinds do the same.
 */
public final class SelectItemAction implements Function0 {
    public final int kind;
    public final HapticHelper haptics;
    public final PerformanceAthlete item;
    public final androidx.compose.runtime.MutableState selectedState;

    public SelectItemAction(HapticHelper haptics, PerformanceAthlete item, androidx.compose.runtime.MutableState selectedState, int kind) {
        this.kind = kind;
        this.haptics = haptics;
        this.item = item;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                haptics.performHaptic(3);
                // Selecting the same athlete again stores the same object, so the selection does
                // not change.
                selectedState.setValue(item);
                return Unit.INSTANCE;
            default:
                haptics.performHaptic(3);
                selectedState.setValue(item);
                return Unit.INSTANCE;
        }
    }
}
