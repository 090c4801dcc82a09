/*
 * Composable body that draws a single row divider. The class builds exactly two shared instances,
 * primary and secondary, once at class load. Both case branches behave the same: they skip the
 * group when the runtime allows it, and otherwise they call RowDivider with changed flags of 0.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillingPreviewComposable implements Function2 {
    public static final BillingPreviewComposable primary;
    public static final BillingPreviewComposable secondary;
    public final int caseIndex;

    public BillingPreviewComposable(int index) {
        this.caseIndex = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer it;
        Composer composerImpl;
        switch (this.caseIndex) {
            case 0:
                it = (Composer) obj;
                // Skip when nothing changed and the composer allows skipping.
                if ((((Number) obj2).intValue() & 3) == 2 && ((composerImpl = (Composer) it).getSkipping())) {
                    composerImpl.skipToGroupEnd();
                    break;
                } else {
                    BillingComposablesKt.RowDivider(it, 0);
                    break;
                }
            default:
                it = (Composer) obj;
                // Worked example: a changed value of 2 gives 2 & 3 = 2, so the group is skipped if
                // the composer allows it. A value of 3 has the force bit set and also gives 3, so
                // RowDivider is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && ((composerImpl = (Composer) it).getSkipping())) {
                    composerImpl.skipToGroupEnd();
                    break;
                } else {
                    BillingComposablesKt.RowDivider(it, 0);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    static {
        // Both singletons are built once during class initialisation, so callers share them rather
        // than allocating a new body on each composition.
        BillingPreviewComposable billingpreviewcomposable = new BillingPreviewComposable(0);
        primary = billingpreviewcomposable;
        BillingPreviewComposable billingpreviewcomposable2 = new BillingPreviewComposable(1);
        secondary = billingpreviewcomposable2;
    }
}
