/*
 * Packages one schedule edit as a no-argument callback. The constructor captures the edit values
 * (title, appointment, notes, confirmed flag), a coroutine scope, eight Compose state holders and
 * a list state. invoke hands all of them to ScheduleScreenActKt.launchScheduleAction, together
 * with a freshly built action object bound to the shared ScheduleServer instance. Nothing runs at
 * construction time; all work happens when invoke is called, and each call repeats it.
 */
package com.ralnodor.app.feature.gym.schedule;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class AppointmentEditAction implements Function0 {
    public final String title;
    public final Appointment appointment;
    public final String notes;
    /**
     * This is a boxed Boolean, so null is accepted and passed to the action unchanged.
     */
    public final java.lang.Boolean confirmed;
    public final CoroutineScope scope;
    public final androidx.compose.runtime.MutableState dateState;
    public final androidx.compose.runtime.MutableState selectionState;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState errorState;
    public final androidx.compose.runtime.MutableState refreshState;
    public final androidx.compose.runtime.MutableState filterState;
    public final androidx.compose.runtime.MutableState pageState;
    public final androidx.compose.runtime.MutableState sheetState;
    public final androidx.compose.foundation.lazy.LazyListState listState;

    public AppointmentEditAction(String title, Appointment appointment, String notes, java.lang.Boolean confirmed, CoroutineScope scope, androidx.compose.runtime.MutableState dateState, androidx.compose.runtime.MutableState selectionState, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState refreshState, androidx.compose.runtime.MutableState filterState, androidx.compose.runtime.MutableState pageState, androidx.compose.runtime.MutableState sheetState, androidx.compose.foundation.lazy.LazyListState listState) {
        this.title = title;
        this.appointment = appointment;
        this.notes = notes;
        this.confirmed = confirmed;
        this.scope = scope;
        this.dateState = dateState;
        this.selectionState = selectionState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.refreshState = refreshState;
        this.filterState = filterState;
        this.pageState = pageState;
        this.sheetState = sheetState;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        // Each invoke builds a new action object, so two calls hand launchScheduleAction two
        // separate actions built from the same captured values. The title goes both into the
        // action and directly to launchScheduleAction.
        ScheduleServer schedule = ScheduleServer.INSTANCE;
        String notes = this.notes;
        java.lang.Boolean confirmed = this.confirmed;
        String title = this.title;
        Appointment appointment = this.appointment;
        ScheduleScreensKt$ScheduleScreen$18$set$1$1 action = new ScheduleScreensKt$ScheduleScreen$18$set$1$1(schedule, title, appointment, notes, confirmed, null);
        ScheduleScreenActKt.launchScheduleAction(scope, dateState, selectionState, loadingState, errorState, schedule, title, refreshState, filterState, pageState, sheetState, listState, action);
        // Unit.INSTANCE is the result the Function0 contract expects from a callback that produces
        // no value.
        return Unit.INSTANCE;
    }
}
