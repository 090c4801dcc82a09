/*
 * Composable body that redraws one load-unit demo from captured arguments: kind 0 calls
 * ToolDemosKt.PercentDemo, any other kind calls PlateDemo, each with the same unit and isSelected.
 */
package com.ralnodor.app.feature.tools.access;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;

import com.ralnodor.app.data.model.LoadUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadUnitSection implements Function2 {
    public final LoadUnit unit;
    public final int changedFlags;
    public final boolean isSelected;
    public final int kind;

    public LoadUnitSection(LoadUnit unit, boolean isSelected, int changedFlags, int kind) {
        this.kind = kind;
        this.unit = unit;
        this.isSelected = isSelected;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        switch (kind) {
            case 0:
                // changedFlags with its lowest bit set goes through c_2.U before the call, so 2
                // becomes 3; the incoming changed value is cast but not used.
                int updateChangedFlags = c_2.U(this.changedFlags | 1);
                ToolDemosKt.PercentDemo(this.unit, this.isSelected, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = c_2.U(this.changedFlags | 1);
                ToolDemosKt.PlateDemo(this.unit, this.isSelected, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
