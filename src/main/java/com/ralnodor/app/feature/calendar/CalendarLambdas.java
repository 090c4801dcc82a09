package com.ralnodor.app.feature.calendar;

/**
 * Holds the composable lambda wrapping the calendar placeholder content (CalendarPlaceholderContent).
 */
public abstract class CalendarLambdas {
    /**
     * Created once at class load and reused by every caller.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda placeholderLambda;

    static {
        placeholderLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1108952811, false, CalendarPlaceholderContentKt.getCalendarPlaceholderContent());
    }
}
