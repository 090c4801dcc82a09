/*
 * Plays haptic 3 on the captured HapticHelper, then writes a new value into a shared MutableState.
 * The haptic always fires before the write.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import androidx.compose.runtime.MutableState;

import com.ralnodor.app.feature.prs.ui.HapticHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SessionFlagAction implements Function0 {
    public final int classId;
    public final HapticHelper haptics;
    public final MutableState state;

    public SessionFlagAction(HapticHelper hapticHelper, MutableState mutableState, int i) {
        this.classId = i;
        this.haptics = hapticHelper;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.haptics.performHaptic(3);
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 1:
                this.haptics.performHaptic(3);
                // Only selector 1 stores a RunnerScreen.Results built with null instead of true,
                // so the state used with this selector holds that screen value rather than a
                // boolean.
                this.state.setValue(new RunnerScreen.Results(null));
                return Unit.INSTANCE;
            case 2:
                this.haptics.performHaptic(3);
                this.state.setValue(true);
                return Unit.INSTANCE;
            // Selectors 0 and 2, and every value from 3 up or below 0, set the state to true.
            default:
                this.haptics.performHaptic(3);
                this.state.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
