/*
 * Zero-argument callback that passes its captured double to the fourth session handler and returns
 * Unit, so every call sends the same value.
 */
package com.ralnodor.app.feature.tools.ui;

import com.ralnodor.app.feature.prs.ui.sessions.SessionCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DoubleCallbackInvoker implements Function0 {
    public final SessionCallbacks state;
    public final double value;

    public DoubleCallbackInvoker(SessionCallbacks state, double value) {
        this.state = state;
        this.value = value;
    }

    @Override
    public Object invoke() {
        state.getOnFourth().invoke(value);
        return Unit.INSTANCE;
    }
}
