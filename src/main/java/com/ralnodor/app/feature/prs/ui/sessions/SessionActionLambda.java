/*
 * Runs one session action against the shared PerformanceSessionStore singleton and gives haptic
 * feedback, with variant choosing which. Variants 0, 1 and 2 delete the captured session by id and
 * then play the reject haptic, and they differ only in the boolean passed to deleteSession. Any
 * other variant plays the confirm haptic and then stops the session.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import com.ralnodor.app.feature.prs.data.PerformanceSessionStore;
import com.ralnodor.app.feature.prs.model.PerformanceSession;
import com.ralnodor.app.feature.prs.ui.HapticHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SessionActionLambda implements Function0 {
    public final int variant;
    public final PerformanceSession session;
    public final HapticHelper hapticHelper;

    public SessionActionLambda(PerformanceSession session, HapticHelper actions, int variant) {
        this.variant = variant;
        this.session = session;
        this.hapticHelper = actions;
    }

    /**
     * This two-argument form fixes variant at 3, which lands in the default stop branch.
     */
    public SessionActionLambda(HapticHelper actions, PerformanceSession session) {
        this.variant = 3;
        this.hapticHelper = actions;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        PerformanceSession performanceSession = this.session;
        HapticHelper hapticHelper = this.hapticHelper;
        switch (this.variant) {
            // Cases 0 and 1 do the same work, and both pass false.
            case 0:
                PerformanceSessionStore.INSTANCE.deleteSession(performanceSession.getId(), false);
                hapticHelper.performRejectHaptic();
                return Unit.INSTANCE;
            case 1:
                PerformanceSessionStore.INSTANCE.deleteSession(performanceSession.getId(), false);
                hapticHelper.performRejectHaptic();
                return Unit.INSTANCE;
            case 2:
                PerformanceSessionStore.INSTANCE.deleteSession(performanceSession.getId(), true);
                hapticHelper.performRejectHaptic();
                return Unit.INSTANCE;
            default:
                // Here the haptic comes before the store call, the reverse of the order in the
                // delete branches.
                hapticHelper.performConfirmHaptic();
                PerformanceSessionStore.INSTANCE.stopSession(performanceSession.getId());
                return Unit.INSTANCE;
        }
    }
}
