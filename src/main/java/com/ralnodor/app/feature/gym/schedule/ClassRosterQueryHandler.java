/*
 * Takes one argument, casts it to String and starts a roster request with it through
 * launchRosterAction, reusing the same captured scope, five states, classId, classDate and list
 * state on every call.
 */
package com.ralnodor.app.feature.gym.schedule;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class ClassRosterQueryHandler implements Function1 {
    public final CoroutineScope scope;
    public final MutableState state1;
    public final String classId;
    public final String classDate;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;
    public final LazyListState listState;

    public ClassRosterQueryHandler(String classId, String classDate, CoroutineScope scope, MutableState state1, MutableState state2, MutableState state3, MutableState state4, MutableState state5, LazyListState listState) {
        this.classId = classId;
        this.classDate = classDate;
        this.scope = scope;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument reaches only the $16 job, after the server, classId and classDate; a
        // non-String argument throws ClassCastException before anything is launched, while null is
        // passed on unchanged.
        LaunchRosterActionKt.launchRosterAction(this.scope, this.state1, this.state2, this.state3, this.state4,
                ScheduleServer.INSTANCE, this.classId, this.classDate,
                this.state5, this.listState,
                new ScheduleScreensKt$ClassRosterScreen$16$1$1(
                        ScheduleServer.INSTANCE, this.classId, this.classDate, (String)obj, null));
        return Unit.INSTANCE;
    }
}
