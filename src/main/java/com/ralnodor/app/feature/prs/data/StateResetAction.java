package com.ralnodor.app.feature.prs.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Kinds 0 and 1 update PerformanceSessionStore.mutableState, kinds 3 to 7 update
 * PerformanceStore.uiState, and kind 2 and the default return serializers instead of Unit.
 */
public final class StateResetAction implements Function0 {
    public final int kind;

    public StateResetAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableStateFlow mutableStateFlow = PerformanceSessionStore.mutableState;
                // The new state is copied from the current value with fixed literals; kind 1
                // repeats the call exactly, so change both together.
                mutableStateFlow.setValue(PerformanceSessionState.copy((PerformanceSessionState) mutableStateFlow.getValue(), null, null, null, true, false, false, false, null, 247));
                return Unit.INSTANCE;
            case 1:
                MutableStateFlow mutableStateFlow2 = PerformanceSessionStore.mutableState;
                mutableStateFlow2.setValue(PerformanceSessionState.copy((PerformanceSessionState) mutableStateFlow2.getValue(), null, null, null, true, false, false, false, null, 247));
                return Unit.INSTANCE;
            case 2:
                return PerformanceSessionStore$Operation.createSerializer();
            case 3:
                MutableStateFlow mutableStateFlow3 = PerformanceStore.uiState;
                // Kinds 3 to 7 apply the identical copy; a change to one must be made to all five
                // to keep them interchangeable.
                mutableStateFlow3.setValue(PerformanceStatus.copy((PerformanceStatus) mutableStateFlow3.getValue(), null, true, null, false, null, null, null, false, 253));
                return Unit.INSTANCE;
            case 4:
                MutableStateFlow mutableStateFlow4 = PerformanceStore.uiState;
                mutableStateFlow4.setValue(PerformanceStatus.copy((PerformanceStatus) mutableStateFlow4.getValue(), null, true, null, false, null, null, null, false, 253));
                return Unit.INSTANCE;
            case 5:
                MutableStateFlow mutableStateFlow5 = PerformanceStore.uiState;
                mutableStateFlow5.setValue(PerformanceStatus.copy((PerformanceStatus) mutableStateFlow5.getValue(), null, true, null, false, null, null, null, false, 253));
                return Unit.INSTANCE;
            case 6:
                MutableStateFlow mutableStateFlow6 = PerformanceStore.uiState;
                mutableStateFlow6.setValue(PerformanceStatus.copy((PerformanceStatus) mutableStateFlow6.getValue(), null, true, null, false, null, null, null, false, 253));
                return Unit.INSTANCE;
            case 7:
                MutableStateFlow mutableStateFlow7 = PerformanceStore.uiState;
                mutableStateFlow7.setValue(PerformanceStatus.copy((PerformanceStatus) mutableStateFlow7.getValue(), null, true, null, false, null, null, null, false, 253));
                return Unit.INSTANCE;
            default:
                return PerformanceStore$Operation.createSerializer();
        }
    }
}
