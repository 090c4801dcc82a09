/*
 * Holds a GymBrandLook and a Modifier so welcomeMessage can be composed later through a Function2
 * call with a Composer. Both kinds make the same call. invoke ignores its int argument and passes
 * the stored changed value with its lowest bit set.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.backend.GymBrandLook;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifiedScreenLambda implements Function2 {
    public final int kind;

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Both branches need a Composer and a Number; any other argument type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return invoke((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            default:
                return invoke((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
        }
    }

    public final GymBrandLook model;

    public final androidx.compose.ui.Modifier modifier;

    public final int changed;

    public final Unit invoke(androidx.compose.runtime.Composer composer, int i) {

        switch (this.kind) {
            case 0:
                // changed is passed with its lowest bit set, so 0 becomes 1.
                GymDialogComposablesKt.welcomeMessage(model, modifier, composer, androidx.compose.runtime.c_2.U(changed | 1));
                return Unit.INSTANCE;
            default:
                GymDialogComposablesKt.welcomeMessage(model, modifier, composer, androidx.compose.runtime.c_2.U(changed | 1));
                return Unit.INSTANCE;
        }

    }

    /**
     * kind is stored as given and only steers the switch, whose two branches match.
     */
    public ModifiedScreenLambda(GymBrandLook model, androidx.compose.ui.Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.model = model;
        this.modifier = modifier;
        this.changed = changed;
    }

}
