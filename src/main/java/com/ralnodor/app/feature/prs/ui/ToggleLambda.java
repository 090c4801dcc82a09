/*
 * Stores the enabled flag, modifier, click handler and flag word needed to redraw ToggleChip from
 * a new composer; kind has no effect on what is drawn.
 */
package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restartable composable lambda for PrsComposables.ToggleChip($changed, composer, modifier, onClick, enabled);
 * both kinds make the same call.
 */
public final class ToggleLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * The constructor takes enabled first, while ToggleChip takes it last, after flags, composer,
     * modifier and onClick; a change to either order must be mirrored in invoke.
     */
    public ToggleLambda(boolean enabled, androidx.compose.ui.Modifier modifier, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) unused).getClass();
        switch (kind) {
            case 0:
                // Bit 0 of changedFlags is set inline, so 2 is passed to c_2.U as 3.
                PrsComposables.ToggleChip(androidx.compose.runtime.c_2.U(this.changedFlags | 1), composer2, this.modifier, this.onClick, this.enabled);
                return Unit.INSTANCE;
            default:
                PrsComposables.ToggleChip(androidx.compose.runtime.c_2.U(this.changedFlags | 1), composer2, this.modifier, this.onClick, this.enabled);
                return Unit.INSTANCE;
        }
    }
}
