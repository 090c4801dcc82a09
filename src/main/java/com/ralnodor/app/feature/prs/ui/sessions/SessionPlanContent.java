/*
 * A Function2 that re-runs SessionComposablesKtKt.PlanEditor when a Composer invokes it, using a
 * saved plan, reset flag, save callback and dismiss callback. Both branches make the identical
 * call, so kind_ does not change the result.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SessionPlanContent implements Function2 {
    private final int kind_;
    /**
     * These fields are package-private and not final, so code in this package can change them
     * between invocations; invoke reads their current values each time.
     */
    PerformanceSessionPlan plan;
    boolean canReset;
    Function1 onSave;
    Function0 onDismiss;
    int changed;

    public SessionPlanContent(PerformanceSessionPlan plan, boolean canReset, Function1 function1, Function0 function0, int changed, int kind) {
        this.kind_ = kind;
        this.plan = plan;
        this.canReset = canReset;
        this.onSave = function1;
        this.onDismiss = function0;
        this.changed = changed;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind_) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // changed | 1 forces the low bit, so 4 becomes 5, before c_2.U. The changedArg
                // from the Composer is read but its value is unused.
                SessionComposablesKtKt.PlanEditor(this.plan, this.canReset, this.onSave, this.onDismiss, composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                SessionComposablesKtKt.PlanEditor(this.plan, this.canReset, this.onSave, this.onDismiss, composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
