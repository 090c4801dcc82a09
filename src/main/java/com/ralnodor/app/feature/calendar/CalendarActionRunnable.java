package com.ralnodor.app.feature.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Passes the captured session's id to the view-session callback.
public final class CalendarActionRunnable implements Function0 {
    public final int classId;
    public final CalendarCallbacks $deleteBucket;
    public final CalendarSession $t;

    public CalendarActionRunnable(CalendarCallbacks $deleteBucket, CalendarSession $t, int classId) {
        this.classId = classId;
        this.$deleteBucket = $deleteBucket;
        this.$t = $t;
    }

    @Override
    public final Object invoke() {
        // Every classId, the default included, passes $t's id to onViewSession. A null $deleteBucket
        // throws NullPointerException here.
        switch (classId) {
            case 0:
                $deleteBucket.getOnViewSession().invoke($t.getId());
                return Unit.INSTANCE;
            default:
                $deleteBucket.getOnViewSession().invoke($t.getId());
                return Unit.INSTANCE;
        }
    }
}
