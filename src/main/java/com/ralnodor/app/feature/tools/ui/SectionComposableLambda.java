/*
 * Recomposition callback that re-runs one plate calculator section with the captured UI state,
 * callbacks and modifier; unlike ScreenComposableLambda, the caller's modifier reaches every
 * section.
 */
package com.ralnodor.app.feature.tools.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// kind selects which plate calculator section is recomposed.
public final class SectionComposableLambda implements Function2 {
    public final int kind;
    public final PlateCalculatorUi uiState;
    public final PlateCalculatorCallbacks actions;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;

    public SectionComposableLambda(PlateCalculatorUi uiState, PlateCalculatorCallbacks actions, androidx.compose.ui.Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.uiState = uiState;
        this.actions = actions;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Unpacks the composer and the int flag argument, then delegates.
        invoke((androidx.compose.runtime.Composer)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.runtime.Composer composer, int $flags) {
        // The flags are adjusted once, with the lowest bit set, before the switch, so every branch
        // gets the same value.
        int effectiveChanged = androidx.compose.runtime.c_2.U(changed | 1);
        PlateCalculatorUi state = uiState;
        PlateCalculatorCallbacks callbacks = actions;
        androidx.compose.ui.Modifier mod = modifier;
        switch (kind) {
            // Kinds 0 and 1 both render the header section, so they give the same output.
            case 0:
                SelectableRow.headerSection(state, callbacks, mod, composer, effectiveChanged);
                break;
            case 1:
                SelectableRow.headerSection(state, callbacks, mod, composer, effectiveChanged);
                break;
            // Kind 2 renders the plate section, and any other kind falls through to the footer
            // section.
            case 2:
                SelectableRow.plateSection(state, callbacks, mod, composer, effectiveChanged);
                break;
            default:
                SelectableRow.footerSection(state, callbacks, mod, composer, effectiveChanged);
                break;
        }
    }
}
