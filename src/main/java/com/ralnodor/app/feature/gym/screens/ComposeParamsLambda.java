/*
 * Captures every argument of NavigationRow so the row can be composed later through a Function2
 * call with a Composer. invoke ignores its int argument and casts the first argument to Composer.
 * It then forwards the stored values in constructor order.
 */
package com.ralnodor.app.feature.gym.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeParamsLambda implements Function2 {

    public final androidx.compose.ui.graphics.vector.ImageVector icon;

    public final String title;

    public final String subtitle;

    public final androidx.compose.ui.Modifier modifier;

    /**
     * Boxed, so it may be null; it is handed to NavigationRow as is.
     */
    public final Integer badge;

    public final boolean selected;

    public final boolean enabled;

    public final Function0 onClick;

    public final int changed;

    public final int flags;

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
    }

    public final Unit invoke(androidx.compose.runtime.Composer composer, int i) {

        // Setting the lowest bit turns a stored 0 into 1 and 2 into 3; flags is passed untouched.
        int changedFlags = androidx.compose.runtime.c_2.U(this.changed | 1);
        AccountScreenComponents.NavigationRow(icon, title, subtitle, modifier, badge, selected, enabled, onClick, composer, changedFlags, flags);
        return Unit.INSTANCE;
    }

    public ComposeParamsLambda(androidx.compose.ui.graphics.vector.ImageVector icon, String title, String subtitle, androidx.compose.ui.Modifier modifier, Integer badge, boolean selected, boolean enabled, Function0 onClick, int changed, int flags) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.badge = badge;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

}
