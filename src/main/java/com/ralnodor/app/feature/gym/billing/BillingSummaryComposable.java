/*
 * Restartable body that redraws PaymentsSection from a captured billing list, Instant and ZoneId,
 * with no callback. The 0 case and every other index make the identical call, so caseIndex changes
 * nothing about what is drawn.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.time.Instant;
import java.time.ZoneId;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillingSummaryComposable implements Function2 {
    public final int caseIndex;
    public final List billings;
    public final Instant instant;
    public final ZoneId zone;
    public final int changedFlags;

    public BillingSummaryComposable(List billings, Instant instant, ZoneId zone, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.billings = billings;
        this.instant = instant;
        this.zone = zone;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        // The composer is cast once, ahead of the switch. The flags sent on come from changedFlags
        // with the force bit set, not from the incoming integer.
        Composer it = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0: {
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BillingComposablesKt.PaymentsSection(this.billings, this.instant, this.zone, it, $dirty);
                return Unit.INSTANCE;
            }
            default: {
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BillingComposablesKt.PaymentsSection(this.billings, this.instant, this.zone, it, $dirty);
                return Unit.INSTANCE;
            }
        }
    }
}
