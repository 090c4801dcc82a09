/*
 * Re-calls one of two composables with a captured color, rate and Modifier. classId 0 goes to
 * SocialComposablesKt.ColorBar, and any other value goes to BlockScoreSheetKt.DiagonalArrowIcon;
 * both use the same argument order.
 */
package com.ralnodor.app.feature.social.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.Modifier;

import com.ralnodor.app.feature.workout.BlockScoreSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierSizeLambda implements Function2 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final long $color;
    public final float $rate;
    public final Modifier $modifier;
    public final int $state;

    /**
     * Parameters arrive as (modifier, rate, color), while both calls in invoke take them as
     * (color, rate, modifier).
     */
    public ModifierSizeLambda(Modifier modifier, float rate, long color, int state, int classId) {
        this.classId = classId;
        this.$color = color;
        this.$rate = rate;
        this.$modifier = modifier;
        this.$state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        switch (this.classId) {
            case 0:
                return invoke((Composer) p1, ((Number) p2).intValue());
            default:
                return invoke((Composer) p1, ((Number) p2).intValue());
        }
    }

    /**
     * The int parameter is not read. The flag word handed on is $state with bit 0 set through
     * c_2.U, so 8 becomes 9 and 9 stays 9.
     */
    public final Unit invoke(Composer composer, int changed) {
        switch (this.classId) {
            case 0:
                SocialComposablesKt.ColorBar(this.$color, this.$rate, this.$modifier, composer, c_2.U(this.$state | 1));
                return Unit.INSTANCE;
            default:
                BlockScoreSheetKt.DiagonalArrowIcon(this.$color, this.$rate, this.$modifier, composer, c_2.U(this.$state | 1));
                return Unit.INSTANCE;
        }
    }
}
