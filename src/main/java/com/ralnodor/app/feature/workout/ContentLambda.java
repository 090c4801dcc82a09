/*
 * Captures a SummaryUi and a flag word and, given a Composer, renders either WorkoutSummary or
 * SessionSummary from BlockScoreSheetKt with them, depending on kind.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final SummaryUi state;
    public final int changedFlags;

    public ContentLambda(SummaryUi state, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 of changedFlags is forced on before c_2.U, so a stored 0 becomes 1 and a
                // stored 1 stays 1.
                int flags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                BlockScoreSheetKt.WorkoutSummary(this.state, composer, flags);
                return Unit.INSTANCE;
            // Every kind except 0 takes this SessionSummary branch.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                BlockScoreSheetKt.SessionSummary(this.state, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
