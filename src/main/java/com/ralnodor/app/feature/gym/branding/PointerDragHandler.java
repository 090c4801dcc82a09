/*
 * Handles pointer drag callbacks by reading the position of the pointer change and passing it,
 * with the stored offsets and shared State, to SaturationSquareBox.updateSaturationAndValue.
 */
package com.ralnodor.app.feature.gym.branding;

import androidx.compose.runtime.State;

import geometry.ChartPoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PointerDragHandler implements Function2 {
    public final float offsetX;
    public final float offsetY;
    /**
     * Passed unchanged into every update this handler makes.
     */
    public final State dragState;

    public PointerDragHandler(final float offsetX, final float offsetY, final State dragState) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.dragState = dragState;
    }

    @Override
    public final Object invoke(Object p, Object point) {
        androidx.compose.ui.input.pointer.PointerInputChange pointerInputChange = (androidx.compose.ui.input.pointer.PointerInputChange) p;
        ChartPoint dragAmount = (ChartPoint) point;
        // The position comes from the pointer change via packedPosition, not from the ChartPoint
        // second argument.
        long position = SaturationSquareBoxKt.packedPosition(pointerInputChange);
        SaturationSquareBox.updateSaturationAndValue(offsetX, offsetY, dragState, position);
        return Unit.INSTANCE;
    }
}
