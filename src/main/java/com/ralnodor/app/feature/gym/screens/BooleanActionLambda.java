/*
 * Wraps one of two composable calls as a Function2 that takes a Composer and an int, so the call
 * can run later. The constructor used decides which call runs. Either constructor stores an
 * enabled flag, a click callback and two ints. invoke passes those to QuickStatsBanner or
 * ActionToggle, with the lowest bit set on one of the ints.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.workout.WorkoutComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanActionLambda implements Function2 {

    public final int kind;

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Both branches unbox the second argument through Number, so any boxed numeric type works;
        // any other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return invoke((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            default:
                return invoke((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
        }
    }

    public final boolean enabled;

    public final Function0 onClick;

    public final int changed;

    public final int flags;

    /**
     * The int argument i is never read; only the stored values reach the callee.
     */
    public final Unit invoke(androidx.compose.runtime.Composer composer, int i) {

        switch (this.kind) {
            case 0:
                // For kind 0, changed gets its lowest bit set before U, so 6 becomes 7 while 7
                // stays 7, and flags is passed as stored.
                DisplayComposables.QuickStatsBanner(androidx.compose.runtime.c_2.U(changed | 1), flags, composer, onClick, enabled);
                return Unit.INSTANCE;
            default:
                // Here the last int carries the recompose flags.
                WorkoutComposables.ActionToggle(changed, androidx.compose.runtime.c_2.U(flags | 1), composer, onClick, enabled);
                return Unit.INSTANCE;
        }

    }

    /**
     * Argument order alone picks the overload: an int before the Function0 selects kind 1, and a
     * Function0 before both ints selects kind 0.
     */
    public BooleanActionLambda(boolean enabled, int changed, Function0 onClick, int flags) {
        this.kind = 1;
        this.enabled = enabled;
        this.changed = changed;
        this.onClick = onClick;
        this.flags = flags;
    }

    public BooleanActionLambda(boolean enabled, Function0 onClick, int changed, int flags) {
        this.kind = 0;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

}
