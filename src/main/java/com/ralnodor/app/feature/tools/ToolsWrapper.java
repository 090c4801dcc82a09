/*
 * Lets one of two wrapping composables run again with stored arguments: variant 0 calls
 * toolsContainer and variant 1 gymTimerOverlay, each with the stored content and flag and the
 * stored flags with bit 0 set, passed through c_2.U.
 */
package com.ralnodor.app.feature.tools;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.tools.timer.GymTimerOverlayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolsWrapper implements Function2 {
    public final int variant;
    public final Function2 content;
    public final boolean flag;
    public final int changed;

    /**
     * Argument order alone picks the variant: (content, flag, changed) gives variant 1, the
     * overlay.
     */
    public ToolsWrapper(Function2 content, boolean flag, int changed) {
        this.variant = 1;
        this.content = content;
        this.flag = flag;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.variant) {
            case 0:
                ((Integer) flagsArg).intValue();
                ToolsNavKt.toolsContainer(c_2.U(this.changed | 1), (Composer) composerArg, this.content, this.flag);
                return Unit.INSTANCE;
            default:
                ((Integer) flagsArg).intValue();
                GymTimerOverlayKt.gymTimerOverlay(c_2.U(this.changed | 1), (Composer) composerArg, this.content, this.flag);
                return Unit.INSTANCE;
        }
    }

    /**
     * (flag, content, changed) gives variant 0, the tools container.
     */
    public ToolsWrapper(boolean flag, Function2 content, int changed) {
        this.variant = 0;
        this.flag = flag;
        this.content = content;
        this.changed = changed;
    }
}
