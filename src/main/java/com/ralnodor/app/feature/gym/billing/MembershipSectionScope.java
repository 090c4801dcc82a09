/*
 * Bundles the sixteen constructor arguments of a showMembership call. Among them are seven
 * callbacks, a marker, a summary, the instant and zone used for time display, and two int masks.
 * Each invoke replays the call with the Composer it receives, so Compose can rerun it. Both masks
 * go through updateChangedFlags, but only $$changed gets bit 0 set first.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.time.Instant;
import java.time.ZoneId;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MembershipSectionScope implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final MembershipData $data;
    public final String $gymName;
    public final GymBillingSummary $summary;
    public final BillingMarker $marker;
    public final Function1 $onDismiss;
    public final Function1 $onFlag;
    public final Function0 $onPayNow;
    public final Function1 $onSelectPass;
    public final Function1 $onSelectPlan;
    public final Function0 $onBack;
    public final Function0 $onRefresh;
    public final String $userPlanName;
    public final Instant $now;
    public final ZoneId $zone;

    /**
     * The constructor order differs from the field order, and each argument is stored by role. For
     * example, the fifth argument becomes $onBack and the eighth $onRefresh.
     */
    public MembershipSectionScope(String str, MembershipData membershipData, String str2, BillingMarker billingMarker, Function0 function0, Function1 function1, Function1 function12, Function0 function02, Function1 function13, Function1 function14, Function0 function03, Instant instant, ZoneId zoneId, GymBillingSummary gymBillingSummary, int i, int i2) {
        this.$gymName = str;
        this.$data = membershipData;
        this.$userPlanName = str2;
        this.$marker = billingMarker;
        this.$onBack = function0;
        this.$onSelectPlan = function1;
        this.$onSelectPass = function12;
        this.$onRefresh = function02;
        this.$onDismiss = function13;
        this.$onFlag = function14;
        this.$onPayNow = function03;
        this.$now = instant;
        this.$zone = zoneId;
        this.$summary = gymBillingSummary;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // No force bit here. Only the first mask carries it; this one is just normalized before it
        // becomes showMembership's last argument.
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
        ZoneId zoneId = this.$zone;
        GymBillingSummary gymBillingSummary = this.$summary;
        // All seven callbacks are forwarded in the constructor's order, never called here.
        BillingComposablesKt.showMembership(this.$gymName, this.$data, this.$userPlanName, this.$marker, this.$onBack, this.$onSelectPlan, this.$onSelectPass, this.$onRefresh, this.$onDismiss, this.$onFlag, this.$onPayNow, this.$now, zoneId, gymBillingSummary, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return Unit.INSTANCE;
    }
}
