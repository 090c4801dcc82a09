/*
 * No-argument callback that passes a group's id to an onSelect function. Both kinds do the same
 * thing: cast the model to GroupItem, read its group's id and invoke onSelect with that String.
 */
package com.ralnodor.app.feature.program.builder;

import com.ralnodor.app.data.model.GroupItem;
import com.ralnodor.app.data.model.OrderedLabeled;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BuilderIdCallback implements Function0 {

    public final int kind;
    public final Function1 onSelect;
    /**
     * Declared as OrderedLabeled, but invoke casts it to GroupItem, so any other OrderedLabeled
     * makes the call throw ClassCastException.
     */
    public final OrderedLabeled model;

    public BuilderIdCallback(Function1 onSelect, OrderedLabeled model, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The id is read at each invoke, not when the callback is built.
                String id = ((GroupItem) model).group.getId();
                onSelect.invoke(id);
                return Unit.INSTANCE;
            }
            default: {
                String id = ((GroupItem) model).group.getId();
                onSelect.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
