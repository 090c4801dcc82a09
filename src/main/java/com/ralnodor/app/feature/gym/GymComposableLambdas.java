package com.ralnodor.app.feature.gym;

import org.jetbrains.annotations.NotNull;

public abstract class GymComposableLambdas {
    @NotNull
    public static final androidx.compose.runtime.internal.a_2 lambda_1;
    @NotNull
    public static final androidx.compose.runtime.internal.a_2 lambda_2;

    static {
        CardTextStyle firstBlock = CardTextStyle.firstBlock;
        lambda_1 = new androidx.compose.runtime.internal.a_2(firstBlock, false, -1320708124);
        CardTextStyle secondBlock = CardTextStyle.secondBlock;
        lambda_2 = new androidx.compose.runtime.internal.a_2(secondBlock, false, 703180951);
    }
}
