/*
 * Adapts a stored callout, font scaler and change mask to the two-argument Function2 form. Compose
 * supplies the Composer as the first argument, and invoke hands it, with the stored values, to one
 * of two SocialComposables functions chosen by variant. All fields are final, so every invocation
 * draws with the values captured at construction.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.TVCallout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Variant 0 renders CalloutCard and any other renders calloutStatus, both with the same callout
 * and scaler.
 */
public final class CalloutComposableWrapper implements Function2 {
    public final int variant;
    public final TVCallout callout;
    public final FontScaler scaler;
    /**
     * Passed on with its lowest bit set. The field itself is final, so repeated invocations send
     * the same mask.
     */
    public final int changed;

    public CalloutComposableWrapper(TVCallout callout, FontScaler scaler, int changed, int variant) {
        this.variant = variant;
        this.callout = callout;
        this.scaler = scaler;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                {
                    // OR with 1 sets the lowest bit whatever changed held: 4 becomes 5 and 5 stays
                    // 5. The result then goes through c_2.U.
                    int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                    SocialComposables.CalloutCard(this.callout, this.scaler, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                    SocialComposables.calloutStatus(this.callout, this.scaler, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
