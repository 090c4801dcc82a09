/*
 * Recomposition callback that re-runs the plate row composable with the plate list, spacing, UI
 * state and callbacks captured at construction.
 */
package com.ralnodor.app.feature.tools.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListComposableLambda implements Function2 {
    public final List items;
    public final float spacing;
    public final PlateCalculatorUi uiState;
    public final PlateCalculatorCallbacks actions;
    public final int changed;

    public ListComposableLambda(List items, float spacing, PlateCalculatorUi uiState, PlateCalculatorCallbacks actions, int changed) {
        this.items = items;
        this.spacing = spacing;
        this.uiState = uiState;
        this.actions = actions;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the first argument to the composer and unboxes the second as an int before
        // delegating.
        invoke((androidx.compose.runtime.Composer)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.runtime.Composer composer, int $flags) {
        // Only the captured flags, with the lowest bit set, reach plateRow.
        int effectiveChanged = androidx.compose.runtime.c_2.U(changed | 1);
        SelectableRow.plateRow(items, spacing, uiState, actions, composer, effectiveChanged);
    }
}
