package com.ralnodor.app.feature.prs.ui;

import androidx.compose.runtime.b0_2;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetter implements Function0 {
    private final MutableState _valueState;
    private final b0_2 _offsetState;
    private final int kind_;

    public StateResetter(MutableState valueState, b0_2 offsetState, int kind_) {
        this._valueState = valueState;
        this._offsetState = offsetState;
        this.kind_ = kind_;
    }

    /**
     * Every kind, including unknown ones, does the same two steps. It clears the value to null,
     * then sets the offset to 0. The value state must accept null.
     */
    public final Object invoke() {
        switch (this.kind_) {
            case 0:
                this._valueState.setValue(null);
                PrsComposables.setOffset(this._offsetState, 0.0F);
                return Unit.INSTANCE;
            default:
                this._valueState.setValue(null);
                PrsComposables.setOffset(this._offsetState, 0.0F);
                return Unit.INSTANCE;
        }
    }
}
