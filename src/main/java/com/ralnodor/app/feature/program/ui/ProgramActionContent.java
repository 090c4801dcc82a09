/*
 * Stores one MuscleCard call's title, subtitle, click callback, modifier, size and change mask,
 * and replays them through invoke with the Composer it is given. The only value altered on replay
 * is the mask, which has its lowest bit set before it passes through c_2.U, so a stored 2 goes in
 * as 3.
 */
package com.ralnodor.app.feature.program.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProgramActionContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float size;
    public final int changed;

    public ProgramActionContent(String title, String subtitle, Function0 onClick, Modifier modifier, float size, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.modifier = modifier;
        this.size = size;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        ProgramComposablesKt.MuscleCard(this.title, this.subtitle, this.onClick, this.modifier, this.size, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
        return Unit.INSTANCE;
    }
}
