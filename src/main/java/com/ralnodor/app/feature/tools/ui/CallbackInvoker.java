/*
 * Zero-argument callback that hands its captured plate to one of two handlers on the captured
 * callbacks, picked by kind: 0 calls the remove-last handler and returns Boolean.TRUE, any other
 * kind calls the enable handler and returns Unit.
 */
package com.ralnodor.app.feature.tools.ui;

import app.lifting.Plate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackInvoker implements Function0 {
    public final int kind;
    public final PlateCalculatorCallbacks actions;
    public final Plate item;

    public CallbackInvoker(PlateCalculatorCallbacks actions, Plate item, int kind) {
        this.kind = kind;
        this.actions = actions;
        this.item = item;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            default:
                actions.getOnEnable().invoke(item);
                return Unit.INSTANCE;
            case 0:
                actions.getOnRemoveLast().invoke(item);
                return Boolean.TRUE;
        }
    }
}
