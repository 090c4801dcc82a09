/*
 * Captures a SummaryUi, CalendarCallbacks and a flag word, and given a Composer renders
 * BlockScoreSheetKt.PrSummary for kind 0 or WorkoutSummaryContent for any other kind, both with
 * the same two values.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.calendar.CalendarCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    public final int kind;
    public final SummaryUi state;
    /**
     * Passed unchanged to both targets as their second argument.
     */
    public final CalendarCallbacks section;
    public final int changedFlags;

    public SectionLambda(SummaryUi state, CalendarCallbacks section, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.section = section;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is forced on before c_2.U, so a stored 2 is sent as c_2.U(3).
                int flags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                BlockScoreSheetKt.PrSummary(this.state, this.section, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                BlockScoreSheetKt.WorkoutSummaryContent(this.state, this.section, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
