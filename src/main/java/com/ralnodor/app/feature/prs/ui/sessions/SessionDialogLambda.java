/*
 * Defers a session delete to SessionUiKt.deleteSession, bundling the session, the haptic helper
 * and two callbacks so the call can be made later as a no-argument function. Variant only sets the
 * boolean: 1 passes true, while 0 and every other value pass false.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import com.ralnodor.app.feature.prs.model.PerformanceSession;
import com.ralnodor.app.feature.prs.ui.HapticHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SessionDialogLambda implements Function0 {
    public final int variant;
    public final PerformanceSession session;
    public final HapticHelper hapticHelper;
    /**
     * Both callbacks are passed to deleteSession unchanged, firstCallback before secondCallback.
     */
    public final Function0 firstCallback;
    public final Function0 secondCallback;

    public SessionDialogLambda(PerformanceSession performanceSession, HapticHelper hapticHelper, Function0 firstCallback, Function0 secondCallback, int variant) {
        this.variant = variant;
        this.session = performanceSession;
        this.hapticHelper = hapticHelper;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                SessionUiKt.deleteSession(this.session, false, this.hapticHelper, this.firstCallback, this.secondCallback);
                return Unit.INSTANCE;
            case 1:
                SessionUiKt.deleteSession(this.session, true, this.hapticHelper, this.firstCallback, this.secondCallback);
                return Unit.INSTANCE;
            // The default branch repeats case 0, so any variant other than 1 behaves like 0.
            default:
                SessionUiKt.deleteSession(this.session, false, this.hapticHelper, this.firstCallback, this.secondCallback);
                return Unit.INSTANCE;
        }
    }
}
