package com.ralnodor.app.feature.program.exercises;

/**
 * Holds one a_2 built from the shared WatchButtonHint, created once when the class loads.
 */
public abstract class WatchButtonHintHolder {

    public static final androidx.compose.runtime.internal.a_2 watchButtonHintLambda;

    static {
        WatchButtonHint hint = WatchButtonHint.INSTANCE;
        watchButtonHintLambda = new androidx.compose.runtime.internal.a_2(hint, false, 175010109);
    }
}
