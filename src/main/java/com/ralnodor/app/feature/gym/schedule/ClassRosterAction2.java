/*
 * Wraps one class-roster action as a no-argument callback. It captures a class name, a booking, a
 * coach name, a coroutine scope, four Compose state holders, a string, one more state holder and a
 * list state. On invoke it passes them to LaunchRosterActionKt.launchRosterAction together with a
 * new action object tied to the shared ScheduleServer instance. Work happens only when invoke is
 * called, once per call.
 */
package com.ralnodor.app.feature.gym.schedule;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ClassRosterAction2 implements Function0 {
    public final String className;
    public final RosterBooking booking;
    public final String coachName;
    public final CoroutineScope scope;
    public final androidx.compose.runtime.MutableState dateState;
    public final androidx.compose.runtime.MutableState selectionState;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState errorState;
    /**
     * Unlike the state fields around it, this one is a String; invoke forwards it to
     * launchRosterAction right after the class name.
     */
    public final String refreshState;
    public final androidx.compose.runtime.MutableState actionState;
    public final androidx.compose.foundation.lazy.LazyListState dialogState;

    public ClassRosterAction2(String className, RosterBooking booking, String coachName, CoroutineScope scope, androidx.compose.runtime.MutableState dateState, androidx.compose.runtime.MutableState selectionState, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState errorState, String refreshState, androidx.compose.runtime.MutableState actionState, androidx.compose.foundation.lazy.LazyListState dialogState) {
        this.className = className;
        this.booking = booking;
        this.coachName = coachName;
        this.scope = scope;
        this.dateState = dateState;
        this.selectionState = selectionState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.refreshState = refreshState;
        this.actionState = actionState;
        this.dialogState = dialogState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ScheduleServer scheduleServerImpl = ScheduleServer.INSTANCE;
        String coachName = this.coachName;
        String className = this.className;
        RosterBooking booking = this.booking;
        // The action receives className, booking and coachName in that order, while
        // launchRosterAction also gets className on its own; a new action is built on every call.
        ScheduleScreensKt$ClassRosterScreen$5$set$1$1 action = new ScheduleScreensKt$ClassRosterScreen$5$set$1$1(scheduleServerImpl, className, booking, coachName, null);
        LaunchRosterActionKt.launchRosterAction(this.scope, this.dateState, this.selectionState, this.loadingState, this.errorState, scheduleServerImpl, className, this.refreshState, this.actionState, this.dialogState, action);
        return Unit.INSTANCE;
    }
}
