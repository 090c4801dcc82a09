/*
 * Composable body that re-invokes one of two row composables with captured arguments. Kind 0 calls
 * ToolDemosKt.ToolChip and any other kind calls SelectableRow.Row, each with the same title,
 * subtitle, enabled flag, modifier and onClick. The incoming changed value is only cast, so this
 * class makes no skip check of its own.
 */
package com.ralnodor.app.feature.tools.access;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ralnodor.app.feature.tools.ui.SelectableRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AccessButtonContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * Flags captured from the caller; invoke sets their lowest bit before passing them through
     * c_2.U, so 4 becomes 5 and 5 stays 5.
     */
    public final int changedFlags;
    public final boolean enabled;
    public final int kind;

    public AccessButtonContent(String title, String subtitle, boolean enabled, Modifier modifier, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        // Both targets take the same seven-value sequence ending in the composer and flags, so the
        // argument order must match each target's parameter list.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) changed).getClass();
                int updateChangedFlags = c_2.U(this.changedFlags | 1);
                Modifier modifier = this.modifier;
                Function0 onClick = this.onClick;
                ToolDemosKt.ToolChip(this.title, this.subtitle, this.enabled, modifier, onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer rowComposer = (Composer) obj;
                ((Integer) changed).intValue();
                int updateChangedFlags2 = c_2.U(this.changedFlags | 1);
                SelectableRow.Row(this.title, this.subtitle, this.enabled, this.modifier, this.onClick, rowComposer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
