/*
 * Two shared flow collectors react to session values: sessionTrigger (variant 0) expects Booleans
 * and loads or tears down performance data, while sessionLogger (variant 1) expects
 * PerformanceState2 snapshots and adds or removes the "prs-session" reason in ReasonRegistry. A
 * value of the wrong type fails its cast with ClassCastException.
 */
package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

import com.ralnodor.app.feature.prs.data.PerformanceSessionStore;
import com.ralnodor.app.feature.prs.data.PerformanceState2;
import com.ralnodor.app.feature.prs.data.PerformanceStore;

import app.workout.report.ReasonRegistry;

public final class SessionStateCollector implements FlowCollector {
    public static final SessionStateCollector sessionTrigger;
    public static final SessionStateCollector sessionLogger;
    public final int variant;

    public SessionStateCollector(int variant) {
        this.variant = variant;
    }

    static {
        SessionStateCollector sessionStateCollector = new SessionStateCollector(0);
        sessionTrigger = sessionStateCollector;
        sessionLogger = new SessionStateCollector(1);
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        Object result;
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // Loads the session data when the flag turns on and drops the caches when it turns off.
                if (((Boolean) value).booleanValue()) {
                    PerformanceSessionStore.ensureAthleteId();
                    PerformanceStore.activateCache();
                    // ensureAthleteId and activateCache run before load starts; if load suspends,
                    // the COROUTINE_SUSPENDED marker is returned so the caller's coroutine resumes
                    // later, and any other result from load is replaced by Unit.
                    result = PerformanceSessionStore.INSTANCE.load(false, continuation);
                    if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        result = unit;
                    }
                } else {
                    // The off branch does no suspending work and returns Unit at once.
                    PerformanceFeature.cachedKey = null;
                    PerformanceStore.unloadCache();
                    PerformanceSessionStore.clearCache();
                    result = unit;
                }
                return result;
            default:
                // Holds the session reason while a session is running.
                if (((PerformanceState2) value).findRunningSession() != null) {
                    // Runs on every emission, so a series of emissions that each find a running
                    // session calls addReason each time.
                    ReasonRegistry.INSTANCE.addReason("prs-session");
                } else {
                    ReasonRegistry.INSTANCE.removeReason("prs-session");
                }
                return unit;
        }
    }
}
