/*
 * Captures a WorkoutExerciseRoute, a NavHostController and a flag word, and given a Composer calls
 * WorkoutExerciseUiKt.WorkoutExerciseScreen with them. Both kind branches make the same call, so
 * kind has no effect.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavLambda implements Function2 {
    public final int kind;
    public final WorkoutExerciseRoute route;
    /**
     * The screen receives this exact controller reference, not a copy made here.
     */
    public final androidx.navigation.NavHostController navController;
    public final int changedFlags;

    public NavLambda(WorkoutExerciseRoute route, androidx.navigation.NavHostController navController, int changedFlags, int kind) {
        this.kind = kind;
        this.route = route;
        this.navController = navController;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set before c_2.U, so a stored 0x10 is passed as c_2.U(0x11).
                int flags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                WorkoutExerciseUiKt.WorkoutExerciseScreen(this.route, this.navController, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                WorkoutExerciseUiKt.WorkoutExerciseScreen(this.route, this.navController, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
