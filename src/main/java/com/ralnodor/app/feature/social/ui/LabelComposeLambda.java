/*
 * Replays SocialUiComponents.FilledIconCircle with the captured text, size, enabled flag and
 * modifier, using the Composer passed as the first argument. The Integer second argument is
 * unboxed and ignored. The stored changed value has its lowest bit set before c_2.U, and defaults
 * is passed unchanged.
 */
package com.ralnodor.app.feature.social.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposeLambda implements Function2 {
    public final String text;
    public final float size;
    public final boolean enabled;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    public final int defaults;

    public LabelComposeLambda(String text, float size, boolean enabled, androidx.compose.ui.Modifier modifier, int changed, int defaults) {
        this.text = text;
        this.size = size;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        SocialUiComponents.FilledIconCircle(this.text, this.size, this.enabled, this.modifier, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.c_2.U(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
