/*
 * Turns a stored int and a one-argument callback into a no-argument action that reports a new
 * value to the callback. The mode, passed last to the constructor, picks the step: modes 0 and 3
 * add one, modes 1 and 2 subtract one, and mode 4 or any other value passes the number unchanged.
 */
package com.ralnodor.app.feature.gym.desk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CounterStepLambda implements Function0 {
    public final int mode;
    public final int enabled;
    public final Function1 scope;

    public CounterStepLambda(Function1 function1, int i, int i2) {
        this.mode = i2;
        this.scope = function1;
        this.enabled = i;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // With enabled 5 this sends 6; no upper limit is applied, so Integer.MAX_VALUE
                // wraps to Integer.MIN_VALUE.
                this.scope.invoke(Integer.valueOf(this.enabled + 1));
                return Unit.INSTANCE;
            case 1:
                // With enabled 5 this sends 4; zero becomes -1, since no lower limit is applied
                // here.
                this.scope.invoke(Integer.valueOf(this.enabled - 1));
                return Unit.INSTANCE;
            case 2:
                this.scope.invoke(Integer.valueOf(this.enabled - 1));
                return Unit.INSTANCE;
            case 3:
                this.scope.invoke(Integer.valueOf(this.enabled + 1));
                return Unit.INSTANCE;
            case 4:
                this.scope.invoke(Integer.valueOf(this.enabled));
                return Unit.INSTANCE;
            default:
                this.scope.invoke(Integer.valueOf(this.enabled));
                return Unit.INSTANCE;
        }
    }
}
