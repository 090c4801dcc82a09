/*
 * Turns a tap on a schedule class into a no-argument callback that starts a schedule action for
 * that class. The constructor captures a class id, the ClassItem, a coroutine scope, eight Compose
 * state holders and a list state, and invoke hands them to
 * ScheduleScreenActKt.launchScheduleAction. caseIndex chooses which of two action types is built.
 * Both branches pass identical state to launchScheduleAction, so they differ only in the action
 * object.
 */
package com.ralnodor.app.feature.gym.schedule;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ScheduleScreenAction2 implements Function0 {
    /**
     * 0 selects the ScheduleScreen$6 action; every other value selects the ScheduleScreen$8
     * action.
     */
    public final int caseIndex;
    public final String classId;
    public final ClassItem store;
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

    /**
     * The constructor parameter str becomes classId, and caseIndex comes last in the parameter
     * list although it is the first field set.
     */
    public ScheduleScreenAction2(String str, ClassItem store, CoroutineScope scope, androidx.compose.runtime.MutableState dateState, androidx.compose.runtime.MutableState selectionState, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState refreshState, androidx.compose.runtime.MutableState filterState, androidx.compose.runtime.MutableState pageState, androidx.compose.runtime.MutableState sheetState, androidx.compose.foundation.lazy.LazyListState listState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.classId = str;
        this.store = store;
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

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                ScheduleServer scheduleServerImpl = ScheduleServer.INSTANCE;
                ClassItem store = this.store;
                String classId = this.classId;
                // A new action object is built on every invoke. It is bound to the shared
                // ScheduleServer instance, the class id and the store.
                ScheduleScreensKt$ScheduleScreen$6$1$1 action = new ScheduleScreensKt$ScheduleScreen$6$1$1(scheduleServerImpl, classId, store, null);
                // classId is passed both inside the action and directly as an argument, next to
                // the shared server instance.
                ScheduleScreenActKt.launchScheduleAction(this.scope, this.dateState, this.selectionState, this.loadingState, this.errorState, scheduleServerImpl, classId, this.refreshState, this.filterState, this.pageState, this.sheetState, this.listState, action);
                return Unit.INSTANCE;
            }
            // Any caseIndex other than 0, not only 1, ends up here.
            default: {
                ScheduleServer scheduleServerImpl2 = ScheduleServer.INSTANCE;
                ClassItem store = this.store;
                String classId = this.classId;
                // Built from the same server, class id and store as in case 0, in the same
                // argument order.
                ScheduleScreensKt$ScheduleScreen$8$1$1 action = new ScheduleScreensKt$ScheduleScreen$8$1$1(scheduleServerImpl2, classId, store, null);
                ScheduleScreenActKt.launchScheduleAction(this.scope, this.dateState, this.selectionState, this.loadingState, this.errorState, scheduleServerImpl2, classId, this.refreshState, this.filterState, this.pageState, this.sheetState, this.listState, action);
                return Unit.INSTANCE;
            }
        }
    }
}
