/*
 * Builds two ComposableLambda objects once, when the class initializes, wrapping
 * LoadingSpacerContent.LoadingSpacer and LoadingSpacerAlt with distinct fixed keys, so every use
 * shares the same instances.
 */
package com.ralnodor.app.feature.gym.collections;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class CollectionsComposables{

    public static final ComposableLambda primaryContent;
    public static final ComposableLambda secondaryContent;
    static {
        Object primaryLambda = LoadingSpacerContent.LoadingSpacer;
        primaryContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1467701357, false, primaryLambda);
        Object secondaLambda = LoadingSpacerContent.LoadingSpacerAlt;
        secondaryContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(63889402, false, secondaLambda);
    }
}
