/*
 * Steps an integer by a fixed amount and hands the bounded result to a callback. Kind 0 acts as a
 * decrement and any other kind as an increment.
 */
package com.ralnodor.app.feature.program.builder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public final class RangeClampCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final IntRange range;
    public final int value;
    public final int step;

    public RangeClampCallback(Function1 callback, IntRange range, int value, int step, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.range = range;
        this.value = value;
        this.step = step;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Only the lower bound is applied here: with range 1..10, value 3 and step 5, this
                // reports max(1, -2) = 1, while a value of 15 with step 1 reports 14.
                Integer decreased = Integer.valueOf(Math.max(this.range.getFirst(), this.value - this.step));
                this.callback.invoke(decreased);
                return Unit.INSTANCE;
            default:
                // With range 1..10, value 8 and step 5, this reports min(10, 13) = 10; only the
                // upper bound is applied on this path.
                Integer increased = Integer.valueOf(Math.min(this.range.getLast(), this.value + this.step));
                this.callback.invoke(increased);
                return Unit.INSTANCE;
        }
    }
}
