/*
 * Packs the arguments of either DialogActions or PlanTitleRow into one Function2 so the call can
 * be made later with a Composer. The two Object fields hold two Function0 callbacks for kind 0 and
 * two strings for kind 1. invoke casts them back according to kind. The flag and both ints are
 * shared by the two calls.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.program.plans.PlanComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeActionWrapper implements Function2 {
    public final int kind;

    /**
     * Holds onConfirm for kind 0 and title for kind 1; the cast in invoke only succeeds because
     * kind and this field are set by the same constructor.
     */
    public final Object first;

    public final Object second;

    public final boolean flag;

    public final int changed;

    public final int defaults;

    /**
     * String arguments select this constructor and fix kind at 1.
     */
    public ComposeActionWrapper(String title, int changed, String subtitle, boolean flag, int defaults) {
        this.kind = 1;
        this.first = title;
        this.second = subtitle;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposeActionWrapper(boolean flag, Function0 onConfirm, Function0 onDismiss, int changed, int defaults) {
        this.kind = 0;
        this.flag = flag;
        this.first = onConfirm;
        this.second = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
    }

    public final Unit invoke(androidx.compose.runtime.Composer composer, int i) {

        switch (this.kind) {
            case 0:
                // changed gets its lowest bit set before U, for example 4 becomes 5, while
                // defaults is passed unchanged.
                DisplayComposables.DialogActions(flag, (Function0) first, (Function0) second, composer,
                        androidx.compose.runtime.c_2.U(changed | 1), defaults);
                return Unit.INSTANCE;
            default:
                PlanComposables.PlanTitleRow((String) first, (String) second, flag, composer,
                        androidx.compose.runtime.c_2.U(changed | 1), defaults);
                return Unit.INSTANCE;
        }

    }

}
