/*
 * Re-calls SocialComposables.collapsibleCard with a captured style, enabled flag and content
 * lambda, plus the Composer given to invoke. Both invoke methods switch on classId, but every
 * branch makes the same call, so its value does not change the result.
 */
package com.ralnodor.app.feature.social.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChallengeStyleLambda implements Function2 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final FontScaler $style;
    public final boolean $enabled;
    public final ComposableLambda $content;
    public final int $$changed;

    public ChallengeStyleLambda(FontScaler style, boolean enabled, ComposableLambda content, int changed, int classId) {
        this.classId = classId;
        this.$style = style;
        this.$enabled = enabled;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        switch (this.classId) {
            case 0:
                return invoke((Composer) p1, ((Number) p2).intValue());
            default:
                return invoke((Composer) p1, ((Number) p2).intValue());
        }
    }

    /**
     * The caller's int is unused. Only $$changed | 1 goes through c_2.U, so a captured 0 is passed
     * in as 1 and a captured 3 as 3.
     */
    public final Unit invoke(Composer composer, int changed) {
        switch (this.classId) {
            case 0:
                SocialComposables.collapsibleCard(this.$style, this.$enabled, this.$content, composer, c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                SocialComposables.collapsibleCard(this.$style, this.$enabled, this.$content, composer, c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
