/*
 * Bundles a Compose MutableState with an integer kind into a no-argument action. Each invoke call
 * reads kind and applies one fixed change to that state, so one class serves many handlers. Most
 * kinds write TRUE, FALSE or null. A few toggle the value, clear it only under a condition, or
 * read a Pair out of the state instead of writing.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.MutableState;

import com.ralnodor.app.feature.gym.measurements.Form;
import com.ralnodor.app.feature.gym.measurements.MeasurementMarker;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * State update shared by several call sites; {@code kind} selects which update runs.
 */
public final class BillingStateAction implements Function0 {

    /**
     * Selects the branch in invoke. Kinds 0, 4, 13–16, 23 and 27 write TRUE. Kinds 1, 2, 7–10, 20,
     * 25 and 28 write FALSE. Kinds 3, 5, 6, 11, 17–19, 22 and 26 write null.
     */
    public final int kind;

    /**
     * The holder every branch reads or writes; the type it must hold depends on kind, as the casts
     * in invoke show.
     */
    public final MutableState state;

    public BillingStateAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.state;
        switch (kind) {
            case 0:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                state.setValue(null);
                return Unit.INSTANCE;
            case 4:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                state.setValue(null);
                return Unit.INSTANCE;
            case 6:
                state.setValue(null);
                return Unit.INSTANCE;
            case 7:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                state.setValue(null);
                return Unit.INSTANCE;
            case 12:
                // Flips the stored flag, so TRUE becomes FALSE and FALSE becomes TRUE. The state
                // must hold a non-null Boolean here, since the cast and unboxing throw otherwise.
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 13:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                state.setValue(null);
                return Unit.INSTANCE;
            case 18:
                state.setValue(null);
                return Unit.INSTANCE;
            case 19:
                state.setValue(null);
                return Unit.INSTANCE;
            case 20:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                // Clears the state only when it holds a Form. Any other MeasurementMarker, or
                // null, is left as is, and a value of any other type makes the cast throw.
                if (((MeasurementMarker) state.getValue()) instanceof Form) {
                    state.setValue(null);
                }
                return Unit.INSTANCE;
            case 22:
                state.setValue(null);
                return Unit.INSTANCE;
            case 23:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 24:
                // Leaves the state unchanged and returns whatever c_2.C gives for the second
                // element of the stored Pair.
                return androidx.compose.runtime.c_2.C(((Pair) state.getValue()).getSecond());
            case 25:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                state.setValue(null);
                return Unit.INSTANCE;
            case 27:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 28:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // Reached by every kind outside 0–28, including negative ones. Like kind 24 it
                // writes nothing, and it returns c_2.C of the Pair's first element.
                return androidx.compose.runtime.c_2.C(((Pair) state.getValue()).getFirst());
        }
    }
}
