/*
 * Composable body that shows the timer screen for one stored workout: on each call it derives a
 * GymTimerConfig from the TimerWod and passes both, with the social handler, to TimerScreen.
 */
package com.ralnodor.app.feature.tools;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.social.SocialNavigationAction;
import com.ralnodor.app.feature.tools.timer.GymTimerConfig;
import com.ralnodor.app.feature.tools.timer.TimerComposablesKt;
import com.ralnodor.app.feature.tools.timer.TimerWod;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolsTimerContent implements Function2 {
    public final TimerWod config;
    public final SocialNavigationAction socialHandler;

    public ToolsTimerContent(TimerWod config, SocialNavigationAction socialHandler) {
        this.config = config;
        this.socialHandler = socialHandler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        // When the low two bits of changed equal 2 and the composer is skipping, the group is
        // skipped. For example, changed 6 gives 6 & 3 = 2 and may skip, while changed 3 never
        // skips here.
        if ((((Number) changed).intValue() & 3) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        GymTimerConfig config = GymTimerConfig.Companion.fromWod(this.config);
        TimerComposablesKt.TimerScreen(config, this.config, this.socialHandler, composer, 0);
        return Unit.INSTANCE;
    }
}
