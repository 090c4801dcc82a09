/*
 * A no-argument callback that sets askingState to Asking.Date only when nameState currently holds
 * null. Any non-null name leaves askingState as it was, and the result is always Unit.
 */
package com.ralnodor.app.feature.gym.collections;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AskingDefaultSetter implements Function0 {
    public final MutableState nameState;
    public final MutableState askingState;

    public AskingDefaultSetter(MutableState mutableState, MutableState mutableState2) {
        this.nameState = mutableState;
        this.askingState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState nameState = this.nameState;
        MutableState askingState = this.askingState;
        // nameState must hold a String or null, because any other value makes this cast throw
        // ClassCastException before the check runs.
        if (((String) nameState.getValue()) == null) askingState.setValue(Asking.Date);
        return Unit.INSTANCE;
    }
}
