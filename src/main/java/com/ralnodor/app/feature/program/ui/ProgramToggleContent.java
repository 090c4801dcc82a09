/*
 * Replays one ChevronIcon call with the stored expanded flag, packed colour and change mask once
 * invoke gets a Composer. The kind, given as the second constructor argument, picks a branch, but
 * both branches make the same call with the mask's lowest bit set.
 */
package com.ralnodor.app.feature.program.ui;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.workout.BlockScoreSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds one ChevronIcon call; every kind runs the ProgramComposablesKt version, which the
 * BlockScoreSheetKt copy matches in role and parameters.
 */
public final class ProgramToggleContent implements Function2 {
    // Selects which composable invoke() re-runs.
    public final int kind;
    public final boolean expanded;
    public final long color;
    public final int changed;

    /**
     * The parameter order differs from the field order: changed comes first, then kind, colour and
     * expanded.
     */
    public ProgramToggleContent(int changed, int kind, long color, boolean expanded) {
        this.kind = kind;
        this.expanded = expanded;
        this.color = color;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // Each branch touches the Integer only so that a null fails, one through getClass
                // and the other through intValue; its value is never used.
                num.getClass();
                ProgramComposablesKt.ChevronIcon(this.expanded, this.color, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                ProgramComposablesKt.ChevronIcon(this.expanded, this.color, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
