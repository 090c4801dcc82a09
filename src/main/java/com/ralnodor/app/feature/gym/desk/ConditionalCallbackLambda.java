/*
 * Wraps a one-argument callback as a no-argument action that forwards the stored String only while
 * enabled is false. The caller supplies mode directly, and both branches of invoke do the same
 * thing.
 */
package com.ralnodor.app.feature.gym.desk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalCallbackLambda implements Function0 {
    public final int mode;
    public final boolean enabled;
    public final Function1 onSelected;
    public final String scope;

    public ConditionalCallbackLambda(boolean z, Function1 function1, String str, int i) {
        this.mode = i;
        this.enabled = z;
        this.onSelected = function1;
        this.scope = str;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Note the negation: enabled true skips onSelected entirely and still returns
                // Unit, while false hands it scope.
                if (!this.enabled) {
                    this.onSelected.invoke(this.scope);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (!this.enabled) {
                    this.onSelected.invoke(this.scope);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
