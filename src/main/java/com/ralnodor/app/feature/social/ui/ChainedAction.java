/*
 * Zero-argument action that runs a stored first action and then the onChoose action of a
 * MenuChoice, returning Unit.
 */
package com.ralnodor.app.feature.social.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs the first action, then the menu choice's action. */
public final class ChainedAction implements Function0 {
    public final int kind;
    public final Function0 first;

    public final MenuChoice holder;


    public ChainedAction(Function0 first,
                         MenuChoice holder,
                         int kind) {
        this.kind = kind;
        this.first = first;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // Every kind runs the same two steps in the same order; first always runs before onChoose,
        // and if first throws, onChoose is not reached.
        switch (kind) {
            case 0:
                this.first.invoke();
                this.holder.getOnChoose().invoke();
                return Unit.INSTANCE;
            case 1:
                this.first.invoke();
                this.holder.getOnChoose().invoke();
                return Unit.INSTANCE;
            default:
                this.first.invoke();
                this.holder.getOnChoose().invoke();
                return Unit.INSTANCE;
        }
    }
}
