/*
 * Keeps the WhiteboardRow and action callback of one FistBumpRow call and repeats that call with a
 * new Composer each time it is invoked. The variant field selects one of three branches, and each
 * branch makes the same FistBumpRow call with the same arguments, so the variant has no effect on
 * the outcome.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restarts BlockScoreSheetKt.FistBumpRow on recomposition with the captured arguments.
public final class ScreenLambda implements Function2 {

    public final int variant;
    public final WhiteboardRow $state;
    public final Function1 $onAction;
    public final int $$changed;

    /**
     * changed is the flag word from the original call, and invoke sets its lowest bit before c_2.U
     * on every replay.
     */
    public ScreenLambda(WhiteboardRow state, Function1 onAction, int changed, int variant) {

        this.variant = variant;

        this.$state = state;
        this.$onAction = onAction;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj1;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                {
                    int changed = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                    BlockScoreSheetKt.FistBumpRow(this.$state, this.$onAction, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int changed = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                    BlockScoreSheetKt.FistBumpRow(this.$state, this.$onAction, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                    BlockScoreSheetKt.FistBumpRow(this.$state, this.$onAction, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
