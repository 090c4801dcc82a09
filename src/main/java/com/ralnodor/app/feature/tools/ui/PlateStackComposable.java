/*
 * Function2 that re-runs PlateDrawingKt.PlateStack with the plate list, BarSpec, plate weight,
 * finish, style, modifier and selection callback captured at construction. The Composer comes from
 * the first invoke argument and the second is ignored. Every call therefore draws from the same
 * captured values.
 */
package com.ralnodor.app.feature.tools.ui;

import com.ralnodor.app.feature.tools.lifting.PlateFinish;
import com.ralnodor.app.feature.tools.lifting.PlateStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.lifting.BarSpec;

public final class PlateStackComposable implements Function2 {
    public final List plates;
    public final BarSpec palette;
    public final double plateWeight;
    public final PlateFinish finish;
    public final PlateStyle style;
    public final androidx.compose.ui.Modifier modifier;
    public final Function1 onSelect;
    public final int flags;
    public final int defaultMask;

    public PlateStackComposable(List plates, BarSpec palette, double plateWeight, PlateFinish finish, PlateStyle style, androidx.compose.ui.Modifier modifier, Function1 onSelect, int flags, int i) {
        this.plates = plates;
        this.palette = palette;
        this.plateWeight = plateWeight;
        this.finish = finish;
        this.style = style;
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.flags = flags;
        this.defaultMask = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        // Bit 0 is set on the captured flags before c_2.U; defaultMask goes in unchanged as the
        // last argument.
        int changedFlags = androidx.compose.runtime.c_2.U(flags | 1);
        BarSpec palette = this.palette;
        Function1 onSelect = this.onSelect;
        int mask = defaultMask;
        // onSelect is handed to PlateStack as is; this class never calls it.
        PlateDrawingKt.PlateStack(plates, palette, plateWeight, finish, style, modifier, onSelect, composer, changedFlags, mask);
        return Unit.INSTANCE;
    }
}
