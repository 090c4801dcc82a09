/*
 * Moves an integer by one step and reports it to onChange, clamped to the captured range. Case 0
 * steps down and any other index steps up.
 */
package com.ralnodor.app.feature.program.plans;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class PlanStepCallback implements Function0 {
    public final int caseIndex;
    public final int current;
    public final IntRange range;
    public final Function1 onChange;
    /**
     * current is fixed when the callback is built, so repeated invokes without rebuilding report
     * the same value again.
     */
    public PlanStepCallback(Function1 onChange, int current, IntRange range, int i) { this.caseIndex = i; this.onChange = onChange; this.current = current; this.range = range; }
    @Override public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // coerceIn clamps to the range ends. For example, current 1 in 1..7 gives 1 rather
                // than 0, and current 7 stepping up in the default branch stays 7.
                this.onChange.invoke(Integer.valueOf(RangesKt.coerceIn(this.current - 1, this.range)));
                return Unit.INSTANCE;
            default:
                this.onChange.invoke(Integer.valueOf(RangesKt.coerceIn(this.current + 1, this.range)));
                return Unit.INSTANCE;
        }
    }
}
