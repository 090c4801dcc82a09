package com.ralnodor.app.feature.gym.screens;

import androidx.compose.runtime.internal.a_2;

public abstract class GymScreenContentHolder {
    public static final a_2 contentLambda;

    static {
        GymScreenContent2 content = GymScreenContent2.content;
        // Created once when the class loads and shared by every reader.
        contentLambda = new a_2(content, false, -701968312);
    }
}
