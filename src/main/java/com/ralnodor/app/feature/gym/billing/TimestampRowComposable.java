/*
 * Restartable body that draws a row from two strings and a long durationMillis. caseIndex 0 draws
 * InfoRow in this package, and any other value draws ComparisonLine from the sessions UI. Each
 * receives label, value and durationMillis unchanged.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.ralnodor.app.feature.prs.ui.sessions.SessionUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimestampRowComposable implements Function2 {
    public final int caseIndex;
    public final String label;
    public final String value;
    public final long durationMillis;
    public final int changedFlags;

    public TimestampRowComposable(String label, String value, long durationMillis, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.label = label;
        this.value = value;
        this.durationMillis = durationMillis;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                Composer it = (Composer) obj;
                ((Integer) obj2).intValue();
                // The force bit makes InfoRow redraw on restart even when the captured values
                // match the previous composition.
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BillingComposablesKt.InfoRow(this.label, this.value, this.durationMillis, it, $dirty);
                return Unit.INSTANCE;
            }
            default: {
                Composer it = (Composer) obj;
                ((Integer) obj2).intValue();
                // The long is passed through unchanged, and the force bit again keeps
                // ComparisonLine from skipping on restart.
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SessionUiKt.ComparisonLine(this.label, this.value, this.durationMillis, it, $dirty);
                return Unit.INSTANCE;
            }
        }
    }
}
