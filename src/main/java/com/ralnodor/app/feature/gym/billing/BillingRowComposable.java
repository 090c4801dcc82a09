/*
 * Restartable body that passes three captured strings and two callbacks to one of two
 * five-argument composables. caseIndex 0 draws AgreementSheet in this package. Any other value
 * draws ActionBar from the shifts feature with the same arguments in the same order. Because the
 * arguments are positional, both targets have to keep a matching parameter order.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.ralnodor.app.feature.gym.shifts.ShiftsScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BillingRowComposable implements Function2 {
    public final int caseIndex;
    public final String title;
    public final String subtitle;
    public final String amount;
    public final Function0 onAction;
    public final Function0 onDismiss;
    public final int changedFlags;

    public BillingRowComposable(String title, String subtitle, String amount, Function0 onAction, Function0 onDismiss, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.title = title;
        this.subtitle = subtitle;
        this.amount = amount;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                Composer it = (Composer) obj;
                ((Integer) obj2).intValue();
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BillingComposablesKt.AgreementSheet(this.title, this.subtitle, this.amount, this.onAction, this.onDismiss, it, $dirty);
                return Unit.INSTANCE;
            }
            default: {
                Composer it = (Composer) obj;
                ((Integer) obj2).intValue();
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The callbacks are passed as captured, so onAction and onDismiss fire whatever
                // the caller supplied when this instance was built. The forced changed-flags value
                // keeps ActionBar from skipping on restart.
                com.ralnodor.app.feature.gym.shifts.ActionBarKt.ActionBar(this.title, this.subtitle, this.amount, this.onAction, this.onDismiss, it, $dirty);
                return Unit.INSTANCE;
            }
        }
    }
}
