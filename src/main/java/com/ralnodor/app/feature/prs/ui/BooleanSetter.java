/*
 * Writes a fixed boolean into a shared MutableState when invoked, chosen by kind_ at construction:
 * kinds 0, 2 and 3 write false, while kind 1 and every other value write true.
 */
package com.ralnodor.app.feature.prs.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanSetter implements Function0 {
    private final MutableState _flagState;
    private final int kind_;

    public BooleanSetter(MutableState flagState, int kind_) {
        this._flagState = flagState;
        this.kind_ = kind_;
    }

    /**
     * Returns Unit.INSTANCE so the object can stand in for a Kotlin () -> Unit callback.
     */
    public final Object invoke() {
        switch (this.kind_) {
            case 0:
                this._flagState.setValue(false);
                return Unit.INSTANCE;
            case 1:
                this._flagState.setValue(true);
                return Unit.INSTANCE;
            case 2:
                this._flagState.setValue(false);
                return Unit.INSTANCE;
            case 3:
                this._flagState.setValue(false);
                return Unit.INSTANCE;
            default:
                this._flagState.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
