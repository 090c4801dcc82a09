/*
 * Content block that renders one tile through SocialComposables.tileItem with the stored slot and
 * font scaler, unless Compose can skip the group. Both variant branches run the same steps, so the
 * variant value does not change the outcome.
 */
package com.ralnodor.app.feature.social.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SocialContentRenderer implements Function2 {
    public final int variant;
    public final ContentSlot slot;
    public final FontScaler scaler;

    public SocialContentRenderer(ContentSlot slot, FontScaler scaler, int variant) {
        this.variant = variant;
        this.slot = slot;
        this.scaler = scaler;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    androidx.compose.runtime.Composer skippingComposer;
                    // The previous output is reused only when the low two bits of the flags equal
                    // 2 and the composer is skipping. Flags of 6 (6 & 3 = 2) may skip, while flags
                    // of 1 always render.
                    if ((((Number) o1).intValue() & 3) == 2
                            && (skippingComposer = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                    } else {
                        FontScaler currentScaler = this.scaler;
                        // tileItem always gets 0 as its flags, whatever flags arrived here.
                        SocialComposables.tileItem(slot, currentScaler, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    androidx.compose.runtime.Composer skippingComposer;
                    if ((((Number) o1).intValue() & 3) == 2
                            && (skippingComposer = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                    } else {
                        FontScaler currentScaler = this.scaler;
                        SocialComposables.tileItem(slot, currentScaler, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
