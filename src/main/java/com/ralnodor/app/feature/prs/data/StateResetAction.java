/*
 * Either sets one boolean in a shared state flow or returns a serializer, depending on kind. Kinds
 * 0 and 1 rebuild PerformanceSessionStore.mutableState with its fourth copy argument set to true.
 * Kinds 3 to 7 rebuild PerformanceStore.uiState with its second copy argument set to true. Kind 2
 * and the default return the Operation serializers of the two stores.
 */
package com.ralnodor.app.feature.prs.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateResetAction implements Function0 {
    /**
     * Kinds 0 and 1 act the same, as do kinds 3 to 7; any kind outside 0 to 7 returns the
     * PerformanceStore operation serializer.
     */
    public final int kind;

    public StateResetAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableStateFlow mutableStateFlow = PerformanceSessionStore.mutableState;
                PerformanceState2 s = (PerformanceState2) mutableStateFlow.getValue();
                // Every other field is taken from the value just read, so only the slot between
                // availability and isLoading changes; if it is already true, an equal state is
                // written back.
                mutableStateFlow.setValue(s.copy(s.getSessions(), s.getPlans(), s.getAvailability(), true, s.isLoading(), s.getHasFetched(), s.getHasPendingChanges(), s.getErrorMessage()));
                return Unit.INSTANCE;
            case 1:
                MutableStateFlow mutableStateFlow2 = PerformanceSessionStore.mutableState;
                PerformanceState2 s2 = (PerformanceState2) mutableStateFlow2.getValue();
                mutableStateFlow2.setValue(s2.copy(s2.getSessions(), s2.getPlans(), s2.getAvailability(), true, s2.isLoading(), s2.getHasFetched(), s2.getHasPendingChanges(), s2.getErrorMessage()));
                return Unit.INSTANCE;
            case 2:
                // Returns a serializer rather than Unit, so a caller of this kind must use the
                // result instead of ignoring it.
                return PerformanceSessionStore.Operation.Companion.serializer();
            case 3:
                MutableStateFlow mutableStateFlow3 = PerformanceStore.uiState;
                PerformanceStatus s3 = (PerformanceStatus) mutableStateFlow3.getValue();
                // The same pattern on the other store: availability is carried over, the slot
                // after it becomes true, and the six remaining fields keep their current values.
                mutableStateFlow3.setValue(s3.copy(s3.getAvailability(), true, s3.getPendingEntryIds(), s3.getHasPendingChanges(), s3.getErrorMessage(), s3.getLoadingAthletes(), s3.getKnownAthletes(), s3.getTeamLoadFailed()));
                return Unit.INSTANCE;
            case 4:
                MutableStateFlow mutableStateFlow4 = PerformanceStore.uiState;
                PerformanceStatus s4 = (PerformanceStatus) mutableStateFlow4.getValue();
                mutableStateFlow4.setValue(s4.copy(s4.getAvailability(), true, s4.getPendingEntryIds(), s4.getHasPendingChanges(), s4.getErrorMessage(), s4.getLoadingAthletes(), s4.getKnownAthletes(), s4.getTeamLoadFailed()));
                return Unit.INSTANCE;
            case 5:
                MutableStateFlow mutableStateFlow5 = PerformanceStore.uiState;
                PerformanceStatus s5 = (PerformanceStatus) mutableStateFlow5.getValue();
                mutableStateFlow5.setValue(s5.copy(s5.getAvailability(), true, s5.getPendingEntryIds(), s5.getHasPendingChanges(), s5.getErrorMessage(), s5.getLoadingAthletes(), s5.getKnownAthletes(), s5.getTeamLoadFailed()));
                return Unit.INSTANCE;
            case 6:
                MutableStateFlow mutableStateFlow6 = PerformanceStore.uiState;
                PerformanceStatus s6 = (PerformanceStatus) mutableStateFlow6.getValue();
                mutableStateFlow6.setValue(s6.copy(s6.getAvailability(), true, s6.getPendingEntryIds(), s6.getHasPendingChanges(), s6.getErrorMessage(), s6.getLoadingAthletes(), s6.getKnownAthletes(), s6.getTeamLoadFailed()));
                return Unit.INSTANCE;
            case 7:
                MutableStateFlow mutableStateFlow7 = PerformanceStore.uiState;
                PerformanceStatus s7 = (PerformanceStatus) mutableStateFlow7.getValue();
                mutableStateFlow7.setValue(s7.copy(s7.getAvailability(), true, s7.getPendingEntryIds(), s7.getHasPendingChanges(), s7.getErrorMessage(), s7.getLoadingAthletes(), s7.getKnownAthletes(), s7.getTeamLoadFailed()));
                return Unit.INSTANCE;
            default:
                // Reached by any kind other than 0 to 7.
                return PerformanceStore.Operation.Companion.serializer();
        }
    }
}
