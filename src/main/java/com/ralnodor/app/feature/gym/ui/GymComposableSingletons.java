/*
 * Keeps one shared ComposableLambda, built once at class initialisation around
 * EmptyBoxContent.getEmptyBoxContent(), with a fixed key and tracking disabled.
 */
package com.ralnodor.app.feature.gym.ui;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class GymComposableSingletons {
    public static final ComposableLambda composableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1034993002, false, EmptyBoxContent.getEmptyBoxContent());
}
