/*
 * Builds one shared ComposableLambda around GymScreenContent2.slot when the class first loads and
 * exposes it as contentLambda.
 */
package com.ralnodor.app.feature.gym.screens;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class GymScreenSlotHolder {
    public static final ComposableLambda contentLambda;

    static {
        GymScreenContent2 slot = GymScreenContent2.slot;
        contentLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(293866139, false, slot);
    }
}
