package com.ralnodor.app.feature.program.builder;

public abstract class ComposableLambdaHolder {
    /**
     * Wraps the same moveWorkoutHint instance that HintTextLambda holds.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda = new androidx.compose.runtime.internal.a_2(HintTextLambda.moveWorkoutHint, false, -321079299);
}
