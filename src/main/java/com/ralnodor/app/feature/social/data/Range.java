/*
 * Wraps two long values in a Function1 that passes its argument, cast to a_2, with take and skip
 * to q_2.u, then returns Unit.
 */
package com.ralnodor.app.feature.social.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import I4.q_2;
import x4.a_2;

public final class Range implements Function1 {
    public final long take;
    public final long skip;

    public Range(long j, long j2) {
        this.take = j;
        this.skip = j2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        q_2.u((a_2) obj, this.take, this.skip);
        return Unit.INSTANCE;
    }
}
