/*
 * Zero-argument action that fires a haptic tick and then stores true in a MutableState, returning
 * Unit.
 */
package com.ralnodor.app.feature.social.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Ticks the controller, then sets the state to true. */
public final class SetTrueAction implements Function0 {
    public final int kind;
    public final Haptics controller;

    public final androidx.compose.runtime.MutableState visibleState;


    public SetTrueAction(Haptics controller,
                         androidx.compose.runtime.MutableState visibleState,
                         int kind) {
        this.kind = kind;
        this.controller = controller;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same; tick runs first, so if it throws the state keeps its old
        // value, and because the stored value is always TRUE, repeated calls leave the state true.
        switch (kind) {
            case 0: {
                this.controller.tick();
                Boolean visible = Boolean.TRUE;
                this.visibleState.setValue(visible);
                return Unit.INSTANCE;
            }
            default: {
                this.controller.tick();
                Boolean visible = Boolean.TRUE;
                this.visibleState.setValue(visible);
                return Unit.INSTANCE;
            }
        }
    }
}
