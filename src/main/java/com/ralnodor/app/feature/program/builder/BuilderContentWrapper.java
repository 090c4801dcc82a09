/*
 * Two-argument composable callback that renders WorkoutBuilderScreen with a captured
 * NavHostController and NavBackStackEntry. Both kind branches make the identical call, so kind
 * does not change the output. The Composer comes from the first invoke argument, and the stored
 * change mask gets its low bit set before the call.
 */
package com.ralnodor.app.feature.program.builder;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BuilderContentWrapper implements Function2 {

    public final int kind;
    /**
     * Despite its name, this holds the NavHostController, which is passed to the screen as its
     * first argument.
     */
    public final androidx.navigation.NavHostController entry;
    public final androidx.navigation.NavBackStackEntry navState;
    public final int changed;

    public BuilderContentWrapper(androidx.navigation.NavHostController entry, androidx.navigation.NavBackStackEntry navState, int changed, int kind) {
        this.kind = kind;
        this.entry = entry;
        this.navState = navState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        switch (kind) {
            case 0: {
                // OR with 1 sets the lowest bit before the value goes through c_2.U; for example,
                // a mask of 6 becomes 7.
                int updated = androidx.compose.runtime.c_2.U(changed | 1);
                WorkoutBuilderScreenKtKt.WorkoutBuilderScreen(entry, navState, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                int updated = androidx.compose.runtime.c_2.U(changed | 1);
                WorkoutBuilderScreenKtKt.WorkoutBuilderScreen(entry, navState, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
