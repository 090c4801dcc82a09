/*
 * Zero-argument callback that hands its stored GymInboxWorkout to onAction and returns Unit. Both
 * switch branches make the same call, so the kind field does not change the outcome; the Function1
 * given to the constructor decides what happens.
 */
package com.ralnodor.app.feature.gym.screens;

import app.gym.model.GymInboxWorkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AddActionHandler implements Function0 {
    public final int kind;
    public final Function1 onAction;
    public final GymInboxWorkout inbox;

    public AddActionHandler(Function1 onAction, GymInboxWorkout inbox, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.inbox = inbox;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    onAction.invoke(inbox);
                    return Unit.INSTANCE;
                }
            default:
                {
                    onAction.invoke(inbox);
                    return Unit.INSTANCE;
                }
        }
    }
}
