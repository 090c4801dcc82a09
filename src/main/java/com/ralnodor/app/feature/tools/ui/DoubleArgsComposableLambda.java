/*
 * Recomposition callback that re-runs the percent row composable with the bounds, modifier and
 * session callbacks captured at construction.
 */
package com.ralnodor.app.feature.tools.ui;

import com.ralnodor.app.feature.prs.ui.sessions.SessionCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DoubleArgsComposableLambda implements Function2 {
    public final double minValue;
    public final double maxValue;
    public final PercentCalculatorUi modifier;
    public final SessionCallbacks onChange;
    public final int changed;

    public DoubleArgsComposableLambda(double minValue, double maxValue, PercentCalculatorUi modifier, SessionCallbacks onChange, int changed) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.modifier = modifier;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the first argument to the composer and unboxes the second as an int before
        // delegating.
        invoke((androidx.compose.runtime.Composer)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.runtime.Composer composer, int $flags) {
        // The lowest bit is set on the captured flags before they go through c_2.U, and only that
        // result reaches the composable, not the caller's own flags.
        int effectiveChanged = androidx.compose.runtime.c_2.U(changed | 1);
        PercentRowKt.percentRowHandCalled(app.data2.AppHooks.Companion, minValue, maxValue, modifier, onChange, composer, effectiveChanged);
    }
}
