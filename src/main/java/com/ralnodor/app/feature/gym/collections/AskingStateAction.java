/*
 * Sets a shared MutableState when invoked: ids 0 to 3 store an Asking choice, 4 to 8 clear it to
 * null, and any other id flips a Boolean held in the state.
 */
package com.ralnodor.app.feature.gym.collections;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AskingStateAction implements Function0 {

    /**
     * Must hold a non-null Boolean when caseId is outside 0 to 8, since the default branch unboxes
     * it.
     */
    public final MutableState state;

    public final int caseId;

    public AskingStateAction(MutableState state, int caseId) {
        this.caseId = caseId;
        this.state = state;
    }

    @Override
    public Object invoke() {
        int caseId = this.caseId;
        switch (caseId) {
            case 0 -> {
                // Id 0 sets Retry, 1 Fee, 2 Cash, 3 WriteOff; Date is never set here.
                Asking nextSelection = Asking.Retry;
                state.setValue(nextSelection);
                return Unit.INSTANCE;
            }
            case 1 -> {
                Asking nextSelection = Asking.Fee;
                state.setValue(nextSelection);
                return Unit.INSTANCE;
            }
            case 2 -> {
                Asking nextSelection = Asking.Cash;
                state.setValue(nextSelection);
                return Unit.INSTANCE;
            }
            case 3 -> {
                Asking nextSelection = Asking.WriteOff;
                state.setValue(nextSelection);
                return Unit.INSTANCE;
            }
            case 4 -> {
                // Ids 4 through 8 all reset the state to null.
                state.setValue(null);
                return Unit.INSTANCE;
            }
            case 5 -> {
                state.setValue(null);
                return Unit.INSTANCE;
            }
            case 6 -> {
                state.setValue(null);
                return Unit.INSTANCE;
            }
            case 7 -> {
                state.setValue(null);
                return Unit.INSTANCE;
            }
            case 8 -> {
                state.setValue(null);
                return Unit.INSTANCE;
            }
            default -> {
                // Reads, negates and writes back, so true becomes false; a null value throws
                // NullPointerException.
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
            }
        }
    }
}
