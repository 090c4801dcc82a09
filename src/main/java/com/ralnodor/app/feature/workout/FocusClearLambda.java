package com.ralnodor.app.feature.workout;

import androidx.compose.ui.focus.FocusManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both kind values make the same clearFocus call on the captured focusState, so kind does not change
 * the effect.
 */
public final class FocusClearLambda implements Function0 {
    public final int kind;
    public final FocusManager focusState;

    public FocusClearLambda(FocusManager focusState, int kind) {
        this.kind = kind;
        this.focusState = focusState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.focusState.clearFocus(false);
                return Unit.INSTANCE;
            default:
                this.focusState.clearFocus(false);
                return Unit.INSTANCE;
        }
    }
}
