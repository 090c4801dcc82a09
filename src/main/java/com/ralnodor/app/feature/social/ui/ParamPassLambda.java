/*
 * Stores the arguments of one of two calls in shared, loosely typed fields and repeats that call
 * with the Composer given to invoke. The constructor used fixes the branch. The (state, text,
 * detail, value, style, target) constructor sets classId 1 and leads to SocialComposables.rankRow.
 * The (modifier, onClick, value, content, state, target) constructor sets classId 0 and leads to
 * SocialComposablesKt.ActionRow.
 */
package com.ralnodor.app.feature.social.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamPassLambda implements Function2 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final int $state;
    /**
     * These fields' runtime types depend on the constructor: the two Strings and a FontScaler for
     * classId 1, or the Modifier, onClick and content lambda for classId 0. invoke casts them back
     * to match.
     */
    public final Object $content;
    public final Object $icon;
    public final float $showBodyweight;
    public final Object $body;
    public final int $target;

    public ParamPassLambda(int state, String text, String detail, float value, FontScaler style, int target) {
        this.classId = 1;
        this.$state = state;
        this.$content = text;
        this.$icon = detail;
        this.$showBodyweight = value;
        this.$body = style;
        this.$target = target;
    }

    public ParamPassLambda(Modifier modifier, Function0<Unit> onClick, float value, ComposableLambda content, int state, int target) {
        this.classId = 0;
        this.$content = modifier;
        this.$icon = onClick;
        this.$showBodyweight = value;
        this.$body = content;
        this.$state = state;
        this.$target = target;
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
     * $state and $target swap roles between branches. Branch 0 passes $state | 1 through c_2.U and
     * $target as is; branch 1 passes $state as rankRow's first argument and $target | 1 through
     * c_2.U.
     */
    public final Unit invoke(Composer composer, int changed) {
        switch (this.classId) {
            case 0:
                SocialComposablesKt.ActionRow((Modifier) this.$content, (Function0) this.$icon, this.$showBodyweight, (ComposableLambda) this.$body, composer, c_2.U(this.$state | 1), this.$target);
                return Unit.INSTANCE;
            default:
                SocialComposables.rankRow(this.$state, (String) this.$content, (String) this.$icon, this.$showBodyweight, (FontScaler) this.$body, composer, c_2.U(this.$target | 1));
                return Unit.INSTANCE;
        }
    }
}
