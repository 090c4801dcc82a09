/*
 * Function2 that, when Compose invokes it with a Composer and an Integer, calls PassOffers with
 * the captured items, enabled flag and both callbacks. Both caseIndex branches make the identical
 * call, so the index does not change the behaviour.
 */
package com.ralnodor.app.feature.program.plans;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlanContentComposable implements Function2 {
    public final int caseIndex;
    public final Function1 onChange;
    public final boolean enabled;
    public final List items;
    public final Function1 onPick;
    public final int flags;
    /**
     * Every captured value is kept for reuse on each recomposition. onPick and onChange reach
     * PassOffers in that order.
     */
    public PlanContentComposable(List items, boolean enabled, Function1 onPick, Function1 onChange, int flags, int i) { this.caseIndex = i; this.items = items; this.enabled = enabled; this.onPick = onPick; this.onChange = onChange; this.flags = flags; }
    @Override public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is only cast, and a non-Integer throws. The stored flags
                // are passed through c_2.U with bit 0 set, so 6 becomes 7 and 7 stays 7.
                PlanListScreenKt.PassOffers(this.items, this.enabled, this.onPick, this.onChange, composer, androidx.compose.runtime.c_2.U(this.flags | 1));
                return Unit.INSTANCE;
            default:
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                PlanListScreenKt.PassOffers(this.items, this.enabled, this.onPick, this.onChange, composer2, androidx.compose.runtime.c_2.U(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
