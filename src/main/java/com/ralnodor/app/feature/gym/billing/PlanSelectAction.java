/*
 * Binds a MembershipPlan to a Function1 callback as a no-argument action: invoking it passes the
 * stored plan to the callback and returns Unit. Kind 0, kind 1 and every other value take the same
 * path, so kind does not change the call.
 */
package com.ralnodor.app.feature.gym.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlanSelectAction implements Function0 {

    public final int kind;

    public final Function1 callback;

    public final MembershipPlan plan;

    public PlanSelectAction(Function1 callback, MembershipPlan plan, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.plan = plan;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                callback.invoke(plan);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(plan);
                return Unit.INSTANCE;
            default:
                callback.invoke(plan);
                return Unit.INSTANCE;
        }
    }
}
