/*
 * Zero-argument action that passes its stored GymGroup to a one-argument callback and returns
 * Unit.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.GymGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Forwards one gym group to the caller action. */
public final class GymGroupAction implements Function0 {
    public final int kind;
    public final Function1 action;

    /** The forwarded group. */
    public final GymGroup group;


    public GymGroupAction(Function1 action,
                          GymGroup group,
                          int kind) {
        this.kind = kind;
        this.action = action;
        this.group = group;
    }

    @Override
    public final Object invoke() {
        // Kind picks a branch, but every branch, including default for any value outside 0 to 2,
        // calls action with the same group, so kind never changes the outcome.
        switch (kind) {
            case 0:
                this.action.invoke(this.group);
                return Unit.INSTANCE;
            case 1:
                this.action.invoke(this.group);
                return Unit.INSTANCE;
            case 2:
                this.action.invoke(this.group);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.group);
                return Unit.INSTANCE;
        }
    }
}
