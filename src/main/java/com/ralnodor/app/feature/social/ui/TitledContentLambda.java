/*
 * Holds the arguments of one SocialComposablesKt.SectionCard call (title, subtitle, Modifier,
 * margin value and content lambda). It repeats that call with the Composer passed to invoke.
 */
package com.ralnodor.app.feature.social.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitledContentLambda implements Function2 {
    public final String $title;
    public final String $subtitle;
    public final Modifier $modifier;
    public final long $margin;
    public final ComposableLambda $content;
    /**
     * Passed on with bit 0 set through c_2.U, so 0 becomes 1. $defaultFlags is handed to
     * SectionCard unchanged as its last argument.
     */
    public final int $updateChangedFlags;
    public final int $defaultFlags;

    public TitledContentLambda(String title, String subtitle, Modifier modifier, long margin, ComposableLambda content, int updateChangedFlags, int defaultFlags) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$modifier = modifier;
        this.$margin = margin;
        this.$content = content;
        this.$updateChangedFlags = updateChangedFlags;
        this.$defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        return invoke((Composer) p1, ((Number) p2).intValue());
    }

    /**
     * The caller's int is never read, so the flags used come only from the values captured at
     * construction.
     */
    public final Unit invoke(Composer composer, int changed) {
        SocialComposablesKt.SectionCard(this.$title, this.$subtitle, this.$modifier, this.$margin, this.$content, composer, c_2.U(this.$updateChangedFlags | 1), this.$defaultFlags);
        return Unit.INSTANCE;
    }
}
