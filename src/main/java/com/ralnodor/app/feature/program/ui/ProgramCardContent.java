/*
 * Replays a stored ActionDialog call with the Composer that invoke receives. The two constructors
 * take label and onDismiss in opposite orders and set kind 0 or 1 to match. Both fill the same
 * fields, so the call made is identical for either kind.
 */
package com.ralnodor.app.feature.program.ui;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.prs.ui.PrsComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds one ActionDialog call; every kind runs the ProgramComposablesKt version, which the
 * PrsComposables copy matches in role and parameters.
 */
public final class ProgramCardContent implements Function2 {
    // Selects which composable invoke() re-runs.
    public final int kind;
    public final String title;
    public final String message;
    public final List items;
    public final String label;
    public final Function0 onDismiss;
    public final int changed;
    public final int defaults;

    /**
     * Kind 0 order: items, then onDismiss, then label.
     */
    public ProgramCardContent(String title, String message, List items, Function0 onDismiss, String label, int changed, int defaults) {
        this.kind = 0;
        this.title = title;
        this.message = message;
        this.items = items;
        this.onDismiss = onDismiss;
        this.label = label;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 1 order: label comes before onDismiss.
     */
    public ProgramCardContent(String title, String message, List items, String label, Function0 onDismiss, int changed, int defaults) {
        this.kind = 1;
        this.title = title;
        this.message = message;
        this.items = items;
        this.label = label;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // ActionDialog takes its masks and the Composer first and the label before the
                // items, unlike either constructor. The change mask gets its lowest bit set, so 0
                // becomes 1, while defaults goes in as stored.
                ProgramComposablesKt.ActionDialog(androidx.compose.runtime.c_2.U(this.changed | 1), this.defaults, composer, this.title, this.message, this.label, this.items, this.onDismiss);
                return Unit.INSTANCE;
            default:
                ProgramComposablesKt.ActionDialog(androidx.compose.runtime.c_2.U(this.changed | 1), this.defaults, composer, this.title, this.message, this.label, this.items, this.onDismiss);
                return Unit.INSTANCE;
        }
    }
}
