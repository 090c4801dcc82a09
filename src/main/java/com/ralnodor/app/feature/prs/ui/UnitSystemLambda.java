/*
 * Replays a PrsComposables.SummaryRow call with the captured summary and unit system, as a
 * Composer function. Both branches of invoke make the same call, so kind does not change what is
 * drawn. flags gets its low bit set before it is passed on, and the int argument of invoke is
 * unboxed and discarded, so each call uses the same captured values.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.feature.prs.model.PerformanceMetricSummary;
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UnitSystemLambda implements Function2 {
    public final int kind;
    public final PerformanceMetricSummary model;
    public final PerformanceUnitSystem unitSystem;
    /**
     * These flags are forwarded to SummaryRow with the low bit set, so a stored 0 arrives as 1 and
     * a stored 6 as 7.
     */
    public final int flags;

    public UnitSystemLambda(PerformanceMetricSummary model, PerformanceUnitSystem unitSystem,
            int flags, int kind) {
        this.kind = kind;
        this.model = model;
        this.unitSystem = unitSystem;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                int changed = androidx.compose.runtime.c_2.U(this.flags | 1);
                PrsComposables.SummaryRow(this.model, this.unitSystem, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = androidx.compose.runtime.c_2.U(this.flags | 1);
                PrsComposables.SummaryRow(this.model, this.unitSystem, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
