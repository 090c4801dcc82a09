/*
 * Maps the selector fixed at construction to one settings-tab key and hands that key to the
 * onSettingsTab callback of the captured SessionCallbacks2 on each invoke.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenSettingsTabAction implements Function0 {
    public final int classId;
    public final SessionCallbacks2 callbacks;

    public OpenSettingsTabAction(SessionCallbacks2 sessionCallbacks2, int i) {
        this.classId = i;
        this.callbacks = sessionCallbacks2;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.callbacks.onSettingsTab.invoke("percent");
                return Unit.INSTANCE;
            case 1:
                this.callbacks.onSettingsTab.invoke("plates");
                return Unit.INSTANCE;
            // Any selector other than 0 or 1, negatives included, falls through to the timer key.
            default:
                this.callbacks.onSettingsTab.invoke("timer");
                return Unit.INSTANCE;
        }
    }
}
