package com.ralnodor.app.feature.program;

/**
 * composableLambda is built once, at class initialisation, from ExerciseVideoDialogSlot.INSTANCE
 * and then shared.
 */
public abstract class ProgramComposableSingletons {
    public static final androidx.compose.runtime.internal.a_2 composableLambda;

    static {
        ExerciseVideoDialogSlot slot = ExerciseVideoDialogSlot.INSTANCE;
        composableLambda = new androidx.compose.runtime.internal.a_2(slot, false, -1415377362);
    }
}
