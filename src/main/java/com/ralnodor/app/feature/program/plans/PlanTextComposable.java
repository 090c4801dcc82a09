/*
 * Composable adapter that draws PlanCoverFigure with text, three long size values, a bold flag and
 * a Modifier, all captured at construction. Both caseIndex branches make the identical call, so
 * the index changes nothing.
 */
package com.ralnodor.app.feature.program.plans;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlanTextComposable implements Function2 {
    public final int caseIndex;
    public final long sizeA;
    public final androidx.compose.ui.Modifier modifier;
    public final long sizeB;
    public final long sizeC;
    public final boolean bold;
    public final String text;
    public final int flags;
    /**
     * The three longs are forwarded in the order sizeA, sizeB, sizeC, so swapping them at a call
     * site still compiles but changes what PlanCoverFigure receives.
     */
    public PlanTextComposable(String text, long sizeA, long sizeB, long sizeC, boolean bold, androidx.compose.ui.Modifier modifier, int flags, int i) { this.caseIndex = i; this.text = text; this.sizeA = sizeA; this.sizeB = sizeB; this.sizeC = sizeC; this.bold = bold; this.modifier = modifier; this.flags = flags; }
    @Override public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is only cast, and a non-Integer throws. flags reaches c_2.U
                // with bit 0 set, so 8 becomes 9.
                PlanComposablesKt.PlanCoverFigure(this.text, this.sizeA, this.sizeB, this.sizeC, this.bold, this.modifier, composer, androidx.compose.runtime.c_2.U(this.flags | 1));
                return Unit.INSTANCE;
            default:
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                PlanComposablesKt.PlanCoverFigure(this.text, this.sizeA, this.sizeB, this.sizeC, this.bold, this.modifier, composer2, androidx.compose.runtime.c_2.U(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
