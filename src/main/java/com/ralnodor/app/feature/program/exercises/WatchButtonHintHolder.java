/*
 * Builds one ComposableLambda from WatchButtonHint during class initialisation, so every caller
 * shares that one instance.
 */
package com.ralnodor.app.feature.program.exercises;

public abstract class WatchButtonHintHolder {

    public static final androidx.compose.runtime.internal.ComposableLambda watchButtonHintLambda;

    static {
        WatchButtonHint hint = WatchButtonHint.INSTANCE;
        watchButtonHintLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(175010109, false, hint);
    }
}
