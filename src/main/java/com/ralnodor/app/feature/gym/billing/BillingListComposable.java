/*
 * Restartable body that redraws the agreements section from a captured billing list, an Instant, a
 * ZoneId and a selection callback. caseIndex 0 and every other value reach the same
 * AgreementsSection call with identical arguments, so the index only tells instances apart.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.time.Instant;
import java.time.ZoneId;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BillingListComposable implements Function2 {
    public final int caseIndex;
    public final List billings;
    public final Instant instant;
    public final ZoneId zone;
    public final Function1 onSelect;
    public final int changedFlags;

    public BillingListComposable(List billings, Instant instant, ZoneId zone, Function1 onSelect, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.billings = billings;
        this.instant = instant;
        this.zone = zone;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                Composer it = (Composer) obj;
                ((Integer) obj2).intValue();
                // The force bit added here makes AgreementsSection recompose rather than skip when
                // the runtime restarts this scope with unchanged captured values.
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BillingComposablesKt.AgreementsSection(this.billings, this.instant, this.zone, this.onSelect, it, $dirty);
                return Unit.INSTANCE;
            }
            default: {
                Composer it = (Composer) obj;
                ((Integer) obj2).intValue();
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BillingComposablesKt.AgreementsSection(this.billings, this.instant, this.zone, this.onSelect, it, $dirty);
                return Unit.INSTANCE;
            }
        }
    }
}
