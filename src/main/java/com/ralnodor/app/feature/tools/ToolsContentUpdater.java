package com.ralnodor.app.feature.tools;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.tools.access.ToolsPaywallKt;
import com.ralnodor.app.feature.tutorial.TutorialKt;
import com.ralnodor.app.feature.workout.BlockScoreSheetKt;
import com.ralnodor.app.feature.workout.ExactAlarmPermissionPrompt;
import com.ralnodor.app.feature.workout.WorkoutNavKt;
import com.ralnodor.app.nav.RootScreenKt;
import com.ralnodor.app.ui.components.AppComponents;
import com.ralnodor.app.ui.components.ComposeWindowEffect;
import com.ralnodor.app.ui.components.FistBumpAnimations;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-enters one composable chosen by variant, passing the stored changed value. Variants 21 and
 * above fall through to componentsOverlay, like 20. Several variants share a target: 5 and 6, 9
 * and 10, 13 to 15, 16 to 19.
 */
public final class ToolsContentUpdater implements Function2 {
    public final int variant;
    /**
     * Kept unmodified. Each call ORs in bit 1 before handing it to c_2.U, e.g. changed 6 becomes 7
     * and 0 becomes 1.
     */
    public final int changed;

    public ToolsContentUpdater(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // The flags argument is only unboxed and its value is ignored. A non-Integer value fails
        // with ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        switch (this.variant) {
            case 0:
                ToolsScreens.toolSheetHost(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ToolsNavKt.toolsRoot(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ToolsPaywallKt.paywallPrompt(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                io.sentry.config.a_2.i(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                TutorialKt.tutorialOverlay(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                ExactAlarmPermissionPrompt.exactAlarmPrompt(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                ExactAlarmPermissionPrompt.exactAlarmPrompt(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                BlockScoreSheetKt.LivePRHost(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                WorkoutNavKt.workoutNavHost(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                WorkoutNavKt.workoutOverlay(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                WorkoutNavKt.workoutOverlay(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                RootScreenKt.rootScreen(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                AppComponents.componentsHost(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                FistBumpAnimations.fistBumpAnimation(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                FistBumpAnimations.fistBumpAnimation(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                FistBumpAnimations.fistBumpAnimation(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 16:
                ComposeWindowEffect.windowEffect(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                ComposeWindowEffect.windowEffect(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 18:
                ComposeWindowEffect.windowEffect(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 19:
                ComposeWindowEffect.windowEffect(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 20:
                AppComponents.componentsOverlay(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            default:
                AppComponents.componentsOverlay(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
