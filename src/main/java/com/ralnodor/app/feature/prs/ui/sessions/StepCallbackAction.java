/*
 * Forwards the captured PerformanceSessionStep to one of five callbacks on SessionCallbacks2,
 * chosen by the selector fixed at construction, and returns Unit.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import com.ralnodor.app.feature.prs.model.PerformanceSessionStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StepCallbackAction implements Function0 {
    public final int classId;
    public final SessionCallbacks2 callbacks;
    public final PerformanceSessionStep step;

    public StepCallbackAction(SessionCallbacks2 sessionCallbacks2, PerformanceSessionStep performanceSessionStep, int i) {
        this.classId = i;
        this.callbacks = sessionCallbacks2;
        this.step = performanceSessionStep;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 3 map to onComplete, onStart, onStop and onLog; every other value,
        // negatives included, goes to onEdit.
        switch (this.classId) {
            case 0:
                // Every branch passes the same step object; the selector changes only which
                // callback receives it, never the argument.
                this.callbacks.onComplete.invoke(this.step);
                return Unit.INSTANCE;
            case 1:
                this.callbacks.onStart.invoke(this.step);
                return Unit.INSTANCE;
            case 2:
                this.callbacks.onStop.invoke(this.step);
                return Unit.INSTANCE;
            case 3:
                this.callbacks.onLog.invoke(this.step);
                return Unit.INSTANCE;
            default:
                this.callbacks.onEdit.invoke(this.step);
                return Unit.INSTANCE;
        }
    }
}
