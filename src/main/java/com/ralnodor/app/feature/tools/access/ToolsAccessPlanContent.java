/*
 * Composable body that re-invokes ToolsPaywallKt.PlanOption for one plan with its Offer, active
 * flag, label, modifier, weight and purchase callback, all captured at construction.
 */
package com.ralnodor.app.feature.tools.access;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolsAccessPlanContent implements Function2 {
    public final ToolsAccess.Plan plan;
    public final Offer planState;
    public final String label;
    public final Modifier modifier;
    public final float weight;
    public final Function0 onPurchase;
    /**
     * First flag word: invoke sets its lowest bit and passes it through c_2.U, so 8 becomes 9
     * before the call.
     */
    public final int changedFlags;
    /**
     * Second flag word, passed to PlanOption unchanged after the first one.
     */
    public final int changedFlags2;
    public final boolean isActive;

    public ToolsAccessPlanContent(ToolsAccess.Plan plan, Offer planState, boolean isActive, String label, Modifier modifier, float weight, Function0 onPurchase, int changedFlags, int changedFlags2) {
        this.plan = plan;
        this.planState = planState;
        this.isActive = isActive;
        this.label = label;
        this.modifier = modifier;
        this.weight = weight;
        this.onPurchase = onPurchase;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).getClass();
        int updateChangedFlags = c_2.U(this.changedFlags | 1);
        Function0 onPurchase = this.onPurchase;
        int changedFlags2 = this.changedFlags2;
        // Arguments follow PlanOption's parameter order, with the composer and then both flag
        // words. The incoming changed value is only cast and takes no part.
        ToolsPaywallKt.PlanOption(this.plan, this.planState, this.isActive, this.label, this.modifier, this.weight, onPurchase, composer, updateChangedFlags, changedFlags2);
        return Unit.INSTANCE;
    }
}
