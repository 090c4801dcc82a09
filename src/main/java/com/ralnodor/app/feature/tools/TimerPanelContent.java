/*
 * Draws the timer panel for one session: on each pass that is not skipped it turns the optional
 * WOD into a GymTimerConfig, remembers a ToolSheetCloseAction over the engine and both callbacks,
 * and hands config, WOD and that action to TimerRoute. timerToolScreen in ToolsScreens builds it
 * with a remembered TimerWod and engine and passes it to ToolGate as the gated content.
 */
package com.ralnodor.app.feature.tools;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.tools.timer.GymTimerConfig;
import com.ralnodor.app.feature.tools.timer.GymTimerEngine;
import com.ralnodor.app.feature.tools.timer.TimerComposablesKt;
import com.ralnodor.app.feature.tools.timer.TimerWod;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimerPanelContent implements Function2 {
    /**
     * Null when the timer tool carries no WOD; then both the config and the WOD reach TimerRoute
     * as null.
     */
    public final TimerWod wod;
    public final GymTimerEngine engine;
    public final Function0 onAction;
    public final Function0 onClose;

    public TimerPanelContent(TimerWod wod, GymTimerEngine engine, Function0 onAction, Function0 onClose) {
        this.wod = wod;
        this.engine = engine;
        this.onAction = onAction;
        this.onClose = onClose;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        // The body is skipped only when the low two bits of the flags equal 2 and the composer
        // reports skipping; any other value, for example 0 or 3, forces a full pass.
        if ((((Number) flagsArg).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            GymTimerConfig gymTimerConfig = null;
            TimerWod config = this.wod;
            if (config != null) {
                gymTimerConfig = GymTimerConfig.Companion.fromWod(config);
            }
            GymTimerEngine gymTimerEngine = this.engine;
            Function0 onAction = this.onAction;
            Function0 onClose = this.onClose;
            Composer composerImpl = (Composer) composer;
            composerImpl.startReplaceGroup(-1636744566);
            boolean changed = composerImpl.changedInstance(gymTimerEngine) | composerImpl.changed(onAction) | composerImpl.changed(onClose);
            Object remembered = composerImpl.rememberedValue();
            // The close action is rebuilt when the engine, onAction or onClose report a change, or
            // when M() returns Composer.Empty because nothing is stored yet.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new ToolSheetCloseAction(gymTimerEngine, onAction, onClose);
                composerImpl.updateRememberedValue(remembered);
            }
            Function0 closeAction = (Function0) remembered;
            composerImpl.endReplaceGroup();
            TimerComposablesKt.TimerRoute(gymTimerConfig, config, closeAction, composerImpl, 0);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
