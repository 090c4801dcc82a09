package com.ralnodor.app.feature.gym.collections;

import androidx.compose.runtime.internal.a_2;

/**
 * Both content holders are built once at class load and shared by every caller.
 */
public abstract class CollectionsComposables{

    public static final a_2 primaryContent;
    public static final a_2 secondaryContent;
    static {
        LoadingSpacerContent primaryLambda = LoadingSpacerContent.LoadingSpacer;
        primaryContent = new a_2(primaryLambda, false, 1467701357);
        LoadingSpacerContent secondaLambda = LoadingSpacerContent.LoadingSpacerAlt;
        secondaryContent = new a_2(secondaLambda, false, 63889402);
    }
}
