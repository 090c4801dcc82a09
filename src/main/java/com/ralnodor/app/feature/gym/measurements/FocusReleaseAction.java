/*
 * Zero-argument callback that passes the held FocusRequester to MinifiedFocusRequesterKt.b and
 * returns Unit. Kind 0 swallows any Throwable thrown by that call; every other kind lets it
 * propagate to the caller.
 */
package com.ralnodor.app.feature.gym.measurements;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FocusReleaseAction implements Function0 {
    public final int kind;
    /**
     * Named focusManager but typed as a FocusRequester.
     */
    public final androidx.compose.ui.focus.FocusRequester focusManager;

    /**
     * Takes the requester first and the kind second, unlike the field order.
     */
    public FocusReleaseAction(androidx.compose.ui.focus.FocusRequester focusManager, int kind) {
        this.kind = kind;
        this.focusManager = focusManager;
    }

    @Override
    public final Object invoke() {
        androidx.compose.ui.focus.FocusRequester focusManager = this.focusManager;
        switch (this.kind) {
            case 0:
                try {
                    androidx.compose.ui.focus.MinifiedFocusRequesterKt.b(focusManager);
                } catch (Throwable ignored) {
                    // Failures are ignored.
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.ui.focus.MinifiedFocusRequesterKt.b(focusManager);
                return Unit.INSTANCE;
        }
    }
}
