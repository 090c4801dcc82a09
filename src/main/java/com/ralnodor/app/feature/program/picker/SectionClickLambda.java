/*
 * Adapts a two-integer call to a section-aware one. Kinds 0 and 1 forward both integers to a
 * three-argument callback together with the Warmup or Main section. Any other kind passes them
 * straight to a two-argument callback.
 */
package com.ralnodor.app.feature.program.picker;

import com.ralnodor.app.data.model.WorkoutSection;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SectionClickLambda implements Function2 {
    public final int kind;
    /**
     * Must be a Function3 for kinds 0 and 1 and a Function2 otherwise, or invoke throws
     * ClassCastException.
     */
    public final Function onClick;

    public SectionClickLambda(Function onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object firstObject, Object secondObject) {
        int kind = this.kind;
        Integer first = (Integer) firstObject;
        // Unboxing throws NullPointerException on a null argument before any callback runs.
        first.intValue();
        Integer second = (Integer) secondObject;
        second.intValue();
        switch (kind) {
            case 0:
                ((Function3) this.onClick).invoke(WorkoutSection.Warmup, first, second);
                return Unit.INSTANCE;
            case 1:
                ((Function3) this.onClick).invoke(WorkoutSection.Main, first, second);
                return Unit.INSTANCE;
            default:
                ((Function2) this.onClick).invoke(first, second);
                return Unit.INSTANCE;
        }
    }
}
