/*
 * Restartable body that draws a payment management control from two captured booleans and a toggle
 * callback. caseIndex 0 draws ManagePaymentRow in this package. Any other value draws
 * ManagePaymentToggle from the PRs UI. Both receive the same three arguments and forced changed
 * flags.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.ralnodor.app.feature.prs.ui.PrsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BillingToggleComposable implements Function2 {
    public final int caseIndex;
    public final boolean isActive;
    public final boolean isRecurring;
    public final Function0 onToggle;
    public final int changedFlags;

    public BillingToggleComposable(boolean isActive, boolean isRecurring, Function0 onToggle, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.isActive = isActive;
        this.isRecurring = isRecurring;
        this.onToggle = onToggle;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Composer it = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0: {
                // ORing 1 sets the force bit before updateChangedFlags adjusts the word for the
                // restart. A captured changedFlags of 0 therefore becomes a forced call rather
                // than a skippable one.
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BillingComposablesKt.ManagePaymentRow(this.isActive, this.isRecurring, this.onToggle, it, $dirty);
                return Unit.INSTANCE;
            }
            default: {
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PrsComposables.ManagePaymentToggle(this.isActive, this.isRecurring, this.onToggle, it, $dirty);
                return Unit.INSTANCE;
            }
        }
    }
}
