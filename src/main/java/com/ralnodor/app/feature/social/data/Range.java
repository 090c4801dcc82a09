/*
 * Wraps two long values in a Function1 that sets its argument's row range, cast to a postgrest
 * request builder, to take and skip, then returns Unit.
 */
package com.ralnodor.app.feature.social.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import io.github.jan.supabase.postgrest.query.PostgrestRequestBuilder;

public final class Range implements Function1 {
    public final long take;
    public final long skip;

    public Range(long j, long j2) {
        this.take = j;
        this.skip = j2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((PostgrestRequestBuilder) obj).range(this.take, this.skip, null);
        return Unit.INSTANCE;
    }
}
