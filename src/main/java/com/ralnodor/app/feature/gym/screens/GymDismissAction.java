/*
 * Flips a pair of boolean MutableStates when invoked: hiddenState becomes false and then
 * shownState becomes true, and Unit is returned. Both kind branches do exactly this, so kind has
 * no effect, and calling it again rewrites the same values.
 */
package com.ralnodor.app.feature.gym.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GymDismissAction implements Function0 {
    public final int kind;
    public final androidx.compose.runtime.MutableState hiddenState;
    public final androidx.compose.runtime.MutableState shownState;

    public GymDismissAction(androidx.compose.runtime.MutableState hiddenState, androidx.compose.runtime.MutableState shownState, int kind) {
        this.kind = kind;
        this.hiddenState = hiddenState;
        this.shownState = shownState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // hiddenState is written before shownState, and the order is the same in both
                // branches.
                this.hiddenState.setValue(Boolean.FALSE);
                Boolean value = Boolean.TRUE;
                shownState.setValue(value);
                return Unit.INSTANCE;
            }
            default: {
                this.hiddenState.setValue(Boolean.FALSE);
                Boolean value = Boolean.TRUE;
                shownState.setValue(value);
                return Unit.INSTANCE;
            }
        }
    }
}
