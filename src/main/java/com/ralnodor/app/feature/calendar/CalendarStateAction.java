/*
 * Defers one call of the stored callback with the stored WorkoutFull until invoke() runs with no
 * arguments, then returns Unit. The kind 0 branch and the default branch make the same call.
 */
package com.ralnodor.app.feature.calendar;

import app.data2.WorkoutFull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CalendarStateAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final WorkoutFull state;

    public CalendarStateAction(Function1 callback, WorkoutFull state, int kind) {
this.kind = kind;
this.callback = callback;
this.state = state;
}

    @Override
public final Object invoke() {
switch(this.kind) {
    case 0:
        {
    this.callback.invoke(this.state);
    return Unit.INSTANCE;
}
    default:
        {
    this.callback.invoke(this.state);
    return Unit.INSTANCE;
}
}
}
}
