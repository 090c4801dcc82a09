package com.ralnodor.app.feature.gym.ui;

import androidx.compose.runtime.internal.a_2;

/**
 * Built once when the class loads; every reader gets the same shared object.
 */
public abstract class GymComposableSingletons {
    public static final a_2 composableLambda = new a_2(EmptyBoxContent.INSTANCE, false, -1034993002);
}
