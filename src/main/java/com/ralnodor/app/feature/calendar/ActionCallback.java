/*
 * Binds a selection callback to one workout so it can be handed over as a no-argument Kotlin
 * function; invoking it calls onSelect with the stored item and returns Unit.
 */
package com.ralnodor.app.feature.calendar;

import app.data2.WorkoutFull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionCallback implements Function0 {
    // Selects the variant; both pass the item to the callback.
    public final int kind;
    public final Function1 onSelect;
    public final WorkoutFull item;

    public ActionCallback(Function1 onSelect, WorkoutFull item, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.item = item;
    }

    /**
     * The callback's own return value is dropped, so callers get Unit whatever onSelect returns.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            this.onSelect.invoke(this.item);
            return Unit.INSTANCE;
        }
        this.onSelect.invoke(this.item);
        return Unit.INSTANCE;
    }
}
