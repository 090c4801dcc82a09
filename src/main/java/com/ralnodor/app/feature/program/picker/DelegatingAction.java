/*
 * Wraps a no-argument action so that invoking it runs the wrapped action, with a haptic click
 * first for some ids, and then returns Unit.
 */
package com.ralnodor.app.feature.program.picker;

import com.ralnodor.app.feature.program.ui.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {

    public final int id;

    public final Function0 action;

    public DelegatingAction(int i, Function0 function0) {
        this.id = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        // Ids 0 and 1 call Haptics.click before the action, so the click comes first. Any other id
        // runs the action alone.
        switch (this.id) {
            case 0:
                Haptics.click();
                this.action.invoke();
                break;
            case 1:
                Haptics.click();
                this.action.invoke();
                break;
            default:
                this.action.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
