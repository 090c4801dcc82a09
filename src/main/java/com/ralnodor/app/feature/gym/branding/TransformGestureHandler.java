/*
 * Applies one transform gesture step to the current Placement. It reads the placement and the
 * callback from State, scales and pans the placement within fixed bounds, and hands a fresh
 * Placement to the callback.
 */
package com.ralnodor.app.feature.gym.branding;

import androidx.compose.runtime.State;

import geometry.ChartPoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

public final class TransformGestureHandler implements Function4 {
    public final androidx.compose.ui.input.pointer.PointerInputScope gestureInput;
    public final State placementState;
    public final State onPlacementChange;

    public TransformGestureHandler(final androidx.compose.ui.input.pointer.PointerInputScope gestureInput, final State placementState, final State onPlacementChange) {
        this.gestureInput = gestureInput;
        this.placementState = placementState;
        this.onPlacementChange = onPlacementChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ChartPoint chartPoint = (ChartPoint) obj;
        ChartPoint chartPoint2 = (ChartPoint) obj2;
        float zoomChange = (Float) obj3;
        ((Float) obj4).getClass();

        Placement placement = (Placement) this.placementState.getValue();

        // Width of the gesture area, taken from the upper half of its packed size.
        float intSize = LogoCropStageGesturesKt.areaWidth(gestureInput);

        Function1 onChange = (Function1) this.onPlacementChange.getValue();

        // Zoom multiplies and is clamped to 0.5..4, e.g. 2.0 × 3.0 = 6.0 becomes 4.0.
        float zoom = RangesKt.coerceIn(placement.zoom * zoomChange, 0.5F, 4.0F);
        // Pan is divided by the area width, making offsets fractions of it; 100 px across 400 px
        // adds 0.25, and results stay within -0.5..0.5.
        float x = RangesKt.coerceIn(placement.x + (ChartPoint.xOf(chartPoint2.packed) / intSize), -0.5F, 0.5F);
        // Vertical pan is also divided by the width, not by a height.
        float y = RangesKt.coerceIn(placement.y + (ChartPoint.yOf(chartPoint2.packed) / intSize), -0.5F, 0.5F);

        onChange.invoke(new Placement(zoom, x, y));
        return Unit.INSTANCE;
    }
}
