/*
 * Writes one of three outcomes into a shared Compose MutableState when invoked, with the outcome
 * chosen by the id given at construction.
 */
package com.ralnodor.app.feature.program.picker;

import androidx.compose.runtime.MutableState;

import com.ralnodor.app.AppContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissReminderAction implements Function0 {

    public final int id;

    public final MutableState state;

    public DismissReminderAction(MutableState state, int i) {
        this.id = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.state;
        switch (this.id) {
            // Id 0 first saves the reminder-closed preference and then sets the state to null, so
            // the flag is stored before the state changes. Id 1 sets the state to true and any
            // other id sets it to false.
            case 0:
                AppContainer container = AppContainer.INSTANCE;
                AppContainer.getPrefs().setBoolean("onboarding.accountReminderClosed", true);
                state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
