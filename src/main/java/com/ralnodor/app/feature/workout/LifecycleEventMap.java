/*
 * Maps Lifecycle.Event ordinals to 1 for ON_PAUSE and 2 for ON_RESUME, and every other event keeps
 * 0.
 */
package com.ralnodor.app.feature.workout;

import androidx.lifecycle.Lifecycle;

// Ordinal mapping used by switches over Lifecycle.Event.
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] is = new int[Lifecycle.Event.values().length];
        // A NoSuchFieldError from either constant is caught, so the table still loads.
        try {
            is[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = is;
    }
}
