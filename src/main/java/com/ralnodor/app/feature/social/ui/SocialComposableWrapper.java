/*
 * Draws either a page indicator or a tutorial header, chosen by variant, when Compose invokes it
 * with a Composer. Both use the same index, count and accent flag. Each branch sets the lowest bit
 * of the stored changed mask before passing it through c_2.U.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.tutorial.TutorialKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SocialComposableWrapper implements Function2 {
    public final int variant;
    /**
     * No range check is made here. idx and count reach the called function exactly as given.
     */
    public final int idx;
    public final int count;
    public final boolean accent;
    /**
     * Typed Object because its type depends on variant: variant 0 casts it to FontScaler and any
     * other value casts it to Function0. A mismatched value fails with ClassCastException only
     * when invoke runs.
     */
    public final Object scaler;
    public final int changed;

    public SocialComposableWrapper(int idx, int count, boolean accent, Object scaler, int changed, int variant) {
        this.variant = variant;
        this.idx = idx;
        this.count = count;
        this.accent = accent;
        this.scaler = scaler;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                    SocialComposables.pageIndicator(this.idx, this.count, this.accent, (FontScaler) this.scaler, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                    TutorialKt.TutorialHeader(this.idx, this.count, this.accent, (Function0) this.scaler, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
