/*
 * Gives one Function0 per navigation step that fires a haptic through the captured HapticHelper
 * and then sets the captured state to true. The variant picks the haptic code: 0 for variants 0
 * and 3, 3 for variants 1, 2, 4, 5 and 6, and 4 for any other value.
 */
package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StepNavigationAction implements Function0 {
    public final int variant;
    public final HapticHelper haptics;
    public final androidx.compose.runtime.MutableState state;

    public StepNavigationAction(HapticHelper haptics, androidx.compose.runtime.MutableState state, int variant) {
        this.variant = variant;
        this.haptics = haptics;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.haptics.performHaptic(0);
                // The haptic call comes first in every branch, so if performHaptic throws, the
                // state is left unchanged.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.haptics.performHaptic(3);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.haptics.performHaptic(3);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.haptics.performHaptic(0);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.haptics.performHaptic(3);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.haptics.performHaptic(3);
                // Variant 5 alone sets the state through PrsComposables.setVisibleFlag with true
                // instead of calling setValue on it directly.
                PrsComposables.setVisibleFlag(this.state, true);
                return Unit.INSTANCE;
            case 6:
                this.haptics.performHaptic(3);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.haptics.performHaptic(4);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
