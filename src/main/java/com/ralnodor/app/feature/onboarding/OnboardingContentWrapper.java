/*
 * Wraps an ImageVector and a stored change mask as a two-argument composable callback. When it is
 * invoked with a Composer, it draws the icon through the onboarding FeatureIcon for kind 0 and
 * through the tools paywall ToolsBadge for every other kind.
 */
package com.ralnodor.app.feature.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.ralnodor.app.feature.tools.access.ToolsPaywallKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OnboardingContentWrapper implements Function2 {

    /**
     * Picks the renderer: 0 selects FeatureIcon, and any other value selects ToolsBadge.
     */
    public final int kind;
    public final ImageVector icon;
    /**
     * Change mask captured when the wrapper is built; invoke sets its lowest bit before
     * forwarding, so for example 4 becomes 5.
     */
    public final int changed;

    public OnboardingContentWrapper(ImageVector icon, int changed, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        switch (kind) {
            case 0: {
                int updated = androidx.compose.runtime.c_2.U(changed | 1);
                OnboardingKt.FeatureIcon(icon, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                int updated = androidx.compose.runtime.c_2.U(changed | 1);
                ToolsPaywallKt.ToolsBadge(icon, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
