/*
 * Function2 that calls SocialComposablesKt.Divider again with three captured values and the
 * Composer it is given. It ignores the int passed to it and instead hands on $state with bit 0 set
 * (through c_2.U), $target and $showBodyweight.
 */
package com.ralnodor.app.feature.social.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanFlagLambda implements Function2 {
    public final boolean $showBodyweight;
    public final int $state;
    public final int $target;

    public BooleanFlagLambda(int state, int target, boolean showBodyweight) {
        this.$showBodyweight = showBodyweight;
        this.$state = state;
        this.$target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        // Unboxes the second argument as a Number, so a null or non-Number value there throws
        // before Divider runs.
        return invoke((Composer) p1, ((Number) p2).intValue());
    }

    public final Unit invoke(Composer composer, int changed) {
        SocialComposablesKt.Divider(c_2.U(this.$state | 1), this.$target, composer, this.$showBodyweight);
        return Unit.INSTANCE;
    }
}
