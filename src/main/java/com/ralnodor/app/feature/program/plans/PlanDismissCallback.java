/*
 * Plays a haptic and then runs the captured onDone callback. Case 2 uses Haptics.tick, while cases
 * 0 and 1 and any other index use Haptics.click. The haptic always comes first, so it fires even
 * if onDone throws.
 */
package com.ralnodor.app.feature.program.plans;

import com.ralnodor.app.feature.program.ui.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlanDismissCallback implements Function0 {
    public final int caseIndex;
    public final Function0 onDone;
    /**
     * onDone must not be null, since every branch invokes it.
     */
    public PlanDismissCallback(int i, Function0 onDone) { this.caseIndex = i; this.onDone = onDone; }
    @Override public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                Haptics.click();
                this.onDone.invoke();
                return Unit.INSTANCE;
            case 1:
                Haptics.click();
                this.onDone.invoke();
                return Unit.INSTANCE;
            case 2:
                Haptics.tick();
                this.onDone.invoke();
                return Unit.INSTANCE;
            default:
                Haptics.click();
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
