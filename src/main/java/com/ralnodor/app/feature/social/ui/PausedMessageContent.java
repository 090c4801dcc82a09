/*
 * Composable body that shows one of two fixed status headers through
 * SocialComposables.SectionHeader with the stored FontScaler: kind 0 says the hub is paused, and
 * any other kind says it cannot be reached and is retrying.
 */
package com.ralnodor.app.feature.social.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Forwards one state message render. */
public final class PausedMessageContent implements Function2 {
    public final int kind;
    public final FontScaler scaler;


    public PausedMessageContent(FontScaler scaler,
                                int kind) {
        this.kind = kind;
        this.scaler = scaler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // When the low two bits of changed equal 2 and the composer can skip, the header
                // is not drawn again and the method returns at once; for example changed 2 skips,
                // while changed 3 draws.
                if ((changed & 3) == 2) {
                    Composer impl = (Composer) composer;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                SocialComposables.SectionHeader("This gym\u2019s Barbellhub is paused.", this.scaler, composer, 6);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2) {
                    Composer impl = (Composer) composer;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                SocialComposables.SectionHeader("Can\u2019t reach Barbellhub. Trying again.", this.scaler, composer, 6);
                return Unit.INSTANCE;
            }
        }
    }
}
