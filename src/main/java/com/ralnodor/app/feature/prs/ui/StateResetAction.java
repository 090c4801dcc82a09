/*
 * Writes a fixed value into one MutableState chosen by kind, as a Function0 suited to button and
 * dismiss handlers. Most kinds set a LogPage, null, true or false. Kind 14 flips the current
 * Boolean, and kinds 19, 20, 26 and the default go through PrsComposables helpers. Kinds 22 and 27
 * also clear one field of the shared PerformanceStore status when the store reports NotDeployed.
 * Each kind must be paired with a state of the matching value type, since nothing here checks it.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.feature.prs.data.PerformanceStatus;
import com.ralnodor.app.feature.prs.data.PerformanceStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateResetAction implements Function0 {
    /**
     * Picks the value written; 0 to 28 have their own cases, and any other number shares the
     * default with 26, which hides the sheet.
     */
    public final int kind;
    public final androidx.compose.runtime.MutableState stateHolder;

    public StateResetAction(androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.stateHolder = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 3 set the log page: 0 sets Metric, 1 sets Athlete, and 2 and 3 both
                // set Form.
                this.stateHolder.setValue(LogPage.Metric);
                return Unit.INSTANCE;
            case 1:
                this.stateHolder.setValue(LogPage.Athlete);
                return Unit.INSTANCE;
            case 2:
                this.stateHolder.setValue(LogPage.Form);
                return Unit.INSTANCE;
            case 3:
                this.stateHolder.setValue(LogPage.Form);
                return Unit.INSTANCE;
            case 4:
                this.stateHolder.setValue(null);
                return Unit.INSTANCE;
            case 5:
                this.stateHolder.setValue(false);
                return Unit.INSTANCE;
            case 6:
                this.stateHolder.setValue(false);
                return Unit.INSTANCE;
            case 7:
                this.stateHolder.setValue(true);
                return Unit.INSTANCE;
            case 8:
                this.stateHolder.setValue(false);
                return Unit.INSTANCE;
            case 9:
                this.stateHolder.setValue(null);
                return Unit.INSTANCE;
            case 10:
                this.stateHolder.setValue(false);
                return Unit.INSTANCE;
            case 11:
                this.stateHolder.setValue(null);
                return Unit.INSTANCE;
            case 12:
                this.stateHolder.setValue(false);
                return Unit.INSTANCE;
            case 13:
                this.stateHolder.setValue(null);
                return Unit.INSTANCE;
            case 14:
                // The current value is cast to Boolean and unboxed, so a null or non-Boolean state
                // throws instead of toggling; true becomes false and false becomes true.
                this.stateHolder.setValue(Boolean.valueOf(!(Boolean) this.stateHolder.getValue()));
                return Unit.INSTANCE;
            case 15:
                this.stateHolder.setValue(true);
                return Unit.INSTANCE;
            case 16:
                this.stateHolder.setValue(true);
                return Unit.INSTANCE;
            case 17:
                this.stateHolder.setValue(false);
                return Unit.INSTANCE;
            case 18:
                this.stateHolder.setValue(false);
                return Unit.INSTANCE;
            case 19:
                // Goes through PrsComposables.setDialogVisible rather than setValue; 19 passes
                // true and 20 passes false.
                PrsComposables.setDialogVisible(this.stateHolder, true);
                return Unit.INSTANCE;
            case 20:
                PrsComposables.setDialogVisible(this.stateHolder, false);
                return Unit.INSTANCE;
            case 21:
                this.stateHolder.setValue(null);
                return Unit.INSTANCE;
            case 22:
                this.stateHolder.setValue(null);
                // The state is cleared before the store check, so it is reset whether or not the
                // status changes. The availability is read through state, and the update is
                // written through uiState.
                if (((PerformanceStatus) PerformanceStore.state.getValue()).getAvailability() == PerformanceStore.Availability.NotDeployed) {
                    MutableStateFlow<PerformanceStatus> statusFlow = PerformanceStore.uiState;
                    // copy rebuilds the status with every field carried over from the current
                    // value except the fifth, which is set to null.
                    PerformanceStatus status = statusFlow.getValue(); statusFlow.setValue(status.copy(status.getAvailability(), status.isOffline(), status.getPendingEntryIds(), status.getHasPendingChanges(), null, status.getLoadingAthletes(), status.getKnownAthletes(), status.getTeamLoadFailed()));
                }
                return Unit.INSTANCE;
            case 23:
                this.stateHolder.setValue(null);
                return Unit.INSTANCE;
            case 24:
                this.stateHolder.setValue(null);
                return Unit.INSTANCE;
            case 25:
                this.stateHolder.setValue(null);
                return Unit.INSTANCE;
            case 26:
                PrsComposables.setSheetVisible(this.stateHolder, false);
                return Unit.INSTANCE;
            case 27:
                this.stateHolder.setValue(false);
                // Performs the same store update as kind 22, but after setting the state to false
                // instead of null.
                if (((PerformanceStatus) PerformanceStore.state.getValue()).getAvailability() == PerformanceStore.Availability.NotDeployed) {
                    MutableStateFlow<PerformanceStatus> statusFlow = PerformanceStore.uiState;
                    PerformanceStatus status = statusFlow.getValue(); statusFlow.setValue(status.copy(status.getAvailability(), status.isOffline(), status.getPendingEntryIds(), status.getHasPendingChanges(), null, status.getLoadingAthletes(), status.getKnownAthletes(), status.getTeamLoadFailed()));
                }
                return Unit.INSTANCE;
            case 28:
                this.stateHolder.setValue(false);
                return Unit.INSTANCE;
            default:
                // Unlisted kinds, such as 29 or -1, hide the sheet as kind 26 does.
                PrsComposables.setSheetVisible(this.stateHolder, false);
                return Unit.INSTANCE;
        }
    }
}
