/*
 * Captures an int, three booleans and a changed mask. On invoke it passes them unchanged to
 * SessionUiKt.SessionActionIndicator, together with the Composer from its first argument.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagsContentLambda implements Function2 {
    public final int value;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final int changed;

    public FlagsContentLambda(int i, boolean z, boolean z2, boolean z3, int i2) {
        this.value = i;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.thirdFlag = z3;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The mask goes out with its lowest bit forced on, so a captured 4 arrives as 5 and a
        // captured 5 stays 5.
        SessionUiKt.SessionActionIndicator(this.value, this.firstFlag, this.secondFlag, this.thirdFlag, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
        return Unit.INSTANCE;
    }
}
