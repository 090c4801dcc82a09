/*
 * A zero-argument action whose effect is picked by the variant number fixed at construction.
 * Variants 0 to 4 set SessionScreenState.mutableScreen to null, and variants 10 and 11 set the
 * state returned by GroupScreensKt.getGroupAlert() to null, each then returning Unit. Variants 5,
 * 6, 8, 9 and 13 return the result of c_2.C with a constant argument instead of Unit, so callers
 * must take the result as a plain Object. Every other number, including negatives and values past
 * 28, reaches a branch that only returns Unit.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import androidx.compose.runtime.c_2;

import com.ralnodor.app.feature.social.GroupScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    /**
     * Read on each invoke and never changed after construction, so one instance always takes the
     * same branch.
     */
    public final int variant;

    public StateResetAction(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Cases 0 to 4 share this same write, so any of those variant numbers clears the
                // same screen state.
                SessionScreenState.mutableScreen.setValue(null);
                return Unit.INSTANCE;
            case 1:
                SessionScreenState.mutableScreen.setValue(null);
                return Unit.INSTANCE;
            case 2:
                SessionScreenState.mutableScreen.setValue(null);
                return Unit.INSTANCE;
            case 3:
                SessionScreenState.mutableScreen.setValue(null);
                return Unit.INSTANCE;
            case 4:
                SessionScreenState.mutableScreen.setValue(null);
                return Unit.INSTANCE;
            case 5:
                return c_2.C(Boolean.FALSE);
            case 6:
                return c_2.C(null);
            case 7:
                return Unit.INSTANCE;
            case 8:
                return c_2.C(null);
            case 9:
                return c_2.C(null);
            case 10:
                GroupScreensKt.getGroupAlert().setValue(null);
                return Unit.INSTANCE;
            case 11:
                GroupScreensKt.getGroupAlert().setValue(null);
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return c_2.C("");
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
