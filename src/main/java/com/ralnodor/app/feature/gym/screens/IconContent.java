/*
 * Two-argument content callback that takes a Composer and an int. It either skips or passes the
 * stored ImageVector, the tint and the Composer to material3 O_2.a. Kind 0 also builds a Modifier
 * from m0_2.o with 18 and passes different fixed numbers from the other branch.
 */
package com.ralnodor.app.feature.gym.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Draws a tinted icon; kind 0 uses an 18 sized modifier.
public final class IconContent implements Function2 {
    public final int kind;
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final long tint;

    public IconContent(androidx.compose.ui.graphics.vector.ImageVector icon, long tint, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    androidx.compose.runtime.Composer composerImpl;
                    // The body is skipped only when the low two bits of the second argument equal
                    // 2 and the composer reports skipping. An argument of 6 gives 6 & 3 = 2 and
                    // may skip, while 7 gives 3 and always draws.
                    if ((((Number) o1).intValue() & 3) == 2
                            && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // The modifier is rebuilt on every call that is not skipped, from m_2.a
                        // and 18.
                        androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.m0_2
                                .o(androidx.compose.ui.m_2.a, 18);
                        androidx.compose.ui.graphics.vector.ImageVector icon = this.icon;
                        androidx.compose.material3.O_2.a(432, 0, tint, composer, modifier, icon, null);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    androidx.compose.runtime.Composer composerImpl;
                    if ((((Number) o1).intValue() & 3) == 2
                            && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // This branch builds no modifier and passes null in its place.
                        androidx.compose.material3.O_2.a(48, 4, tint, composer, null, this.icon, null);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
