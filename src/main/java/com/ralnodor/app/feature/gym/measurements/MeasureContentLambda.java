/*
 * Compose lambda that re-invokes one of five text composables with the captured text, enabled flag
 * and both flag integers. Kind 0 calls SectionLabel, 1 highlightedLabel, 2 StatusText, 3
 * SectionHeader, and any other value SessionStatusText. Every branch sets the lowest bit of
 * changedFlags and passes it through U, while unchangedFlags is forwarded as is.
 */
package com.ralnodor.app.feature.gym.measurements;

import com.ralnodor.app.feature.gym.schedule.ScheduleScreensKt;
import com.ralnodor.app.feature.gym.shifts.ShiftsScreensKt;
import com.ralnodor.app.feature.prs.ui.sessions.ActiveSessionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MeasureContentLambda implements Function2 {
    public final int kind;
    public final String text;
    public final boolean enabled;
    public final int changedFlags;
    public final int unchangedFlags;

    /**
     * Arguments arrive as enabled then text, but every callee receives text first; kind comes
     * last.
     */
    public MeasureContentLambda(boolean enabled, String text, int changedFlags, int unchangedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.unchangedFlags = unchangedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n2 = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        switch (n2) {
            case 0: {
                // changedFlags | 1 turns 4 into 5 and leaves 5 as 5, so the lowest bit is set
                // whatever value was captured.
                int n3 = androidx.compose.runtime.c_2.U(changedFlags | 1);
                MeasurementsScreensKt.SectionLabel(text, enabled, composer, n3, unchangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int n5 = androidx.compose.runtime.c_2.U(changedFlags | 1);
                ScheduleScreensKt.highlightedLabel(text, enabled, composer, n5, unchangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int n7 = androidx.compose.runtime.c_2.U(changedFlags | 1);
                ShiftsScreensKt.StatusText(text, enabled, composer, n7, unchangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                int n9 = androidx.compose.runtime.c_2.U(changedFlags | 1);
                ShiftsScreensKt.SectionHeader(text, enabled, composer, n9, unchangedFlags);
                return Unit.INSTANCE;
            }
            // Catches every kind outside 0 to 3, negatives included, so an unexpected kind still
            // draws SessionStatusText.
            default: {
                int n10 = androidx.compose.runtime.c_2.U(changedFlags | 1);
                ActiveSessionKt.SessionStatusText(text, enabled, composer, n10, unchangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
