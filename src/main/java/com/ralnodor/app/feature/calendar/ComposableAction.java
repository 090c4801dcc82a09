/*
 * Defers one of two composables, called with a calendar state and a callbacks object, until
 * Compose supplies a Composer; kind 0 renders eventDetails and any other kind renders ItemList.
 */
package com.ralnodor.app.feature.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableAction implements Function2 {
    public final CalendarState state;
    public final CalendarCallbacks modifier;
    public final int changedBits;

    public ComposableAction(CalendarState state, CalendarCallbacks modifier, int changedBits, int kind) {
        this.kind = kind;
        this.state = state;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The second argument must be an Integer or the cast throws; the stored changedBits, not
        // this argument, feed the changed value.
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        switch (this.kind) {
            case 0:
                // Setting the low bit means changedBits 4 reaches c_2.U as 5.
                int changed = c_2.U(1 | changedBits);
                CalendarComposables.eventDetails(this.state, this.modifier, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = c_2.U(1 | changedBits);
                ActionButtonRowKt.ItemList(this.state, this.modifier, composer, changed2);
                return Unit.INSTANCE;
        }
    }

    // Selects which composable this lambda renders.
    public final int kind;
}
