/*
 * Clears two pieces of Compose state together when invoked: the object state is set to null and
 * the float state to 0.0.
 */
package com.ralnodor.app.feature.prs.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetter implements Function0 {
    private final MutableState _valueState;
    private final MutableFloatState _offsetState;
    /**
     * Stored, but both branches write the same two values, so any int gives the same result.
     */
    private final int kind_;

    public StateResetter(MutableState valueState, MutableFloatState offsetState, int kind_) {
        this._valueState = valueState;
        this._offsetState = offsetState;
        this.kind_ = kind_;
    }

    public final Object invoke() {
        switch (this.kind_) {
            case 0:
                // The value is cleared before the offset is reset, in the same order for every
                // kind.
                this._valueState.setValue(null);
                this._offsetState.setFloatValue(0.0F);
                return Unit.INSTANCE;
            default:
                this._valueState.setValue(null);
                this._offsetState.setFloatValue(0.0F);
                return Unit.INSTANCE;
        }
    }
}
