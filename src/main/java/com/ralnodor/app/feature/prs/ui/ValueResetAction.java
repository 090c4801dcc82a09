/*
 * Reads field b of the holder at click time, casts it to Function1 and calls it with null, so
 * whatever b holds at that moment receives the reset; kind only picks between identical branches.
 */
package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Clears the value by passing null to the holder's callback; both kinds do the same.
 */
public final class ValueResetAction implements Function0 {
    public final int kind;
    public final androidx.compose.runtime.r_2 stateHolder;

    /**
     * kind comes last and is not checked.
     */
    public ValueResetAction(androidx.compose.runtime.r_2 stateHolder, int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) this.stateHolder.b).invoke((Object) null);
                return Unit.INSTANCE;
            default:
                ((Function1) this.stateHolder.b).invoke((Object) null);
                return Unit.INSTANCE;
        }
    }
}
