/*
 * Defers a one-argument callback: invoke calls callback with the captured WorkoutItemFull, drops
 * the callback's result and returns Unit.
 */
package com.ralnodor.app.feature.program.builder;

import app.data2.WorkoutItemFull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** () -> callback.invoke(value); every kind has this same shape. */
public final class ValueCallbackThunk implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final WorkoutItemFull value;

    /**
     * kind is the last constructor argument and only picks a branch in invoke.
     */
    public ValueCallbackThunk(Function1 callback, WorkoutItemFull value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            callback.invoke(value);
        } else if (kind == 1) {
            callback.invoke(value);
        } else {
            callback.invoke(value);
        }
        return Unit.INSTANCE;
    }
}
