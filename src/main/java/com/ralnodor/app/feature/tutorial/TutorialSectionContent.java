/*
 * A two-argument function that calls TutorialStageKt.TapRipple with the captured kill count and
 * timestamp. It uses the first argument as the Composer, ignores the second and passes the changed
 * flags through c_2.U with bit 0 set.
 */
package com.ralnodor.app.feature.tutorial;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TutorialSectionContent implements Function2 {
    public final int $$changed;
    public final int $kills;
    public final long $now;

    public TutorialSectionContent(int kills, long now, int changed) {
        this.$kills = kills;
        this.$now = now;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TutorialStageKt.TapRipple(this.$kills, this.$now, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.c_2.U(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
