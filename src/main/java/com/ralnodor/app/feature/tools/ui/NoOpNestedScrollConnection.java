package com.ralnodor.app.feature.tools.ui;

import kotlin.coroutines.Continuation;

/** Nested scroll connection that hands back the remaining scroll offset and velocity unchanged. */
public final class NoOpNestedScrollConnection implements androidx.compose.ui.input.nestedscroll.a_2 {
    /**
     * Shared single instance. The class holds no state, so one object can serve every caller.
     */
    public static final NoOpNestedScrollConnection instance = new NoOpNestedScrollConnection();

    @Override
    public long x0(long consumed, long available, int source) {
        return available;
    }

    @Override
    public Object m(long p1, long velocity, Continuation continuation) {
        return new units.VelocityValue(velocity);
    }
}
