/*
 * Captures the eleven constructor arguments of a PillBadge call: label, click callback, modifier,
 * kind, radius, three flags, a status int and two masks. Each invoke calls PillBadge again with
 * them and the Composer it receives, so Compose can rerun the badge. Only $$changed is altered, by
 * setting bit 0 and normalizing it; $$default is passed as stored.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExerciseProgress implements Function2 {
    public final boolean $boosted;
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;
    public final PillKind $kind;
    /**
     * Forwarded to PillBadge as is; invoke never calls it.
     */
    public final Function0 $onClick;
    public final boolean $outlined;
    public final float $radius;
    public final boolean $selected;
    public final int $status;
    public final String $text;

    public ExerciseProgress(String str, Function0 function0, Modifier modifier, PillKind pillKind, float f, boolean z, int i, boolean z2, boolean z3, int i2, int i3) {
        this.$text = str;
        this.$onClick = function0;
        this.$modifier = modifier;
        this.$kind = pillKind;
        this.$radius = f;
        this.$boosted = z;
        this.$status = i;
        this.$selected = z2;
        this.$outlined = z3;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 marks the replay as forced, so PillBadge runs its body even with identical
        // arguments.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int i = this.$$default;
        BillingComposablesKt.PillBadge(this.$text, this.$onClick, this.$modifier, this.$kind, this.$radius, this.$boosted, this.$status, this.$selected, this.$outlined, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
