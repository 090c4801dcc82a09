/*
 * Holds an onClick callback and a composable content lambda, then forwards them with a Composer to
 * one of two composables. Id 0 renders BillingComposablesKt.MembershipSection, and any other id
 * renders GymHostingLockViewsKt.GymHostingGate.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.ui.components.GymHostingLockViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ButtonContentLambda implements Function2 {
    public final /* synthetic */ int $classId;
    public final /* synthetic */ Function0 $onClick;
    public final /* synthetic */ androidx.compose.runtime.internal.ComposableLambda $content;
    public final /* synthetic */ int $$changed;

    /**
     * The third parameter is the changed mask and the fourth is the branch id, so passing them in
     * the other order sends the call to the wrong composable.
     */
    public /* synthetic */ ButtonContentLambda(Function0 function0, androidx.compose.runtime.internal.ComposableLambda content, int i, int i2) {
        this.$classId = i2;
        this.$onClick = function0;
        this.$content = content;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only checked for null and type by the cast and getClass, and its
        // value is ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only 0 selects MembershipSection, so an id of 1, 7 or a negative one all reach
        // GymHostingGate.
        switch (this.$classId) {
            case 0:
                BillingComposablesKt.MembershipSection(this.$onClick, this.$content, composer, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                GymHostingLockViewsKt.GymHostingGate(this.$onClick, this.$content, composer, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
