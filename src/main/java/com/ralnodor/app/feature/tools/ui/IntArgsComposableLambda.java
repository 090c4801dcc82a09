/*
 * Recomposition callback that re-runs the loading indicator composable from captured flag values.
 */
package com.ralnodor.app.feature.tools.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Composable lambda wrapper for an int-argument composable call. */
public final class IntArgsComposableLambda implements Function2 {
    public final int index;
    public final int changed;
    public final int flags;

    public IntArgsComposableLambda(int index, int changed, int flags) {
        this.index = index;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the first argument to the composer and unboxes the second as an int before
        // delegating.
        invoke((androidx.compose.runtime.Composer)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.runtime.Composer composer, int $flags) {
        int effectiveChanged = androidx.compose.runtime.c_2.U(changed | 1);
        // The adjusted flags go first and the captured flags second, with the composer third and
        // null last.
        com.ralnodor.app.ui.components.AppComponents.LoadingIndicator(effectiveChanged, flags, composer, null);
    }
}
