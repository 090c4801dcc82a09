/*
 * Wraps an action together with a MutableState: variant 0 runs the action only while the state
 * holds false, and every other variant calls PrsComposables.setVisible with false on the state and
 * then runs the action.
 */
package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleVisibilityAction implements Function0 {
    public final int variant;
    public final Function0 action;
    public final androidx.compose.runtime.MutableState state;

    public ToggleVisibilityAction(Function0 action, androidx.compose.runtime.MutableState state, int variant) {
        this.variant = variant;
        this.action = action;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The state must hold a Boolean; any other value throws ClassCastException, and a
                // null value throws NullPointerException.
                if (!((Boolean) this.state.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.MutableState state = this.state;
                // setVisible is called before the action, so the action runs only after that call
                // has returned.
                PrsComposables.setVisible(state, false);
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.MutableState state2 = this.state;
                PrsComposables.setVisible(state2, false);
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.MutableState state3 = this.state;
                PrsComposables.setVisible(state3, false);
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
