/*
 * Holds the arguments of one IconTextRow call, which are the text, three long color values and an
 * icon. Each invoke replays that call with the Composer supplied by Compose, so the row is rebuilt
 * from the same values. Only $$changed is altered, by setting bit 0 before normalizing it;
 * $$default is passed through as it is.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CelebrationAnalytics implements Function2 {
    /**
     * The three colors are stored as raw long values and handed to IconTextRow unchanged, in the
     * order iconTint, textColor, contentColor.
     */
    public final long $contentColor;
    public final int $$changed;
    public final int $$default;
    public final ImageVector $icon;
    public final long $iconTint;
    public final long $textColor;
    public final String $text;

    public CelebrationAnalytics(String str, long j, long j2, long j3, ImageVector imageVector, int i, int i2) {
        this.$text = str;
        this.$iconTint = j;
        this.$textColor = j2;
        this.$contentColor = j3;
        this.$icon = imageVector;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 forces the rerun, so IconTextRow does not skip even when nothing changed.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        String str = this.$text;
        ImageVector imageVector = this.$icon;
        int i = this.$$default;
        BillingComposablesKt.IconTextRow(str, this.$iconTint, this.$textColor, this.$contentColor, imageVector, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
