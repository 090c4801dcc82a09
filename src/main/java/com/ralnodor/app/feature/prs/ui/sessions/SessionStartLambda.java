/*
 * Plays the haptic with argument 3 and then switches the shared session screen, with variant
 * picking how the new screen is chosen.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import com.ralnodor.app.feature.prs.ui.HapticHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SessionStartLambda implements Function0 {
    public final int variant;
    public final HapticHelper hapticHelper;

    public SessionStartLambda(HapticHelper hapticHelper, int variant) {
        this.variant = variant;
        this.hapticHelper = hapticHelper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Variant 0 forces Running without checking the store; any other variant derives the
            // screen from whether the store has a current session.
            case 0:
                this.hapticHelper.performHaptic(3);
                SessionScreenState.mutableScreen.setValue(SessionPresenter.Screen.Running);
                return Unit.INSTANCE;
            default:
                this.hapticHelper.performHaptic(3);
                SessionScreenState.updateScreen();
                return Unit.INSTANCE;
        }
    }
}
