/*
 * Re-invokes VectorIcon with the icon, size, enabled flag and alpha captured at construction,
 * taking the composer from invoke's first argument; the integer second argument is only cast to
 * Integer and not otherwise used.
 */
package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VectorIconLambda implements Function2 {
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final float size;
    public final boolean enabled;
    public final float alpha;
    public final int changedFlags;
    public final int defaultFlags;

    public VectorIconLambda(androidx.compose.ui.graphics.vector.ImageVector icon, float size, boolean enabled, float alpha, int changedFlags, int defaultFlags) {
        this.icon = icon;
        this.size = size;
        this.enabled = enabled;
        this.alpha = alpha;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set on the caller's flags and the result passed through U, while defaultFlags
        // is forwarded as it was stored.
        int changed = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
        float alpha = this.alpha;
        int defaultFlags = this.defaultFlags;
        PrsComposables.VectorIcon(this.icon, this.size, this.enabled, alpha, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
