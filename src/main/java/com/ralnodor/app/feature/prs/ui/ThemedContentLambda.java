/*
 * Re-invokes one of two composables with a captured color, flag and size; variant 0 calls
 * PrsComposables.ThemedButton and variant 1 calls TutorialStageKt.PressHighlight, both taking
 * size, flags, color, composer and flag in that order. Which constructor is used fixes the
 * variant.
 */
package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.ralnodor.app.feature.tutorial.TutorialStageKt;

public final class ThemedContentLambda implements Function2 {
    public final int variant;
    public final long color;
    public final boolean flag;
    public final float size;
    public final int changedFlags;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                PrsComposables.ThemedButton(this.size, changed, this.color, composer, this.flag);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Variant 1 unboxes with intValue and variant 0 with getClass; either way a
                // non-Integer second argument fails its cast and the value is not used.
                int changed2 = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                TutorialStageKt.PressHighlight(this.size, changed2, this.color, composer2, this.flag);
                return Unit.INSTANCE;
        }
    }

    /**
     * The overloads differ only in the order of color and flag: (color, flag, size, flags) gives
     * variant 0, so swapping the first two arguments at a call site silently switches to
     * PressHighlight.
     */
    public ThemedContentLambda(long color, boolean flag, float size, int changedFlags) {
        this.variant = 0;
        this.color = color;
        this.flag = flag;
        this.size = size;
        this.changedFlags = changedFlags;
    }

    public ThemedContentLambda(boolean flag, long color, float size, int changedFlags) {
        this.variant = 1;
        this.flag = flag;
        this.color = color;
        this.size = size;
        this.changedFlags = changedFlags;
    }
}
