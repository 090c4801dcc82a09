/*
 * Restartable body that redraws one of two action composables from a label, an enabled flag, a
 * selected flag and a click callback, all captured when the instance is built. The Compose runtime
 * calls invoke with the composer and a changed-flags integer. caseIndex 0 draws CancelBillingCard
 * from this package, and any other value draws GymScreens.ActionButton with the same four values.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.ralnodor.app.feature.gym.screens.GymScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BillingActionComposable implements Function2 {
    public final int caseIndex;
    public final String label;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onClick;
    public final int changedFlags;

    public BillingActionComposable(String label, boolean enabled, boolean selected, Function0 onClick, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.label = label;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                Composer it = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing 1 sets the lowest bit, the force bit, so the callee redraws instead of
                // skipping when the runtime restarts this scope with captured arguments that look
                // unchanged.
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BillingComposablesKt.CancelBillingCard(this.label, this.enabled, this.selected, this.onClick, it, $dirty);
                return Unit.INSTANCE;
            }
            default: {
                Composer it = (Composer) obj;
                ((Integer) obj2).getClass();
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String label = this.label;
                // A negative or out-of-range caseIndex also lands here, so every index except 0
                // draws ActionButton.
                GymScreens.ActionButton(label, this.enabled, this.selected, this.onClick, it, $dirty);
                return Unit.INSTANCE;
            }
        }
    }
}
