/*
 * Zero-argument callback that passes a fixed step of -1 for kind 0, or +1 for any other kind,
 * negative kinds included, to onStep and returns Unit. The step is boxed as an Integer because
 * onStep is a raw Function1.
 */
package com.ralnodor.app.feature.gym.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Steps backwards (kind 0) or forwards (other kinds) by one.
public final class IndexCallbackAction implements Function0 {
    public final int kind;
    public final Function1 onStep;

    public IndexCallbackAction(Function1 onStep, int kind) {
        this.kind = kind;
        this.onStep = onStep;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    Integer step = -1;
                    onStep.invoke(step);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Integer step = 1;
                    onStep.invoke(step);
                    return Unit.INSTANCE;
                }
        }
    }
}
