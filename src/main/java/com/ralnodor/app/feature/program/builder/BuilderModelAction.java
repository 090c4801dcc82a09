/*
 * No-argument callback that binds a standalone exercise entry to BuilderActions: kind 0 adds its
 * item, kind 1 duplicates it, and any other kind removes it. Every branch unwraps the model as a
 * StandaloneItem and passes on its item field.
 */
package com.ralnodor.app.feature.program.builder;

import com.ralnodor.app.data.model.OrderedLabeled;
import com.ralnodor.app.data.model.StandaloneItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BuilderModelAction implements Function0 {

    public final int kind;
    public final BuilderActions builder;
    /**
     * Must be a StandaloneItem when invoked; the cast in each branch throws ClassCastException for
     * any other OrderedLabeled.
     */
    public final OrderedLabeled model;

    public BuilderModelAction(BuilderActions builder, OrderedLabeled model, int kind) {
        this.kind = kind;
        this.builder = builder;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                StandaloneItem item = (StandaloneItem) model;
                builder.addExercise(item.item);
                return Unit.INSTANCE;
            }
            case 1: {
                StandaloneItem item = (StandaloneItem) model;
                builder.duplicate(item.item);
                return Unit.INSTANCE;
            }
            default: {
                StandaloneItem item = (StandaloneItem) model;
                builder.removeExercise(item.item);
                return Unit.INSTANCE;
            }
        }
    }
}
