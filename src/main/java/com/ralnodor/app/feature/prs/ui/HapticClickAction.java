/*
 * Opens one of six destinations from PrsOpenActions after a tap-strength haptic, with kind
 * choosing which callback runs. Every branch passes 3, the same constant HapticHelper.tap uses,
 * and fires the haptic before the callback. Because performHaptic catches its own failures and
 * does nothing for a null view, navigation still happens when feedback cannot be given.
 */
package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click actions that give haptic feedback and then open a destination; kind picks which.
 * kind 0 → haptics.performHaptic(3); callbacks.scoresAction.invoke()
 * kind 1 → haptics.performHaptic(3); callbacks.sessionsAction.invoke()
 * kind 2 → haptics.performHaptic(3); callbacks.teamBoardAction.invoke(null)
 * kind 3 → haptics.performHaptic(3); callbacks.percentAction.invoke()
 * kind 4 → haptics.performHaptic(3); callbacks.platesAction.invoke()
 * kind 5 → haptics.performHaptic(3); callbacks.timerAction.invoke()
 */
public final class HapticClickAction implements Function0 {
    public final int kind;
    public final HapticHelper haptics;
    public final PrsOpenActions callbacks;

    /**
     * kind comes last here, after the two shared objects that every branch uses.
     */
    public HapticClickAction(HapticHelper haptics, PrsOpenActions callbacks, int kind) {
        this.kind = kind;
        this.haptics = haptics;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                haptics.performHaptic(3);
                callbacks.scoresAction.invoke();
                return Unit.INSTANCE;
            case 1:
                haptics.performHaptic(3);
                callbacks.sessionsAction.invoke();
                return Unit.INSTANCE;
            case 2:
                haptics.performHaptic(3);
                // teamBoardAction takes one argument, unlike the other five callbacks, and null is
                // passed to it.
                callbacks.teamBoardAction.invoke(null);
                return Unit.INSTANCE;
            case 3:
                haptics.performHaptic(3);
                callbacks.percentAction.invoke();
                return Unit.INSTANCE;
            case 4:
                haptics.performHaptic(3);
                callbacks.platesAction.invoke();
                return Unit.INSTANCE;
            // Any kind other than 0 to 4 opens the timer.
            default:
                haptics.performHaptic(3);
                callbacks.timerAction.invoke();
                return Unit.INSTANCE;
        }
    }
}
