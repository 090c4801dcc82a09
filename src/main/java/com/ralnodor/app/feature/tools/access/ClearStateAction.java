/*
 * Click action that resets a captured MutableState to null. Every branch ends in
 * state.setValue(null); the default branch also calls ToolsPaywallKt.getTools() before clearing.
 */
package com.ralnodor.app.feature.tools.access;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearStateAction implements Function0 {
    public final MutableState state;
    public final int kind;

    public ClearStateAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState state = this.state;
        // Whatever the kind, including values outside 0 to 2, the call returns Unit after the
        // state becomes null.
        switch (this.kind) {
            case 0:
                state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                state.setValue(null);
                return Unit.INSTANCE;
            default:
                List list = ToolsPaywallKt.getTools();
                state.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
