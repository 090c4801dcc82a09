/*
 * Receives a ChartPoint during a drag and passes its packed coordinates, together with the stored
 * x and y offsets and the shared State, to SaturationSquareBox.updateSaturationAndValue.
 */
package com.ralnodor.app.feature.gym.branding;

import androidx.compose.runtime.State;

import geometry.ChartPoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DragHandler implements Function1 {

    public final int kind;


    public final State dragState;
    public final float yOffset;
    public final float xOffset;

    /**
     * Parameter order is x, y, state, kind, while the fields are declared with y before x.
     */
    public DragHandler(
        final float xOffset, final float yOffset, final State dragState,
        final int kind
    ) {
        this.kind = kind;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.dragState = dragState;
    }

    @Override
    public final Object invoke(Object obj) {
        ChartPoint chartPoint = (ChartPoint) obj;
        // Both branches make the identical call, so kind does not change the result.
        switch (kind) {
            case 0:
                final long packed = chartPoint.packed;
                SaturationSquareBox.updateSaturationAndValue(xOffset, yOffset, dragState, packed);
                return Unit.INSTANCE;
            default:
                final long packed2 = chartPoint.packed;
                SaturationSquareBox.updateSaturationAndValue(xOffset, yOffset, dragState, packed2);
                return Unit.INSTANCE;
        }
}
}
