/*
 * Stores the label, subtitle, pass state, modifier, width, trailing slot and content lambda of a
 * PassCard call. Each invoke calls PassCard again with them and the Composer it is given, so
 * Compose can rerun the card. Only $$changed gets bit 0 set through updateChangedFlags; $$default
 * is passed unaltered.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PaymentsTable implements Function2 {
    /**
     * Content slot forwarded to PassCard; this class never invokes it.
     */
    public final androidx.compose.runtime.internal.ComposableLambda $$content;
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;
    public final MembershipText.PassState $state;
    public final String $subtitle;
    /**
     * Three-argument slot, passed on as stored; it is not called here.
     */
    public final Function3 $trailing;
    /**
     * Width is forwarded as a plain float.
     */
    public final float $width;
    public final String $label;

    public PaymentsTable(String str, String str2, MembershipText.PassState membershipText$PassState, Modifier modifier, float f, Function3 function3, androidx.compose.runtime.internal.ComposableLambda composableLambda, int i, int i2) {
        this.$label = str;
        this.$subtitle = str2;
        this.$state = membershipText$PassState;
        this.$modifier = modifier;
        this.$width = f;
        this.$trailing = function3;
        this.$$content = composableLambda;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 forces the replay, so PassCard runs again even when its arguments are unchanged.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        androidx.compose.runtime.internal.ComposableLambda composableLambda = this.$$content;
        int i = this.$$default;
        BillingComposablesKt.PassCard(this.$label, this.$subtitle, this.$state, this.$modifier, this.$width, this.$trailing, composableLambda, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
