package com.ralnodor.app.feature.tools.timer;

import androidx.compose.material3.O0_2;
import androidx.compose.material3.O_2;
import androidx.compose.runtime.i;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.graphics.vector.f_2;
import androidx.compose.ui.text.K_2;

import coreicons.CoreIcons;
import app.icons.VectorIcons;
import app.theme.AppColors;
import app.theme.TypeScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws the control's label for kind 0 and its icon for any other kind. The choice follows the
 * engine's isRunning() at draw time.
 */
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
        i composer = (i) obj;
        int intValue = ((Number) changed).intValue();
        switch (kind) {
            case 0:
                // When the low two bits of changed are 2 and D() is true, Q() runs and nothing is
                // drawn. changed = 2 is checked this way; changed = 3 always draws.
                if ((intValue & 3) == 2) {
                    m_2 textComposer = (m_2) composer;
                    if (textComposer.D()) {
                        textComposer.Q();
                        return Unit.INSTANCE;
                    }
                }
                // isRunning() is read on each draw, so the text only changes when this runs again.
                String str = this.timer.isRunning() ? "Pause" : "Resume";
                K_2 style = TypeScale.bodyLarge;
                O0_2.b(str, null, this.palette.contentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                return Unit.INSTANCE;
            default:
                if ((intValue & 3) == 2) {
                    m_2 iconComposer = (m_2) composer;
                    if (iconComposer.D()) {
                        iconComposer.Q();
                        return Unit.INSTANCE;
                    }
                }
                // Pause icon while running and play icon otherwise, in step with the text branch.
                f_2 icon = this.timer.isRunning() ? VectorIcons.getPause() : CoreIcons.getPlay();
                O_2.a(48, 4, this.palette.contentColor, composer, null, icon, null);
                return Unit.INSTANCE;
        }
    }
}
