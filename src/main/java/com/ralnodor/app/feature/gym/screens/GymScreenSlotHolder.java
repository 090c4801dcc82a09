package com.ralnodor.app.feature.gym.screens;

import androidx.compose.runtime.internal.a_2;

public abstract class GymScreenSlotHolder {
    public static final a_2 contentLambda;

    static {
        GymScreenContent2 slot = GymScreenContent2.slot;
        // Built once in the static initializer, so every use shares this instance.
        contentLambda = new a_2(slot, false, 293866139);
    }
}
