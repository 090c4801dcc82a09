package com.ralnodor.app.feature.gym.schedule;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each call stores a new wrapper around the captured booking in target. Kinds 0 and 1 store a
 * Remove, and every other kind a RowBooking.
 */
public final class RosterStateSetter implements Function0 {
    public final RosterBooking booking;
    public final MutableState target;
    public final int kind;

    public RosterStateSetter(RosterBooking booking, MutableState target, int kind) {
        this.kind = kind;
        this.booking = booking;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.target.setValue(new Remove(this.booking));
                return Unit.INSTANCE;
            case 1:
                this.target.setValue(new Remove(this.booking));
                return Unit.INSTANCE;
            case 2:
                // A fresh wrapper is built on every call, so an earlier value is never reused.
                this.target.setValue(new RowBooking(this.booking));
                return Unit.INSTANCE;
            default:
                this.target.setValue(new RowBooking(this.booking));
                return Unit.INSTANCE;
        }
    }
}
