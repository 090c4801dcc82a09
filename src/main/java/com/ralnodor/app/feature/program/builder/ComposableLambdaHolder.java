/*
 * Wraps HintTextLambda.moveWorkoutHint once, under a fixed key, into one shared ComposableLambda.
 */
package com.ralnodor.app.feature.program.builder;

public abstract class ComposableLambdaHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda lambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-321079299, false, HintTextLambda.moveWorkoutHint);
}
