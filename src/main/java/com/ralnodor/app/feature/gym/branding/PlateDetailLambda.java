/*
 * Captures every argument of LogoCropStage so the crop stage can be re-run through the (Composer,
 * Integer) Function2 shape. Invoke forwards the arguments in constructor order, together with the
 * current Composer.
 */
package com.ralnodor.app.feature.gym.branding;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlateDetailLambda implements Function2 {
    /**
     * Holds a BrandLogo, which goes in as the first argument of LogoCropStage.
     */
    public final BrandLogo dragState;
    public final Placement placement;
    public final Plate plate;
    public final String label;
    public final Function1 onPlacementChange;
    public final Function1 onCommit;
    public final float size;
    public final int changedFlags;

    public PlateDetailLambda(
        final BrandLogo dragState,
        final Placement placement,
        final Plate plate,
        final String label,
        final Function1 onPlacementChange,
        final Function1 onCommit,
        final float size,
        final int changedFlags
    ) {
        this.dragState = dragState;
        this.placement = placement;
        this.plate = plate;
        this.label = label;
        this.onPlacementChange = onPlacementChange;
        this.onCommit = onCommit;
        this.size = size;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer fails here with ClassCastException before
        // LogoCropStage is reached.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored changedFlags get bit 0 set and pass through c_2.U; the trailing 0 is a
        // constant passed on every call, independent of any field.
        LogoStageKt.LogoCropStage(
            this.dragState,
            this.placement,
            this.plate,
            this.label,
            this.onPlacementChange,
            this.onCommit,
            this.size,
            composer,
            androidx.compose.runtime.c_2.U(this.changedFlags | 1),
            0
        );
        return Unit.INSTANCE;
    }
}
