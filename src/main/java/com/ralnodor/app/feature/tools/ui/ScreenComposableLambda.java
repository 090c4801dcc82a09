/*
 * Recomposition callback shared by four plate calculator composables; kind, fixed at construction,
 * picks which one runs with the captured UI state and callbacks. Each branch sets the lowest bit
 * of the captured flags before passing them on.
 */
package com.ralnodor.app.feature.tools.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenComposableLambda implements Function2 {
    public final int kind;
    public final PlateCalculatorUi uiState;
    public final PlateCalculatorCallbacks actions;
    public final int changed;

    public ScreenComposableLambda(PlateCalculatorUi uiState, PlateCalculatorCallbacks actions, int changed, int kind) {
        this.kind = kind;
        this.uiState = uiState;
        this.actions = actions;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Unpacks the composer and the int flag argument, then delegates.
        invoke((androidx.compose.runtime.Composer)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.runtime.Composer composer, int $flags) {
        switch (kind) {
            // Any kind other than 0, 1 or 2 renders the summary section.
            default:
                PlateCalculatorUi uiState2 = uiState;
                PlateCalculatorCallbacks actions2 = actions;
                int updateChangedFlags = androidx.compose.runtime.c_2.U(changed | 1);
                SelectableRow.summarySection(uiState2, actions2, composer, updateChangedFlags);
                return;
            // Kind 0 renders the top bar, which takes no modifier.
            case 0:
                PlateCalculatorUi modifier = uiState;
                PlateCalculatorCallbacks callbacks = actions;
                // this.changed is needed because the local variable named changed shadows the
                // field from this declaration on.
                int changed = androidx.compose.runtime.c_2.U(this.changed | 1);
                SelectableRow.topBar(modifier, callbacks, composer, changed);
                return;
            // Kind 1 renders the header section with the empty Modifier.Companion, so no caller
            // modifier is applied.
            case 1:
                PlateCalculatorUi modifier2 = uiState;
                PlateCalculatorCallbacks callbacks2 = actions;
                int changed2 = androidx.compose.runtime.c_2.U(this.changed | 1);
                SelectableRow.headerSection(modifier2, callbacks2, androidx.compose.ui.Modifier.Companion, composer, changed2);
                return;
            // Kind 2 renders the footer section, also with Modifier.Companion.
            case 2:
                PlateCalculatorUi modifier3 = uiState;
                PlateCalculatorCallbacks callbacks3 = actions;
                int changed3 = androidx.compose.runtime.c_2.U(this.changed | 1);
                SelectableRow.footerSection(modifier3, callbacks3, androidx.compose.ui.Modifier.Companion, composer, changed3);
                return;
        }
    }
}
