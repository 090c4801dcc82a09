/*
 * Replays a stored ExerciseSummary call with its list of items, modifier and masks when invoke
 * gets a Composer. The kind comes from the caller as the last constructor argument and picks a
 * branch, but each branch makes the same call.
 */
package com.ralnodor.app.feature.program.ui;

import com.ralnodor.app.feature.workout.BlockScoreSheetKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds one ExerciseSummary call; every kind runs the ProgramComposablesKt version, which the
 * BlockScoreSheetKt copy matches in role and parameters.
 */
public final class ProgramListContent implements Function2 {
    // Selects which composable invoke() re-runs.
    public final int kind;
    public final List items;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * kind is not range-checked, so any value other than 0 takes the default branch.
     */
    public ProgramListContent(List items, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.items = items;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The mask is worked out once before the switch with its lowest bit set, so 16 becomes 17;
        // defaults is passed unchanged.
        int iUpdateChangedFlags = androidx.compose.runtime.c_2.U(this.changed | 1);
        Modifier modifier = this.modifier;
        switch (i) {
            case 0:
                ProgramComposablesKt.ExerciseSummary(this.items, modifier, composer, iUpdateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            default:
                ProgramComposablesKt.ExerciseSummary(this.items, modifier, composer, iUpdateChangedFlags, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
