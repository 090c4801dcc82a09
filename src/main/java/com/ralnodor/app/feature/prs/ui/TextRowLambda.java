/*
 * Re-invokes TextRow with the title, value, click callback and hint captured at construction, plus
 * the composer from invoke's first argument. Both switch branches make the identical call, so the
 * variant does not affect the outcome.
 */
package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextRowLambda implements Function2 {
    public final int variant;
    public final String title;
    public final String value;
    public final Function0 onClick;
    public final String hint;
    /**
     * Bit 0 is set on these flags and the result passed through U before each call; the integer
     * given to invoke is not used beyond its cast.
     */
    public final int changedFlags;
    /**
     * Handed to TextRow untouched as its last argument.
     */
    public final int defaultFlags;

    public TextRowLambda(String title, String value, Function0 onClick, String hint, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.title = title;
        this.value = value;
        this.onClick = onClick;
        this.hint = hint;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                // A non-Composer first argument or non-Integer second argument throws
                // ClassCastException; a null second argument throws NullPointerException from
                // getClass.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                String hint = this.hint;
                int defaultFlags = this.defaultFlags;
                PrsComposables.TextRow(this.title, this.value, this.onClick, hint, composer, changed, defaultFlags);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed2 = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                String hint2 = this.hint;
                int defaultFlags2 = this.defaultFlags;
                PrsComposables.TextRow(this.title, this.value, this.onClick, hint2, composer2, changed2, defaultFlags2);
                return Unit.INSTANCE;
        }
    }
}
