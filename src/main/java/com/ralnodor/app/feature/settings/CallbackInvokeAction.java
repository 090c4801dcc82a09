/*
 * A zero-argument action that passes the held deleted line's id to one of the SessionCallbacks
 * handlers and returns Unit. Variant 0 calls the getOnFirst() handler, and every other variant
 * calls the getOnThird() handler.
 */
package com.ralnodor.app.feature.settings;

import com.ralnodor.app.feature.prs.ui.sessions.SessionCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackInvokeAction implements Function0 {
    public final int variant;
    public final SessionCallbacks callbacks;
    public final DeletedLineUi line;

    public CallbackInvokeAction(SessionCallbacks sessionCallbacks, DeletedLineUi deletedLineUi, int i) {
        this.variant = i;
        this.callbacks = sessionCallbacks;
        this.line = deletedLineUi;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Only the id is handed on, and it is read when the action runs rather than at
                // construction.
                this.callbacks.getOnFirst().invoke(this.line.getId());
                return Unit.INSTANCE;
            default:
                this.callbacks.getOnThird().invoke(this.line.getId());
                return Unit.INSTANCE;
        }
    }
}
