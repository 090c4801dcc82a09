/*
 * Converts a ChartPoint into a hue update: only its x coordinate, with the stored size and State,
 * goes to HueStripContent.updateHue.
 */
package com.ralnodor.app.feature.gym.branding;

import androidx.compose.runtime.State;

import geometry.ChartPoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScaleChangeHandler implements Function1 {

    public final int kind;

    public final float size;

    /**
     * Forwarded as the third argument of updateHue; this handler never reads it itself.
     */
    public final State scaleState;

    public ScaleChangeHandler(final float size, final State scaleState, final int kind) {
        this.kind = kind;
        this.size = size;
        this.scaleState = scaleState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        ChartPoint chartPoint = (ChartPoint) obj;
        // Both branches perform the same update, so kind has no effect, and the y coordinate is
        // ignored.
        switch (i) {
            case 0:
                HueStripContent.updateHue(this.size, ChartPoint.xOf(chartPoint.packed), this.scaleState);
                return Unit.INSTANCE;
            default:
                HueStripContent.updateHue(this.size, ChartPoint.xOf(chartPoint.packed), this.scaleState);
                return Unit.INSTANCE;
        }
    }
}
