/*
 * Function2 that re-calls SocialComposables.colorDot with a captured background color and fill,
 * plus the Composer given to invoke.
 */
package com.ralnodor.app.feature.social.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimedContentLambda implements Function2 {
    public final long $bg;
    public final float $fill;
    public final int $state;

    public TimedContentLambda(float fill, int state, long bg) {
        this.$bg = bg;
        this.$fill = fill;
        this.$state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        return invoke((Composer) p1, ((Number) p2).intValue());
    }

    /**
     * The int parameter is ignored. The flags handed on are $state with bit 0 set before c_2.U, so
     * 4 goes in as 5 and 5 stays 5.
     */
    public final Unit invoke(Composer composer, int changed) {
        SocialComposables.colorDot(this.$bg, this.$fill, composer, c_2.U(this.$state | 1));
        return Unit.INSTANCE;
    }
}
