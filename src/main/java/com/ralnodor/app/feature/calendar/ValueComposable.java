/*
 * Holds the arguments for one WeightBar call and renders it when Compose invokes it with a
 * Composer; value is a boxed Double, so a null can be stored, while ratio is a primitive double.
 */
package com.ralnodor.app.feature.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ValueComposable implements Function2 {
    public final Double value;
    public final String label;
    public final boolean enabled;
    public final String unitLabel;
    public final double ratio;
    public final int changed;

    public ValueComposable(Double value, String label, boolean enabled, String unitLabel, double ratio, int changed) {
        this.value = value;
        this.label = label;
        this.enabled = enabled;
        this.unitLabel = unitLabel;
        this.ratio = ratio;
        this.changed = changed;
    }

    /**
     * All stored fields pass through unchanged except changed, which is sent with its low bit set,
     * so 2 becomes 3.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ExerciseHistoryUiKt.WeightBar(this.value, this.label, this.enabled, this.unitLabel, this.ratio, composer,
                c_2.U(1 | this.changed));
        return Unit.INSTANCE;
    }
}
