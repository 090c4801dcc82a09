/*
 * Calls SessionUiKt.SessionPrCard with the captured metric and view state, the Composer received
 * as the first argument, and the captured changed mask with bit 0 set, then returns Unit.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.prs.model.PerformanceMetric;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SessionStepContentLambda implements Function2 {
    public final int classId;
    public final PerformanceMetric metric;
    public final SessionViewState viewState;
    public final int changed;

    /**
     * The mask is the third parameter and the selector the last, while the fields are assigned
     * selector first; keep that order when building one.
     */
    public SessionStepContentLambda(PerformanceMetric performanceMetric, SessionViewState sessionViewState, int i, int i2) {
        this.classId = i2;
        this.metric = performanceMetric;
        this.viewState = sessionViewState;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches are identical, so the same card call is made whatever selector is stored.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SessionUiKt.SessionPrCard(this.metric, this.viewState, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                SessionUiKt.SessionPrCard(this.metric, this.viewState, composer2, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
