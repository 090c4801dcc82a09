/*
 * Composable body for the timer's pause and resume control. Kind 0 passes a Pause or Resume label
 * in TypeScale.bodyLarge to O0_2.b; any other kind passes a pause or play ImageVector to O_2.a;
 * both use the palette's content color.
 */
package com.ralnodor.app.feature.tools.timer;

import androidx.compose.material3.O0_2;
import androidx.compose.material3.O_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;

import coreicons.CoreIcons;
import app.icons.VectorIcons;
import app.theme.AppColors;
import app.theme.TypeScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimerControlContent implements Function2 {
    public final GymTimerEngine timer;
    public final AppColors palette;
    public final int kind;

    public TimerControlContent(GymTimerEngine timer, AppColors palette, int kind) {
        this.kind = kind;
        this.timer = timer;
        this.palette = palette;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Number) changed).intValue();
        switch (kind) {
            case 0:
                // The group is skipped only when the low two bits of changed are 2 and the
                // composer is skipping, so changed 2 may skip while 1 or 3 never does.
                if ((intValue & 3) == 2) {
                    Composer textComposer = (Composer) composer;
                    if (textComposer.getSkipping()) {
                        textComposer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // isRunning() is read on each call, so a running timer offers Pause and a paused
                // one offers Resume.
                String str = this.timer.isRunning() ? "Pause" : "Resume";
                TextStyle style = TypeScale.bodyLarge;
                O0_2.b(str, null, this.palette.getContentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                return Unit.INSTANCE;
            default:
                if ((intValue & 3) == 2) {
                    Composer iconComposer = (Composer) composer;
                    if (iconComposer.getSkipping()) {
                        iconComposer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Same choice as the label: a running timer shows the pause icon from VectorIcons,
                // and a stopped one shows the play icon from CoreIcons.
                ImageVector icon = this.timer.isRunning() ? VectorIcons.INSTANCE.getPause() : CoreIcons.getPlay();
                O_2.a(48, 4, this.palette.getContentColor(), composer, null, icon, null);
                return Unit.INSTANCE;
        }
    }
}
