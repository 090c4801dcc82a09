/*
 * Holds one shared composable lambda, built once at class initialisation from the exercise video
 * dialog slot.
 */
package com.ralnodor.app.feature.program;

public abstract class ProgramComposableSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambda composableLambda;

    static {
        Object slot = ExerciseVideoDialogSlotKt.getExerciseVideoDialogSlot();
        composableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1415377362, false, slot);
    }
}
