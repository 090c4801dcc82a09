/*
 * Re-runs BrandColorPicker.ColorPreview with three stored floats, a content function and the
 * current Composer, through the (Composer, Integer) Function2 shape.
 */
package com.ralnodor.app.feature.gym.branding;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlateLayoutLambda implements Function2 {
    /**
     * Declared before the other two paddings, but the constructor and the call both use the order
     * start, top, end.
     */
    public final float endPadding;
    public final Function2 content;
    public final int changedFlags;
    
    public final float startPadding;
    public final float topPadding;

    public PlateLayoutLambda(
        final float startPadding,
        final float topPadding,
        final float endPadding,
        final Function2 content,
        final int changedFlags
    ) {
        this.startPadding = startPadding;
        this.topPadding = topPadding;
        this.endPadding = endPadding;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Forwarded flags are changedFlags with bit 0 set, e.g. 0 becomes 1, passed through c_2.U.
        BrandColorPicker.ColorPreview(
                this.startPadding,
                this.topPadding,
                this.endPadding,
                this.content,
                composer,
                androidx.compose.runtime.c_2.U(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
