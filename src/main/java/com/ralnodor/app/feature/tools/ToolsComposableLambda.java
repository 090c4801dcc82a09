package com.ralnodor.app.feature.tools;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for composables that take only the composer and their changed bits. variant 3
 * (the one callers build) recomposes the workout header.
 */
public final class ToolsComposableLambda implements Function2 {
    public final int changed;
    public final int variant;

    public ToolsComposableLambda(int changed, int variant) {
        this.changed = changed;
        this.variant = variant;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((androidx.compose.runtime.Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.runtime.Composer composer, int $flags) {
        // The incoming $flags are ignored. Only the stored changed value is used, with its lowest
        // bit set.
        int effectiveChanged = androidx.compose.runtime.c_2.U(changed | 1);
        io.sentry.config.a_2.i(composer, effectiveChanged);
    }
}
