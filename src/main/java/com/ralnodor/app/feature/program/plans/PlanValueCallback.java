/*
 * Reads a value from a MutableState, hands it to onValue and then runs onDone. The constructor's
 * parameter order picks the case. With state first, case 0 treats the value as a LocalDate. With
 * onValue first, case 1 treats it as a String.
 */
package com.ralnodor.app.feature.program.plans;

import androidx.compose.runtime.MutableState;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlanValueCallback implements Function0 {
    public final int caseIndex;
    public final MutableState state;
    public final Function0 onDone;
    public final Function1 onValue;
    public PlanValueCallback(MutableState state, Function1 onValue, Function0 onDone) { this.caseIndex = 0; this.state = state; this.onValue = onValue; this.onDone = onDone; }
    public PlanValueCallback(Function1 onValue, Function0 onDone, MutableState state) { this.caseIndex = 1; this.onValue = onValue; this.onDone = onDone; this.state = state; }
    @Override public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                final LocalDate localDate = (LocalDate) this.state.getValue();
                // A null date skips both callbacks, so onDone runs only after a date has actually
                // been delivered to onValue.
                if (localDate != null) {
                    this.onValue.invoke(localDate);
                    this.onDone.invoke();
                }
                return Unit.INSTANCE;
            default:
                final String value = (String) this.state.getValue();
                // Case 1 does not check for null, so a null String is passed to onValue and onDone
                // still runs.
                this.onValue.invoke(value);
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
