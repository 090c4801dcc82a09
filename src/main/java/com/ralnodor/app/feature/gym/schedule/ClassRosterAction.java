/*
 * Holds everything needed to start one class-roster request and, when invoked, hands it to
 * launchRosterAction together with a job object chosen by kind. All three branches pass the same
 * scope, five MutableStates, ScheduleServer.INSTANCE, classId, classDate and listState; only the
 * job object and what it takes from owner differ. owner is typed as ScheduleSlot so one field can
 * carry either a FullMemberRef or a Remove, and it is cast back only inside invoke.
 */
package com.ralnodor.app.feature.gym.schedule;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ClassRosterAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState state1;
    public final ScheduleSlot owner;
    public final String classId;
    public final String classDate;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;
    public final LazyListState listState;
    /**
     * Set to 0 or 1 by the first constructor and to 2 by the second; any value other than 0 or 1
     * runs the default branch, which casts owner to Remove.
     */
    public final int kind;

    /**
     * Only kinds 0 and 1 belong here: both cast owner to FullMemberRef, while the default branch
     * expects a Remove.
     */
    public ClassRosterAction(FullMemberRef owner, String classId, String classDate, CoroutineScope scope, MutableState state1, MutableState state2, MutableState state3, MutableState state4, MutableState state5, LazyListState listState, int kind) {
        this.kind = kind;
        this.owner = owner;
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

    /**
     * Sets kind to 2 so that invoke takes the default branch, the only one that reads owner as a
     * Remove.
     */
    public ClassRosterAction(String classId, Remove booking, CoroutineScope scope, MutableState state1, MutableState state2, MutableState state3, MutableState state4, String classDate, MutableState state5, LazyListState listState) {
        this.kind = 2;
        this.classId = classId;
        this.owner = booking;
        this.scope = scope;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.classDate = classDate;
        this.state5 = state5;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 build identical arguments and differ only in the job class, $14 for
            // kind 0 and $13 for kind 1; both jobs receive the member, the server, classId and
            // classDate, plus a trailing null.
            case 0:
                LaunchRosterActionKt.launchRosterAction(
                        this.scope, this.state1, this.state2, this.state3, this.state4,
                        ScheduleServer.INSTANCE, this.classId, this.classDate,
                        this.state5, this.listState,
                        new ScheduleScreensKt$ClassRosterScreen$14$1$1((FullMemberRef) this.owner, ScheduleServer.INSTANCE, this.classId, this.classDate, null));
                return Unit.INSTANCE;
            case 1:
                ScheduleServer api = ScheduleServer.INSTANCE;
                FullMemberRef member = (FullMemberRef) this.owner;

                LaunchRosterActionKt.launchRosterAction(
                        this.scope, this.state1, this.state2, this.state3, this.state4,
                        api, this.classId, this.classDate,
                        this.state5, this.listState,
                        new ScheduleScreensKt$ClassRosterScreen$13$1$1(member, api, this.classId, this.classDate, null)
                );

                return Unit.INSTANCE;
            default:
                // This job receives the server, classId and the Remove booking but no classDate;
                // classDate still reaches launchRosterAction itself.
                LaunchRosterActionKt.launchRosterAction(
                        this.scope,
                        this.state1,
                        this.state2,
                        this.state3,
                        this.state4,
                        ScheduleServer.INSTANCE,
                        this.classId,
                        this.classDate,
                        this.state5,
                        this.listState,
                        new ScheduleScreensKt$ClassRosterScreen$9$1$1(
                                ScheduleServer.INSTANCE,
                                this.classId,
                                (Remove) this.owner,
                                null
                        )
                );
                return Unit.INSTANCE;

        }
    }
}
