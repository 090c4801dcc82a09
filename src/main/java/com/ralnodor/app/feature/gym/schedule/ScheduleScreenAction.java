/*
 * Starts one schedule request through launchScheduleAction with a job object chosen by kind, each
 * time passing the same captured scope, eight MutableStates, ScheduleServer.INSTANCE, title and
 * list state. source is held as a ScheduleTag and cast in invoke to the type the chosen job needs,
 * so kind and the runtime type of source must match.
 */
package com.ralnodor.app.feature.gym.schedule;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ScheduleScreenAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState state1;
    public final String title;
    public final ScheduleTag source;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final LazyListState listState;
    public final MutableState state5;
    public final MutableState state6;
    public final MutableState state7;
    public final MutableState state8;
    /**
     * 0 casts source to CancelMine, 1 to SlotItem, 2 to CancelAppt, and any other value to
     * GiveUpItem; a mismatch throws ClassCastException while the job is built, before
     * launchScheduleAction is called.
     */
    public final int kind;

    public ScheduleScreenAction(String title, ScheduleTag source, CoroutineScope scope, MutableState state1, MutableState state2, MutableState state3, MutableState state4, MutableState state5, MutableState state6, MutableState state7, MutableState state8, LazyListState listState, int kind) {
        this.kind = kind;
        this.title = title;
        this.source = source;
        this.scope = scope;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
        this.state7 = state7;
        this.state8 = state8;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // launchScheduleAction receives state1 to state4, then the server and title, then
                // state5 to state8 and the list state, then the job; each job gets only the
                // server, title and source, plus a trailing null.
                ScheduleScreenActKt.launchScheduleAction(
                        this.scope, this.state1, this.state2, this.state3,
                        this.state4, ScheduleServer.INSTANCE, this.title,
                        this.state5, this.state6, this.state7, this.state8, this.listState,
                        new ScheduleScreensKt$ScheduleScreen$14$1$1(ScheduleServer.INSTANCE, this.title, (CancelMine) this.source, null));
                return Unit.INSTANCE;
            case 1:
                ScheduleScreenActKt.launchScheduleAction(
                        this.scope, this.state1, this.state2, this.state3,
                        this.state4, ScheduleServer.INSTANCE, this.title,
                        this.state5, this.state6, this.state7, this.state8, this.listState,
                        new ScheduleScreensKt$ScheduleScreen$16$1$1(ScheduleServer.INSTANCE, this.title, (SlotItem) this.source, null));
                return Unit.INSTANCE;
            case 2:
                ScheduleScreenActKt.launchScheduleAction(
                        this.scope, this.state1, this.state2, this.state3,
                        this.state4, ScheduleServer.INSTANCE, this.title,
                        this.state5, this.state6, this.state7, this.state8, this.listState,
                        new ScheduleScreensKt$ScheduleScreen$20$1$1(ScheduleServer.INSTANCE, this.title, (CancelAppt) this.source, null));
                return Unit.INSTANCE;
            default:
                // Unlike kinds 0 to 2, this branch is reached by every unlisted kind value, so any
                // kind outside 0 to 2 runs the GiveUpItem job.
                ScheduleScreenActKt.launchScheduleAction(
                        this.scope, this.state1, this.state2, this.state3, this.state4,
                        ScheduleServer.INSTANCE, this.title,
                        this.state5, this.state6, this.state7, this.state8, this.listState,
                        new ScheduleScreensKt$ScheduleScreen$10$1$1(ScheduleServer.INSTANCE, this.title, (GiveUpItem) this.source, null));
                return Unit.INSTANCE;
        }
    }
}
