/*
 * Replays one of two composables with a stored title, subtitle and onAction callback when Compose
 * calls it with a composer. Kind 0 goes to BrandingChipSection and every other kind to
 * HeaderWithAction. Both branches pass changed with its lowest bit set through c_2.U as the flags.
 */
package com.ralnodor.app.feature.gym.branding;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.social.waivers.WaiverScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BrandingTextLambda implements Function2 {

    public final int kind;

    public final String title;

    public final String subtitle;

    public final Function1 onAction;

    /**
     * Flag value from the original call. invoke ORs in 1 before c_2.U, so 4 becomes 5 while 5
     * stays 5.
     */
    public final int changed;

    public BrandingTextLambda(String title, String subtitle, Function1 onAction, int changed, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                int changedFlags = androidx.compose.runtime.c_2.U(this.changed | 1);
                BrandingChipSectionKt.BrandingChipSection(this.title, this.subtitle, this.onAction, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = androidx.compose.runtime.c_2.U(this.changed | 1);
                com.ralnodor.app.feature.social.waivers.HeaderWithActionKt.HeaderWithAction(this.title, this.subtitle, this.onAction, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
