/*
 * Click handler that reports the inverse of a boolean captured at construction to onChange; both
 * case indices behave the same.
 */
package com.ralnodor.app.feature.gym.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BillingToggleAction implements Function0 {
    public final int caseIndex;
    public final Function1 onChange;
    public final boolean current;

    public BillingToggleAction(int caseIndex, Function1 onChange, boolean current) {
        this.caseIndex = caseIndex;
        this.onChange = onChange;
        this.current = current;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                // Because current is fixed, repeated clicks on one instance keep sending the same
                // value: true yields false on every click until a new instance is built.
                Boolean updated = !current;
                this.onChange.invoke(updated);
                return Unit.INSTANCE;
            }
            default: {
                Boolean updated = !current;
                this.onChange.invoke(updated);
                return Unit.INSTANCE;
            }
        }
    }
}
