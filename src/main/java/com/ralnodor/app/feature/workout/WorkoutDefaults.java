/*
 * Holds only a shared instance in a static field, with no other state.
 */
package com.ralnodor.app.feature.workout;

public final class WorkoutDefaults {
    public static final WorkoutDefaults instance = new WorkoutDefaults();
}
