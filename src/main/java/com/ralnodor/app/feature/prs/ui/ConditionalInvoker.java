/*
 * Guards a no-argument action with a boolean captured at construction, so a caller can pass one
 * Function0 whose run depends on that flag and on a variant number; every branch returns
 * Unit.INSTANCE whether or not the action ran.
 */
package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* Variants 0 to 3 run the action when the flag is off, the others when it is on. */
public final class ConditionalInvoker implements Function0 {
    public final int variant;
    public final boolean flag;
    public final Function0 action;

    public ConditionalInvoker(boolean flag, int variant, Function0 action) {
        this.variant = variant;
        this.flag = flag;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // With variant 2 and flag true the action is skipped; with variant 7 and flag true it
        // runs, because any value outside 0 to 3, negatives included, falls to the default branch.
        switch (this.variant) {
            case 0:
                if (!this.flag) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (!this.flag) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                if (!this.flag) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                if (!this.flag) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (this.flag) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
