/*
 * Composable adapter that calls AutoFitText with the label, two floats and the long size value
 * captured at construction, each time Compose invokes it with a Composer. It has no index switch,
 * and the Integer argument is cast and then ignored.
 */
package com.ralnodor.app.feature.program.plans;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlanLabelComposable implements Function2 {
    public final long sizeValue;
    public final float weightA;
    public final float weightB;
    public final String label;
    public final int flags;
    public PlanLabelComposable(String label, float weightA, float weightB, long sizeValue, int flags) { this.label = label; this.weightA = weightA; this.weightB = weightB; this.sizeValue = sizeValue; this.flags = flags; }
    @Override public final Object invoke(Object obj, Object obj2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // flags reaches c_2.U with bit 0 set, so 2 becomes 3, while the other values are forwarded
        // unchanged.
        PlanComposablesKt.AutoFitText(this.label, this.weightA, this.weightB, this.sizeValue, composer, androidx.compose.runtime.c_2.U(this.flags | 1));
        return Unit.INSTANCE;
    }
}
