/*
 * Replays SocialUiComponents.SpinnerField with the captured color, selected flag, progress and
 * modifier, taking the Composer from the first argument of invoke. The Integer second argument is
 * unboxed and discarded. changed has its lowest bit set before c_2.U, and defaults passes through
 * unchanged.
 */
package com.ralnodor.app.feature.social.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurfaceContentLambda implements Function2 {
    public final long color;
    public final boolean selected;
    public final float progress;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    public final int defaults;

    public SurfaceContentLambda(long color, boolean selected, float progress, androidx.compose.ui.Modifier modifier, int changed, int defaults) {
        this.color = color;
        this.selected = selected;
        this.progress = progress;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        SocialUiComponents.SpinnerField(this.color, this.selected, this.progress, this.modifier, composer, androidx.compose.runtime.c_2.U(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
