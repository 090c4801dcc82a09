/*
 * Function2 that re-runs PlateDrawingKt.BarPlate with the plate, look, changed value, style,
 * selection flag and modifier captured at construction. The first invoke argument is taken as the
 * Composer and the second is ignored. Nothing is cached between calls.
 */
package com.ralnodor.app.feature.tools.ui;

import com.ralnodor.app.feature.tools.lifting.PlateStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.lifting.Plate;
import app.lifting.PlateLook;

public final class BarPlateComposable implements Function2 {
    public final Plate plate;
    public final PlateLook look;
    public final float changed;
    public final PlateStyle style;
    public final boolean selected;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;
    public final int defaultMask;

    public BarPlateComposable(Plate plate, PlateLook look, float changed, PlateStyle style, boolean selected, androidx.compose.ui.Modifier modifier, int flags, int i) {
        this.plate = plate;
        this.look = look;
        this.changed = changed;
        this.style = style;
        this.selected = selected;
        this.modifier = modifier;
        this.flags = flags;
        this.defaultMask = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        // Bit 0 is set on the captured flags before they pass through c_2.U, while defaultMask is
        // forwarded unchanged as the last BarPlate argument.
        int changedFlags = androidx.compose.runtime.c_2.U(flags | 1);
        PlateLook look = this.look;
        androidx.compose.ui.Modifier modifier = this.modifier;
        PlateDrawingKt.BarPlate(plate, look, changed, style, selected, modifier, composer, changedFlags, defaultMask);
        return Unit.INSTANCE;
    }
}
