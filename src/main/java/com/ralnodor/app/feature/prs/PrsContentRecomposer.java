/*
 * Re-invokes PrsNav.showLogScoreSheet with the captured test name, value and click handler, taking
 * the Composer passed as the first argument. Both kind branches make the same call.
 */
package com.ralnodor.app.feature.prs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PrsContentRecomposer implements Function2 {
    public final int $$changed;
    public final Function0 $onClick;
    public final int kind;
    public final String $testName;
    /**
     * A boxed Double that may be null; it is handed on exactly as captured.
     */
    public final Double $value;

    public PrsContentRecomposer(String str, Double d, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.$testName = str;
        this.$value = d;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // The captured changed mask is OR'd with 1 before going through c_2.U, so its
                // lowest bit is always set; for example, a mask of 6 becomes 7.
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                PrsNav.showLogScoreSheet(this.$testName, this.$value, this.$onClick, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                PrsNav.showLogScoreSheet(this.$testName, this.$value, this.$onClick, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
