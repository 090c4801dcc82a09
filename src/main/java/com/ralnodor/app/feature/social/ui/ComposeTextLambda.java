/*
 * Replays SocialUiComponents.PopoverChip with the ten values captured at construction, taking the
 * Composer from the first argument of invoke. The second argument must be an Integer; it is
 * unboxed and discarded. The stored changed value gets its lowest bit set, so 0 becomes 1, before
 * it passes through c_2.U, while defaults is forwarded unchanged.
 */
package com.ralnodor.app.feature.social.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeTextLambda implements Function2 {
    public final String label;
    public final boolean selected;
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final Function2 content;
    public final float width;
    public final int changed;
    public final int defaults;

    public ComposeTextLambda(String label, boolean selected, Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, androidx.compose.ui.graphics.vector.ImageVector icon, Function2 content, float width, int changed, int defaults) {
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.icon = icon;
        this.content = content;
        this.width = width;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Arguments are forwarded in constructor order, so adding or reordering a PopoverChip
        // parameter means changing the fields, constructor and this call together.
        SocialUiComponents.PopoverChip(this.label, this.selected, this.onClick, this.modifier, this.enabled, this.icon, this.content, this.width, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.c_2.U(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
