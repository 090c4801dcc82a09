/*
 * Wraps the gym section slot from GymScreenContent2.Companion in a ComposableLambda once, when the
 * class is first loaded, and shares it through contentLambda.
 */
package com.ralnodor.app.feature.gym.screens;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class GymScreenContentHolder {
    public static final ComposableLambda contentLambda;

    static {
        GymScreenContent2 content = GymScreenContent2.Companion.getGymSectionSlot();
        contentLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-701968312, false, content);
    }
}
