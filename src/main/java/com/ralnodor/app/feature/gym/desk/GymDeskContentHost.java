/*
 * A two-argument callback that calls one of four composable functions with the stored checked flag
 * and click callback, chosen by variant. Variant 0 calls DeskScreensKt.AgeConfirmCheckbox, 1 calls
 * GymScreens.PlanSheet, 2 calls LogPrButton, and any other value calls CompleteToggleButton. The
 * first argument is passed on as the Composer. The second is unboxed as an Integer, but its value
 * is not used.
 */
package com.ralnodor.app.feature.gym.desk;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.gym.screens.GymScreens;
import com.ralnodor.app.feature.workout.BlockScoreSheetKt;
import com.ralnodor.app.feature.workout.WorkoutExerciseUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GymDeskContentHost implements Function2 {
    public final int variant;
    public final boolean checked;
    public final Function0 onClick;
    /**
     * Before each call this is OR-ed with 1 and then passed through c_2.U. For example, a stored 4
     * becomes 5, and a stored 5 stays 5.
     */
    public final int changed;

    public GymDeskContentHost(boolean z, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.checked = z;
        this.onClick = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            // The unboxing still runs, so a second argument that is not an Integer throws
            // ClassCastException, and a null one throws NullPointerException.
            case 0:
                ((Integer) obj2).intValue();
                boolean z = this.checked;
                Function0 function0 = this.onClick;
                int updateChangedFlags = androidx.compose.runtime.c_2.U(this.changed | 1);
                DeskScreensKt.AgeConfirmCheckbox(z, function0, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                boolean z2 = this.checked;
                Function0 function02 = this.onClick;
                int updateChangedFlags2 = androidx.compose.runtime.c_2.U(this.changed | 1);
                GymScreens.PlanSheet(z2, function02, (Composer) obj, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                boolean z3 = this.checked;
                Function0 function03 = this.onClick;
                int updateChangedFlags3 = androidx.compose.runtime.c_2.U(this.changed | 1);
                BlockScoreSheetKt.LogPrButton(z3, function03, (Composer) obj, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                boolean z4 = this.checked;
                Function0 function04 = this.onClick;
                int updateChangedFlags4 = androidx.compose.runtime.c_2.U(this.changed | 1);
                WorkoutExerciseUiKt.CompleteToggleButton(z4, function04, (Composer) obj, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
