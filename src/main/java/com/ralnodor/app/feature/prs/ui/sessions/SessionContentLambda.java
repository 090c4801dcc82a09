/*
 * Calls SessionUiKt.SessionResultsList with the captured view state and callbacks, the Composer
 * received as the first argument, and the captured changed mask with its lowest bit set.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SessionContentLambda implements Function2 {
    public final int classId;
    public final SessionViewState viewState;
    public final SessionCallbacks2 callbacks;
    public final int changed;

    public SessionContentLambda(SessionViewState sessionViewState, SessionCallbacks2 sessionCallbacks2, int i, int i2) {
        // The mask comes third and the selector last in the parameter list, so fields are filled
        // in a different order from the parameters.
        this.classId = i2;
        this.viewState = sessionViewState;
        this.callbacks = sessionCallbacks2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call, so the stored selector has no effect on the outcome.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SessionUiKt.SessionResultsList(this.viewState, this.callbacks, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                SessionUiKt.SessionResultsList(this.viewState, this.callbacks, composer2, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
