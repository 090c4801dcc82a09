/*
 * Lets a composable run again with the flags it was first called with. The instance holds that
 * flags value and a variant; invoke ignores the flags it receives, picks the target by variant and
 * calls it with the stored value, with its lowest bit set, passed through c_2.U. toolSheetHost
 * registers variant 0 through updateScope, so a restart of its scope calls toolSheetHost itself
 * again.
 */
package com.ralnodor.app.feature.tools;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.tutorial.TutorialKt;
import com.ralnodor.app.feature.workout.LivePRHostKt;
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
 * above fall through to SystemBarsEffect, like 20. Several variants share a target: 5 and 6, 9
 * and 10, 13 to 15, 16 to 19.
 */
public final class ToolsContentUpdater implements Function2 {
    /**
     * Only selects the target in invoke; any value outside 0 to 20 behaves like 20.
     */
    public final int variant;
    public final int changed;

    /**
     * Arguments come as (changed, variant), the reverse of the field order, so swapping them at a
     * call site still compiles but runs the wrong target.
     */
    public ToolsContentUpdater(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        switch (this.variant) {
            case 0:
                // The value handed on is c_2.U of the stored flags with bit 0 set, for example
                // c_2.U(1) when 0 was stored; toolSheetHost skips only when it receives 0, so what
                // c_2.U returns decides whether this pass can skip.
                ToolsScreens.toolSheetHost(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ToolOverlayDialogsKt.ToolOverlayDialogs(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ToolsNavKt.AccessStatusBanner(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                // Variant 3 is the only target outside this program's own packages; it gets the
                // same argument as the rest.
                io.sentry.config.a_2.i(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                TutorialKt.TutorialHost(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                ExactAlarmPermissionPrompt.showPrompt(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                ExactAlarmPermissionPrompt.showPrompt(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                LivePRHostKt.LivePRHost(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                WorkoutNavKt.DebugPreviews(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                WorkoutNavKt.SummaryHost(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                WorkoutNavKt.SummaryHost(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                RootScreenKt.RootScreen(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                // Variant 12 also reaches SystemBarsEffect, so 12, 20 and every variant above 20
                // end up there.
                AppComponents.SystemBarsEffect(composer, c_2.U(this.changed | 1));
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
                ComposeWindowEffect.installWindowListener(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                ComposeWindowEffect.installWindowListener(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 18:
                ComposeWindowEffect.installWindowListener(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 19:
                ComposeWindowEffect.installWindowListener(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 20:
                AppComponents.SystemBarsEffect(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            default:
                AppComponents.SystemBarsEffect(composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
