/*
 * No-argument callback that binds one WorkoutItemFull to a BuilderActions instance: kind 0 adds
 * the item as an exercise, and any other kind removes it.
 */
package com.ralnodor.app.feature.program.builder;

import app.data2.WorkoutItemFull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BuilderCallbackAction implements Function0 {

    public final int kind;
    public final BuilderActions builder;
    /**
     * Fixed at construction, so each invocation acts on this same item.
     */
    public final WorkoutItemFull item;

    public BuilderCallbackAction(BuilderActions builder, WorkoutItemFull item, int kind) {
        this.kind = kind;
        this.builder = builder;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                builder.addExercise(item);
                return Unit.INSTANCE;
            }
            default: {
                builder.removeExercise(item);
                return Unit.INSTANCE;
            }
        }
    }
}
