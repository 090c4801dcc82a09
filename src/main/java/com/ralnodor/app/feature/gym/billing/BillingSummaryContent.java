/*
 * Packages a call to BillingComposablesKt.GymBillingBanner as a two-argument function that takes a
 * Composer and an Integer. The title, summary, modifier and changed mask are captured when the
 * object is built, so the banner can be drawn again later with exactly those inputs.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class BillingSummaryContent implements Function2 {
    public final /* synthetic */ int $classId;
    public final /* synthetic */ String $title;
    public final /* synthetic */ GymBillingSummary $summary;
    public final /* synthetic */ androidx.compose.ui.Modifier $modifier;
    public final /* synthetic */ int $$changed;

    /**
     * The argument order differs from the field order: the fourth parameter is the changed mask
     * and the fifth picks the switch branch.
     */
    public /* synthetic */ BillingSummaryContent(String str, GymBillingSummary summary, androidx.compose.ui.Modifier modifier, int i, int i2) {
        this.$classId = i2;
        this.$title = str;
        this.$summary = summary;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, or the cast and getClass call throw; its
        // value is never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.$classId) {
            case 0:
                // Before the mask is passed through U, 1 is ORed into it, so a stored mask of 4 is
                // sent on as 5.
                BillingComposablesKt.GymBillingBanner(this.$title, this.$summary, this.$modifier, composer, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                BillingComposablesKt.GymBillingBanner(this.$title, this.$summary, this.$modifier, composer, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
