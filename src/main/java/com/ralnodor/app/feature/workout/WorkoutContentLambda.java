/*
 * Captures a SummaryRequest, back and save callbacks and a flag word, and given a Composer calls
 * BlockScoreSheetKt.WorkoutSummaryScreen with them. Both kind branches make that same call.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WorkoutContentLambda implements Function2 {
    public final int kind;
    public final SummaryRequest state;
    /**
     * Forwarded unchanged along with onSave, so the screen's back and save actions run the
     * caller's own functions.
     */
    public final Function0<Unit> onBack;
    public final Function0<Unit> onSave;
    public final int changedFlags;

    public WorkoutContentLambda(SummaryRequest state, Function0 onBack, Function0 onSave, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.onBack = onBack;
        this.onSave = onSave;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is forced on before c_2.U, so a stored 0 is sent as c_2.U(1).
                int flags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                BlockScoreSheetKt.WorkoutSummaryScreen(this.state, this.onBack, this.onSave, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                BlockScoreSheetKt.WorkoutSummaryScreen(this.state, this.onBack, this.onSave, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
