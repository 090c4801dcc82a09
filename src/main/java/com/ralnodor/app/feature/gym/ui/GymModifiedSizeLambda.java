/*
 * Replays GymUiComponents.InfoIcon with a stored Modifier and float size, using the Composer it is
 * invoked with and returning Unit.
 */
package com.ralnodor.app.feature.gym.ui;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GymModifiedSizeLambda implements Function2 {
    public final Modifier modifier;
    public final float size;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Parameters arrive as size, changedFlags, extraFlags, modifier but are forwarded as modifier
     * then size, so call sites must keep this order.
     */
    public GymModifiedSizeLambda(float f, int i2, int i3, Modifier modifier) {
        this.modifier = modifier;
        this.size = f;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // changedFlags is ORed with 1 before c_2.U; extraFlags passes unchanged.
        GymUiComponents.InfoIcon(this.modifier, this.size, (Composer) obj, c_2.U(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
