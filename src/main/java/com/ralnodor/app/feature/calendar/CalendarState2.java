/*
 * Holds static calendar state shared across the app: a mutable flow of CalendarSession lists,
 * exposed read-only as events, plus volatile navigation and refresh function slots whose writes
 * are visible across threads.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.NavAction;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class CalendarState2 {

    public static final MutableStateFlow<java.util.List<CalendarSession>> eventsState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());

    public static volatile NavAction hostA, hostB;

    /**
     * Opens a workout by id from the nav graph; null until assigned, so callers use a safe call.
     */
    public static volatile NavAction onOpenWorkout;

    public static final StateFlow<java.util.List<CalendarSession>> events = FlowKt.asStateFlow(eventsState);

    /**
     * Read once, when the class initializes, so later changes to CalendarHooks' refresh are not
     * picked up here; refreshHook, by contrast, starts null.
     */
    public static volatile Function1 refreshAction = (Function1) CalendarHooks.INSTANCE.getRefresh();

    public static volatile Function1 refreshHook;
}
