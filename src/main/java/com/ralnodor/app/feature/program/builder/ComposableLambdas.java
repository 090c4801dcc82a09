package com.ralnodor.app.feature.program.builder;

public abstract class ComposableLambdas {
    /**
     * Each wraps a shared HintTextLambda singleton with its own fixed integer key. moveWorkoutHint
     * is wrapped in ComposableLambdaHolder instead.
     */
    public static final androidx.compose.runtime.internal.a_2 rangeOrderHint = new androidx.compose.runtime.internal.a_2(HintTextLambda.rangeOrderHint, false, 1171354882);
    public static final androidx.compose.runtime.internal.a_2 repsHint = new androidx.compose.runtime.internal.a_2(HintTextLambda.repsHint, false, 1353818681);
    public static final androidx.compose.runtime.internal.a_2 cardioUnitHint = new androidx.compose.runtime.internal.a_2(HintTextLambda.cardioUnitHint, false, 87329950);
    public static final androidx.compose.runtime.internal.a_2 emptyBoxHint = new androidx.compose.runtime.internal.a_2(HintTextLambda.emptyBoxHint, false, -1053228907);
}
