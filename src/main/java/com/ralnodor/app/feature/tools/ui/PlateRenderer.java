/*
 * Function2 that re-runs PlateDrawingKt.Plate with the plate, look, changed value and style
 * captured at construction. It takes the Composer from the first invoke argument and ignores the
 * second.
 */
package com.ralnodor.app.feature.tools.ui;

import com.ralnodor.app.feature.tools.lifting.PlateStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.lifting.Plate;
import app.lifting.PlateLook;

public final class PlateRenderer implements Function2 {
    public final int which;
    public final Plate plate;
    public final PlateLook look;
    public final int changed;
    public final PlateStyle style;
    public final int flags;

    public PlateRenderer(Plate plate, PlateLook look, int changed, PlateStyle style, int flags, int i) {
        this.which = i;
        this.plate = plate;
        this.look = look;
        this.changed = changed;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Both branches make the same call with the same captured values, so which does not change
        // what is drawn.
        switch (which) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                // Bit 0 is set on the captured flags before c_2.U; changed is passed exactly as
                // captured, not through that call.
                int changedFlags = androidx.compose.runtime.c_2.U(flags | 1);
                PlateDrawingKt.Plate(this.plate, this.look, this.changed, this.style, composer, changedFlags);
                return Unit.INSTANCE;
            }

            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                int changedFlags = androidx.compose.runtime.c_2.U(flags | 1);
                PlateDrawingKt.Plate(this.plate, this.look, this.changed, this.style, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
