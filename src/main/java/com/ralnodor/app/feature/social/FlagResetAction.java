/*
 * Wraps one MutableState and an integer kind as a no-argument callback. Each invoke writes a value
 * fixed by kind into the state and returns Unit. Most kinds write TRUE or FALSE, kinds 5, 7, 8 and
 * 9 write null, and kind 13 writes a new CallOutAsk, so the value type the state must accept
 * depends on the kind the caller picked. The state is never read or toggled, so calling invoke
 * twice leaves the same result as calling it once, apart from kind 13 storing a fresh object each
 * time.
 */
package com.ralnodor.app.feature.social;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagResetAction implements Function0 {
    /**
     * Written by every invoke and never read here; the caller owns it and must accept whatever
     * value its kind writes.
     */
    public final androidx.compose.runtime.MutableState flagState;
    /**
     * Fixed at construction; every value from 0 to 28 except 27 has its own case, and 27, like
     * negative or larger values, falls to default.
     */
    public final int kind;

    public FlagResetAction(final androidx.compose.runtime.MutableState flagState, final int kind) {
        this.kind = kind;
        this.flagState = flagState;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Default writes FALSE, so an unlisted kind such as 27 or 40 behaves like kinds 0, 1
            // or 2.
            default: {
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 28: {
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 26: {
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 25: {
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 24: {
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 23: {
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 22: {
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 21: {
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 20: {
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 19: {
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 18: {
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 17: {
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 16: {
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 15: {
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 14: {
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 13: {
                // Instead of a boolean, a new CallOutAsk built with a null argument is stored on
                // each call.
                this.flagState.setValue(new CallOutAsk(null));
                return Unit.INSTANCE;
            }
            case 12: {
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 11: {
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 10: {
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 9: {
                // Kinds 9, 8, 7 and 5 clear the state to null rather than setting it to FALSE.
                this.flagState.setValue(null);
                return Unit.INSTANCE;
            }
            case 8: {
                this.flagState.setValue(null);
                return Unit.INSTANCE;
            }
            case 7: {
                this.flagState.setValue(null);
                return Unit.INSTANCE;
            }
            case 6: {
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 5: {
                this.flagState.setValue(null);
                return Unit.INSTANCE;
            }
            case 4: {
                // Kind 4 writes TRUE; the join prompt in RouteScreenContent builds its dismiss
                // callback with this kind.
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 3: {
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 2: {
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 1: {
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 0: {
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
