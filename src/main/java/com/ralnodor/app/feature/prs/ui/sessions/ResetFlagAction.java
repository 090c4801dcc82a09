/*
 * Clears a shared MutableState flag, then fires either onReset or onCancel from the captured
 * callbacks, depending on the selector given at construction.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction implements Function0 {
    public final int classId;
    public final SessionCallbacks2 callbacks;
    public final MutableState state;

    public ResetFlagAction(SessionCallbacks2 sessionCallbacks2, MutableState mutableState, int i) {
        this.classId = i;
        this.callbacks = sessionCallbacks2;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // The flag is set to false before the callback runs, so the callback already sees
                // it cleared.
                this.state.setValue(false);
                this.callbacks.onReset.invoke();
                return Unit.INSTANCE;
            // Every selector except 0, negatives included, routes here to onCancel.
            default:
                this.state.setValue(false);
                this.callbacks.onCancel.invoke();
                return Unit.INSTANCE;
        }
    }
}
