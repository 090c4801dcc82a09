/*
 * Calls a composable that shows a title and a body, using the arguments captured at construction,
 * whenever Compose invokes it with a Composer. Variant 0 calls SocialScreensKt.GymNameHeader and
 * any other variant calls SocialUiComponentsKt.titleAndBody. Both get the same title, body,
 * modifier, titleLarge flag and defaultFlags. The second invoke argument is ignored.
 */
package com.ralnodor.app.feature.social;

import com.ralnodor.app.feature.social.ui.SocialUiComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SocialComposableContent implements Function2 {
    public final int variant;
    public final String $title;
    public final String $body;
    public final androidx.compose.ui.Modifier $modifier;
    public final boolean $titleLarge;
    /**
     * changedFlags is the change mask captured from the original call; it is final, so every
     * invoke derives the same flags from it.
     */
    public final int changedFlags;
    /**
     * defaultFlags is passed through untouched as the last argument of either target.
     */
    public final int defaultFlags;

    public SocialComposableContent(String title, String body, androidx.compose.ui.Modifier modifier, boolean titleLarge, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.$title = title;
        this.$body = body;
        this.$modifier = modifier;
        this.$titleLarge = titleLarge;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // ORing with 1 sets the lowest bit of the stored mask before c_2.U produces
                    // the flags that are passed on; a stored 6 becomes 7, and a stored 7 stays 7.
                    int flags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                    SocialScreensKt.GymNameHeader(this.$title, this.$body, this.$modifier, this.$titleLarge, composer, flags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    int flags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                    SocialUiComponentsKt.titleAndBody(this.$title, this.$body, this.$modifier, this.$titleLarge, composer, flags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
