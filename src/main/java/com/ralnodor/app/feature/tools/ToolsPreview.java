/*
 * Shows one of two tool screens with a fixed set of arguments and the given social navigation
 * action, picked by variant, and skips itself when its flags and the composer allow.
 */
package com.ralnodor.app.feature.tools;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.social.SocialNavigationAction;
import com.ralnodor.app.feature.tools.timer.TimerComposablesKt;
import com.ralnodor.app.feature.tools.ui.SelectableRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolsPreview implements Function2 {
    public final int variant;
    public final SocialNavigationAction socialAction;

    public ToolsPreview(SocialNavigationAction socialAction, int variant) {
        this.variant = variant;
        this.socialAction = socialAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) flagsArg).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            // Only variant 0 draws PlateCalculator; every other variant goes to TimerRoute with a
            // null config and null WOD, and the social action takes the close-action slot.
            switch (this.variant) {
                case 0:
                    SelectableRow.PlateCalculator(null, null, null, false, false, this.socialAction, null, composer, 54, 92);
                    break;
                default:
                    TimerComposablesKt.TimerRoute(null, null, this.socialAction, composer, 54);
                    break;
            }
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
