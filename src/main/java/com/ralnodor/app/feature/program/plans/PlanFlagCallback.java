/*
 * Writes to one captured MutableState according to caseIndex. Cases 0, 4, 5, 7 and 8 set it to
 * true, and cases 1, 2, 3, 6 and 9 set it to false. Any other index reads the state as a PlanPitch
 * and replaces it with a copy whose ownWork flag is inverted.
 */
package com.ralnodor.app.feature.program.plans;

import androidx.compose.runtime.MutableState;

import com.ralnodor.app.feature.program.ui.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlanFlagCallback implements Function0 {
    public final int caseIndex;
    public final MutableState flagState;
    /**
     * flagState must hold a Boolean-typed state for indices 0 to 9 and a PlanPitch for any other
     * index. A Boolean there makes the default branch throw ClassCastException.
     */
    public PlanFlagCallback(MutableState flagState, int i) { this.caseIndex = i; this.flagState = flagState; }
    @Override public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // Copy the pitch with only ownWork flipped (every other field carried over).
                PlanPitch pitch = (PlanPitch) this.flagState.getValue();
                // A new copy is stored instead of changing the old pitch, so the state holds a
                // different value. For example, ownWork false becomes true and the other thirteen
                // fields stay the same.
                this.flagState.setValue(pitch.copy(pitch.getName(), pitch.getEmail(), pitch.getCoaching(), pitch.getLink(), pitch.getPlanName(), pitch.getTrains(), pitch.getWeeks(), pitch.getDaysPerWeek(), pitch.getEquipment(), pitch.getAudience(), pitch.getWritten(), pitch.getPrice(), pitch.getMore(), !pitch.isOwnWork()));
                // The tick comes after the state write, unlike the callbacks in this package that
                // play the haptic first.
                Haptics.tick();
                return Unit.INSTANCE;
        }
    }
}
