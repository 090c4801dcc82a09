/*
 * Lets one of two text composables be rerun later with the arguments captured at construction,
 * taking a composer and an int as Compose expects. The variant field picks the target: 0 calls
 * LabeledTextHandCall, and any other value calls MetricTile. Both receive label, value, flag and
 * modifier in the same order.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import com.ralnodor.app.feature.social.ui.SocialComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifiedTextLambda implements Function2 {
    public final int variant;
    public final String label;
    public final String value;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Bits from the original call; each invoke forwards them with the lowest bit set.
     */
    public final int changed;
    public final boolean flag;

    public ModifiedTextLambda(String label, String value, boolean flag, androidx.compose.ui.Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.label = label;
        this.value = value;
        this.flag = flag;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The incoming int argument is unboxed and then ignored; only the captured changed value
        // is forwarded.
        switch (this.variant) {
            case 0: {
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                LabeledTextKt.LabeledTextHandCall(this.label, this.value, this.flag, this.modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                SocialComposablesKt.MetricTile(this.label, this.value, this.flag, this.modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
