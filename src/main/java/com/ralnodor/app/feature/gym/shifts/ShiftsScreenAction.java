/*
 * Casts the stored action object by kind, wraps it with ShiftsRepository.INSTANCE and teamId in a
 * coroutine block, and hands that block to launchShiftsAction together with the scope, the seven
 * screen state holders and the list state. The three kinds differ only in the action's type and
 * the block class built around it; every other argument is passed identically, so whatever
 * launchShiftsAction does with the screen state is the same for each kind.
 */
package com.ralnodor.app.feature.gym.shifts;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ShiftsScreenAction implements Function0 {
    public final int kind;
    public final String teamId;
    /**
     * Its type must match kind: DeleteShiftAction for 0, ClosePeriodAction for 1, GymShifts otherwise. A
     * mismatched object makes invoke throw ClassCastException.
     */
    public final Object action;
    public final CoroutineScope scope;
    public final MutableState showShiftStart;
    public final MutableState shiftStartInput;
    public final MutableState shiftEndInput;
    public final MutableState shiftPersonId;
    public final MutableState showAddRow;
    public final MutableState rowBeingEdited;
    public final MutableState rowBeingDeleted;
    public final LazyListState listState;

    /**
     * Kind is the last argument; the seven MutableState values are stored in the order given, so
     * callers must pass them in the field order above, since they share one type and a swap would
     * still compile.
     */
    public ShiftsScreenAction(String str, Object obj, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, LazyListState lazyListState, int i) {
        this.kind = i;
        this.teamId = str;
        this.action = obj;
        this.scope = coroutineScope;
        this.showShiftStart = mutableState;
        this.shiftStartInput = mutableState2;
        this.shiftEndInput = mutableState3;
        this.shiftPersonId = mutableState4;
        this.showAddRow = mutableState5;
        this.rowBeingEdited = mutableState6;
        this.rowBeingDeleted = mutableState7;
        this.listState = lazyListState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // A new block is created on each invoke, so repeated calls each hand
            // launchShiftsAction a fresh block bound to the same teamId and action.
            case 0: {
                ShiftsRepository repository = ShiftsRepository.INSTANCE;
                DeleteShiftAction action = (DeleteShiftAction) this.action;
                String teamId = this.teamId;
                ShiftsScreensKt$ShiftsScreen$12$1$1 block = new ShiftsScreensKt$ShiftsScreen$12$1$1(repository, teamId, action, null);
                // Arguments follow launchShiftsAction's parameter order, which places teamId among
                // the state holders rather than first.
                ShiftActionKt.launchShiftsAction(scope, showShiftStart, shiftStartInput, shiftEndInput, shiftPersonId, teamId, showAddRow, rowBeingEdited, rowBeingDeleted, listState, block);
                return Unit.INSTANCE;
            }
            case 1: {
                ShiftsRepository repository = ShiftsRepository.INSTANCE;
                ClosePeriodAction action = (ClosePeriodAction) this.action;
                String teamId = this.teamId;
                ShiftsScreensKt$ShiftsScreen$14$1$1 block = new ShiftsScreensKt$ShiftsScreen$14$1$1(repository, teamId, action, null);
                ShiftActionKt.launchShiftsAction(scope, showShiftStart, shiftStartInput, shiftEndInput, shiftPersonId, teamId, showAddRow, rowBeingEdited, rowBeingDeleted, listState, block);
                return Unit.INSTANCE;
            }
            default: {
                ShiftsRepository repository = ShiftsRepository.INSTANCE;
                GymShifts action = (GymShifts) this.action;
                String teamId = this.teamId;
                ShiftsScreensKt$ShiftsScreen$16$1$1 block = new ShiftsScreensKt$ShiftsScreen$16$1$1(repository, teamId, action, null);
                ShiftActionKt.launchShiftsAction(scope, showShiftStart, shiftStartInput, shiftEndInput, shiftPersonId, teamId, showAddRow, rowBeingEdited, rowBeingDeleted, listState, block);
                return Unit.INSTANCE;
            }
        }
    }
}
