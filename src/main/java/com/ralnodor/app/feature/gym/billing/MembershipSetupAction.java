/*
 * Click handler that starts checkout for one plan id by passing openCheckout everything it needs:
 * the coroutine scope, several Compose MutableState holders, the available plans, a dismiss
 * callback, an Android Context and the member name. The holders themselves are captured, not their
 * contents, so openCheckout sees whatever they hold at click time.
 */
package com.ralnodor.app.feature.gym.billing;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class MembershipSetupAction implements Function0 {
    public final String planId;
    public final CoroutineScope scope;
    public final androidx.compose.runtime.MutableState selectedPlan;
    public final androidx.compose.runtime.MutableState planState;
    public final androidx.compose.runtime.MutableState billingState;
    public final MembershipPlan[] plans;
    public final Function0 onDismiss;
    public final Context context;
    public final androidx.compose.runtime.MutableState paymentState;
    public final String memberName;
    public final androidx.compose.runtime.MutableState errorState;

    public MembershipSetupAction(String planId, CoroutineScope scope, androidx.compose.runtime.MutableState selectedPlan, androidx.compose.runtime.MutableState planState, androidx.compose.runtime.MutableState billingState, MembershipPlan[] plans, Function0 onDismiss, Context context, androidx.compose.runtime.MutableState paymentState, String memberName, androidx.compose.runtime.MutableState errorState) {
        this.planId = planId;
        this.scope = scope;
        this.selectedPlan = selectedPlan;
        this.planState = planState;
        this.billingState = billingState;
        this.plans = plans;
        this.onDismiss = onDismiss;
        this.context = context;
        this.paymentState = paymentState;
        this.memberName = memberName;
        this.errorState = errorState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BillingSentinel partyId = BillingSentinel.instance;
        String planId = this.planId;
        // A fresh block object is built on each click from the captured plan id and a null second
        // argument, then passed to openCheckout as its final parameter.
        MembershipScreenKt$MembershipScreen$7$2$1$1 block = new MembershipScreenKt$MembershipScreen$7$2$1$1(planId, null);
        // BillingSentinel.instance and a null fill the two slots before the block. Several
        // parameters share the MutableState type, so the compiler cannot catch a swapped order,
        // and this order has to match openCheckout's declaration exactly.
        BillingComposablesKt.openCheckout(this.scope, this.selectedPlan, this.planState, this.billingState, this.plans, this.onDismiss, this.context, this.paymentState, planId, this.memberName, this.errorState, partyId, null, block);
        return Unit.INSTANCE;
    }
}
