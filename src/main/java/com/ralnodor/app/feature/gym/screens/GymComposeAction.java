/*
 * Holds the arguments for one of several composable calls and replays them when invoked with a
 * Composer; kind picks the call: 0 GymShiftRowCard, 1 and 2 SocialBadge, 3 SkeletonRow, any other
 * value SkeletonCard. Each call receives the stored Modifier and two ints, one of which has its
 * lowest bit set and is passed through updateChangedFlags first.
 */
package com.ralnodor.app.feature.gym.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.ralnodor.app.feature.social.ui.SocialComponentsKt;
import com.ralnodor.app.ui.components.ComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GymComposeAction implements Function2 {
    public final int kind;
    public final int changed;
    public final Modifier modifier;
    public final int dirty;

    /**
     * Both constructors store the same fields and differ only in parameter order; in each, the
     * last int is kind.
     */
    public GymComposeAction(int i, Modifier modifier, int i2, int i3) {
        this.kind = i3;
        this.changed = i;
        this.modifier = modifier;
        this.dirty = i2;
    }

    public GymComposeAction(Modifier modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier;
        this.changed = i;
        this.dirty = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // For kinds 0 to 2 the flags are built from dirty and changed goes through
                // untouched; kinds 3 and up swap these roles, so what each field means depends on
                // kind.
                GymScreensKt.GymShiftRowCard(this.changed, RecomposeScopeImplKt.updateChangedFlags(this.dirty | 1), composer, this.modifier);
                return Unit.INSTANCE;
            case 1:
                SocialComponentsKt.SocialBadge(this.changed, RecomposeScopeImplKt.updateChangedFlags(this.dirty | 1), composer, this.modifier);
                return Unit.INSTANCE;
            case 2:
                SocialComponentsKt.SocialBadge(this.changed, RecomposeScopeImplKt.updateChangedFlags(this.dirty | 1), composer, this.modifier);
                return Unit.INSTANCE;
            case 3:
                ComponentsKt.SkeletonRow(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.dirty, composer, this.modifier);
                return Unit.INSTANCE;
            default:
                ComponentsKt.SkeletonCard(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.dirty, composer, this.modifier);
                return Unit.INSTANCE;
        }
    }
}
