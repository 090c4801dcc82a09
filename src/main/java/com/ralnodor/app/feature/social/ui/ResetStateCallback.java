/*
 * Shared zero-argument callback that writes to one MutableState, with kind choosing which write
 * happens. Most kinds set the state to null, TRUE or FALSE, while kinds 9 to 11 treat it as a
 * counter. Several kinds also touch the timer session or the stored preferences. Every branch
 * returns Unit except kind 22, which returns Boolean.TRUE.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.AppContainer;
import com.ralnodor.app.feature.tools.timer.GymTimerOverlayKt;
import com.ralnodor.app.feature.tools.timer.TimerSession;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateCallback implements Function0 {
    /**
     * Selects the branch in invoke; values above 28 or below 0 reach default, which sets FALSE.
     */
    public final int kind;
    /**
     * The type the state holds must match the kind used: kinds 9 to 11 need a Number, while the
     * others write Boolean or null. For kinds 22 to 24 the state itself is handed to
     * GymTimerOverlayKt.setVisible.
     */
    public final androidx.compose.runtime.MutableState state;

    public ResetStateCallback(androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.MutableState target = state;
        switch (this.kind) {
            case 0:
                // Kinds 0, 12 to 16 and 18 all clear the state to null.
                target.setValue(null);
                return Unit.INSTANCE;
            case 1:
                target.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                target.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                {
                    androidx.compose.runtime.ProvidableCompositionLocal local = SocialComposables.LocalTextColor;
                    target.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 9:
                // Reads the current value as a Number and writes back one more as an Integer, so 3
                // becomes 4. A null value or a non-numeric value throws here.
                target.setValue(((Number) target.getValue()).intValue() + 1);
                return Unit.INSTANCE;
            case 10:
                target.setValue(((Number) target.getValue()).intValue() + 1);
                return Unit.INSTANCE;
            case 11:
                target.setValue(((Number) target.getValue()).intValue() + 1);
                return Unit.INSTANCE;
            case 12:
                target.setValue(null);
                return Unit.INSTANCE;
            case 13:
                target.setValue(null);
                return Unit.INSTANCE;
            case 14:
                target.setValue(null);
                return Unit.INSTANCE;
            case 15:
                target.setValue(null);
                return Unit.INSTANCE;
            case 16:
                target.setValue(null);
                return Unit.INSTANCE;
            case 17:
                // Remember that the intro was seen; a failure to store it is ignored
                try {
                    Result.Companion companion = Result.Companion;
                    AppContainer container = AppContainer.INSTANCE;
                    // The state is set to FALSE after the try block whether or not this write
                    // succeeded.
                    AppContainer.getPrefs().setBoolean("intro.plateCalculator.seen", true);
                } catch (Throwable e) {
                    Result.Companion companion = Result.Companion;
                    ResultKt.createFailure(e);
                }
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                target.setValue(null);
                return Unit.INSTANCE;
            case 19:
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                target.setValue(Boolean.FALSE);
                // The state is cleared before the timer session is stopped; kind 26 does the same
                // two steps in the same order.
                TimerSession.stop();
                return Unit.INSTANCE;
            case 21:
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                GymTimerOverlayKt.setVisible(target, true);
                // Unlike every other branch this returns Boolean.TRUE, so a caller that reads the
                // result sees true here.
                return Boolean.TRUE;
            case 23:
                GymTimerOverlayKt.setVisible(target, false);
                return Unit.INSTANCE;
            case 24:
                GymTimerOverlayKt.setVisible(target, true);
                return Unit.INSTANCE;
            case 25:
                target.setValue(Boolean.FALSE);
                // After clearing the state, marks the timer as running only when an active timer
                // exists; when there is none, isRunning is left unchanged.
                if (TimerSession.getActiveTimer() != null) {
                    Boolean running = Boolean.TRUE;
                    TimerSession.isRunning.setValue(running);
                }
                return Unit.INSTANCE;
            case 26:
                target.setValue(Boolean.FALSE);
                TimerSession.stop();
                return Unit.INSTANCE;
            case 27:
                target.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 28:
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
