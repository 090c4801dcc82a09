/*
 * Calls SetEditorSheetKtKt.repsRangeField with its captured label, count, range, selected value
 * and onChange each time Compose invokes it.
 */
package com.ralnodor.app.feature.program.builder;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

/** (composer, $changed) -> SetEditorSheetKt.repsRangeField(captured...). */
public final class RangeLambda implements Function2 {
    public final String label;
    public final int count;
    public final IntRange range;
    public final int selected;
    public final Function1 onChange;
    public final int changedFlags;
    /**
     * defaultFlags goes last in the call, after the composer and the changed mask.
     */
    public final int defaultFlags;

    public RangeLambda(String label, int count, IntRange range, int selected,
                        Function1 onChange, int changedFlags, int defaultFlags) {
        this.label = label;
        this.count = count;
        this.range = range;
        this.selected = selected;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer c = (Composer) composer;
        ((Number) i).intValue();
        // changedFlags gets bit 0 set before c_2.U; for example, 0 becomes 1. defaultFlags is
        // passed as captured.
        int changed = androidx.compose.runtime.c_2.U(changedFlags | 1);
        SetEditorSheetKtKt.repsRangeField(label, count, range, selected, onChange, c, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
