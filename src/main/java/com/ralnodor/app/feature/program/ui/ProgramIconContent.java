/*
 * Holds every argument of one ActionIconButton call and replays them when invoke is given a
 * Composer. These are the icon, its description, the click callback, modifier, size, two packed
 * colour values and the enabled flag. Apart from the Composer, only the change mask differs from
 * what was stored: its lowest bit is set before it goes through c_2.U. The defaults mask is passed
 * as it is.
 */
package com.ralnodor.app.feature.program.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProgramIconContent implements Function2 {
    public final ImageVector icon;
    public final String contentDescription;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float size;
    /**
     * Both colours are kept as the long values Compose packs colours into and are handed on
     * unchanged, so no colour object is rebuilt here.
     */
    public final long containerColor;
    public final long contentColor;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public ProgramIconContent(ImageVector icon, String contentDescription, Function0 onClick, Modifier modifier, float size, long containerColor, long contentColor, boolean enabled, int changed, int defaults) {
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.onClick = onClick;
        this.modifier = modifier;
        this.size = size;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = androidx.compose.runtime.c_2.U(this.changed | 1);
        boolean enabled = this.enabled;
        int defaults = this.defaults;
        ProgramComposablesKt.ActionIconButton(this.icon, this.contentDescription, this.onClick, this.modifier, this.size, this.containerColor, this.contentColor, enabled, composer, iUpdateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
