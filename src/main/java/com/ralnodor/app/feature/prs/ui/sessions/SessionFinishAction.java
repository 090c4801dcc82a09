/*
 * Deletes the captured session from PerformanceSessionStore, plays the reject haptic and then runs
 * onDone, in that fixed order for every selector. Selectors 0, 1 and 2 pass false as the second
 * deleteSession argument, and any other selector passes true. Nothing checks the deletion's
 * outcome, so onDone runs whenever deleteSession returns normally.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import com.ralnodor.app.feature.prs.data.PerformanceSessionStore;
import com.ralnodor.app.feature.prs.model.PerformanceSession;
import com.ralnodor.app.feature.prs.ui.HapticHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SessionFinishAction implements Function0 {
    public final int classId;
    public final PerformanceSession session;
    public final HapticHelper haptics;
    public final Function0 onDone;

    public SessionFinishAction(PerformanceSession performanceSession, HapticHelper hapticHelper, Function0 function0, int i) {
        this.classId = i;
        this.session = performanceSession;
        this.haptics = hapticHelper;
        this.onDone = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // The id is read from the captured session when invoke runs, not when the action
                // is built.
                PerformanceSessionStore.INSTANCE.deleteSession(this.session.getId(), false);
                this.haptics.performRejectHaptic();
                this.onDone.invoke();
                return Unit.INSTANCE;
            case 1:
                PerformanceSessionStore.INSTANCE.deleteSession(this.session.getId(), false);
                this.haptics.performRejectHaptic();
                this.onDone.invoke();
                return Unit.INSTANCE;
            case 2:
                PerformanceSessionStore.INSTANCE.deleteSession(this.session.getId(), false);
                this.haptics.performRejectHaptic();
                this.onDone.invoke();
                return Unit.INSTANCE;
            // Any selector outside 0 to 2 lands here; this is the only path that passes true to
            // deleteSession.
            default:
                PerformanceSessionStore.INSTANCE.deleteSession(this.session.getId(), true);
                this.haptics.performRejectHaptic();
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
