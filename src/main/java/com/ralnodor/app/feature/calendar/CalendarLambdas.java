package com.ralnodor.app.feature.calendar;

/**
 * Holds the composable lambda wrapping the calendar placeholder content.
 */
public abstract class CalendarLambdas {
    /**
     * Created once at class load and reused by every caller.
     */
    public static final androidx.compose.runtime.internal.a_2 placeholderLambda;

    static {
        placeholderLambda = new androidx.compose.runtime.internal.a_2(CalendarPlaceholderContent.INSTANCE, false, -1108952811);
    }
}
