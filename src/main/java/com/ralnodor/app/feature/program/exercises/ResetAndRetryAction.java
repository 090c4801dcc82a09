/*
 * Click action with two behaviors chosen by kind. Kind 0 plays tap feedback and then runs a
 * callback. Any other kind gives a click haptic, sets a boolean state to false and increments an
 * integer state, so anything reading that counter sees a new value.
 */
package com.ralnodor.app.feature.program.exercises;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.ralnodor.app.feature.program.ui.Haptics;

import feedback.TapFeedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The two fields change type with kind: TapFeedback and Function0 for 0, MutableState and a counter
 * otherwise; a mismatch throws ClassCastException.
 */
public final class ResetAndRetryAction implements Function0 {
    public final int kind;
    /**
     * For kind 0 the code casts this to HapticFeedback and passes it to TapFeedback.perform, not
     * to a TapFeedback field.
     */
    public final Object flagState;
    public final Object retryCounter;

    public ResetAndRetryAction(int kind, Object flagState, Object retryCounter) {
        this.kind = kind;
        this.flagState = flagState;
        this.retryCounter = retryCounter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The feedback plays before the callback runs.
                TapFeedback.perform((androidx.compose.ui.hapticfeedback.HapticFeedback) this.flagState, 0);
                ((Function0) this.retryCounter).invoke();
                return Unit.INSTANCE;
            default:
                Haptics.click();
                ((MutableState) this.flagState).setValue(Boolean.FALSE);
                MutableIntState counter = (MutableIntState) (MutableIntState) this.retryCounter;
                counter.setIntValue(counter.getIntValue() + 1);
                return Unit.INSTANCE;
        }
    }
}
