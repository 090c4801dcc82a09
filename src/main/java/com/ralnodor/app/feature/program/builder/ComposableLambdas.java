/*
 * Holds four shared ComposableLambda instances, each built once at class load from the matching
 * HintTextLambda singleton and a fixed integer key. The fifth hint, moveWorkoutHint, is wrapped in
 * ComposableLambdaHolder instead.
 */
package com.ralnodor.app.feature.program.builder;

public abstract class ComposableLambdas {
    /**
     * The four keys differ from each other and from the key in ComposableLambdaHolder.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda rangeOrderHint = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1171354882, false, HintTextLambda.rangeOrderHint);
    public static final androidx.compose.runtime.internal.ComposableLambda repsHint = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1353818681, false, HintTextLambda.repsHint);
    public static final androidx.compose.runtime.internal.ComposableLambda cardioUnitHint = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(87329950, false, HintTextLambda.cardioUnitHint);
    public static final androidx.compose.runtime.internal.ComposableLambda emptyBoxHint = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1053228907, false, HintTextLambda.emptyBoxHint);
}
