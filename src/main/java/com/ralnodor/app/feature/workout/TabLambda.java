/*
 * Replays one of two WorkoutNavKt overlay calls for a captured AppTab when invoked with a Composer
 * and an Integer. Variant 0 calls RootWorkoutOverlays and any other variant calls tabOverlay, each
 * with the tab and the flag word.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.nav.AppTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts WorkoutNavKt.rootOverlays (variant 0) or WorkoutNavKt.tabOverlay (other variants) on recomposition.
public final class TabLambda implements Function2 {

    public final int variant;
    public final AppTab $tab;

    public final int $$changed;

    /**
     * The variant is fixed at construction, so one instance always replays the same overlay
     * function.
     */
    public TabLambda(AppTab tab, int changed, int variant) {

        this.variant = variant;


        this.$tab = tab;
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
                    // The lowest bit of the captured flags is set before c_2.U.
                    int changedCheck = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                    WorkoutNavKt.RootWorkoutOverlays(this.$tab, composer, changedCheck);

                    return Unit.INSTANCE;
                }

            default:
                {
                    int changedCheck2 = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                    WorkoutNavKt.tabOverlay(this.$tab, composer, changedCheck2);

                    return Unit.INSTANCE;
                }

        }
    }
}
