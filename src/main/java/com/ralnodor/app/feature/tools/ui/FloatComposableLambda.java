/*
 * Recomposition callback that re-runs the plate item composable with the plate, start and end
 * values, UI state and callbacks captured at construction.
 */
package com.ralnodor.app.feature.tools.ui;

import app.lifting.Plate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatComposableLambda implements Function2 {
    public final Plate progress;
    public final float startValue;
    public final float endValue;
    public final PlateCalculatorUi uiState;
    public final PlateCalculatorCallbacks actions;
    public final int changed;

    public FloatComposableLambda(Plate progress, float startValue, float endValue, PlateCalculatorUi uiState, PlateCalculatorCallbacks actions, int changed) {
        this.progress = progress;
        this.startValue = startValue;
        this.endValue = endValue;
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
        // Only the captured flags, with their lowest bit set, reach PlateItem; the incoming flag
        // argument plays no part.
        int effectiveChanged = androidx.compose.runtime.c_2.U(changed | 1);
        SelectableRow.PlateItem(progress, startValue, endValue, uiState, actions, composer, effectiveChanged);
    }
}
