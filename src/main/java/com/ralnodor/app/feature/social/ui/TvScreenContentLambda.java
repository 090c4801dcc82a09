/*
 * Replays SocialScreenLayouts.ScreenSelector for one TVScreenName with the captured selection
 * callback, color, modifier, selected flag and weight. invoke takes the Composer from its first
 * argument and unboxes and ignores the Integer second argument. It sets the lowest bit of the
 * stored changed value before passing it through c_2.U, and forwards defaults unchanged.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.TVScreenName;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TvScreenContentLambda implements Function2 {
    public final TVScreenName screenName;
    /**
     * Passed on to ScreenSelector as is; this class never calls it itself.
     */
    public final Function1 onScreenSelected;
    public final long color;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean selected;
    public final float weight;
    public final int changed;
    public final int defaults;

    public TvScreenContentLambda(TVScreenName screenName, Function1 onScreenSelected, long color, androidx.compose.ui.Modifier modifier, boolean selected, float weight, int changed, int defaults) {
        this.screenName = screenName;
        this.onScreenSelected = onScreenSelected;
        this.color = color;
        this.modifier = modifier;
        this.selected = selected;
        this.weight = weight;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        SocialScreenLayouts.ScreenSelector(this.screenName, this.onScreenSelected, this.color, this.modifier, this.selected, this.weight, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.c_2.U(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
