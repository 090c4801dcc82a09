/*
 * Holds two composable lambdas that are built once when the class loads, each wrapping a
 * CardTextStyle block under its own fixed key with tracking switched off. The class is abstract
 * and exposes only these static fields.
 */
package com.ralnodor.app.feature.gym;

import org.jetbrains.annotations.NotNull;

public abstract class GymComposableLambdas {
    @NotNull
    public static final androidx.compose.runtime.internal.ComposableLambda lambda_1;
    @NotNull
    public static final androidx.compose.runtime.internal.ComposableLambda lambda_2;

    static {
        CardTextStyle firstBlock = CardTextStyle.firstBlock;
        lambda_1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1320708124, false, firstBlock);
        CardTextStyle secondBlock = CardTextStyle.secondBlock;
        lambda_2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(703180951, false, secondBlock);
    }
}
