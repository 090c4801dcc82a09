/*
 * Composable body that re-invokes one paywall section chosen by kind. Each call gets changedFlags
 * with its lowest bit set, passed through c_2.U.
 */
package com.ralnodor.app.feature.tools.access;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.gym.screens.ScreenCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolsAccessSection implements Function2 {
    /**
     * Paywall UI state; only kinds 1 to 3 read it.
     */
    public final ToolsPaywallUi state;
    public final ScreenCallbacks callbacks;
    /**
     * Flags from the caller; with the lowest bit set, 0 becomes 1.
     */
    public final int changedFlags;
    public final int kind;

    public ToolsAccessSection(ToolsPaywallUi state, ScreenCallbacks callbacks, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.callbacks = callbacks;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Kind 0 calls ToolsHeader, which gets neither state nor callbacks. Kinds 1, 2 and 3 call
        // PaywallContent, PlansSection and GymAccessCard with both. Any other kind calls
        // LegalLinks with callbacks only, so state is not read there.
        switch (kind) {
            case 0:
                ToolsAccessSections.ToolsHeader(composer, c_2.U(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                ToolsAccessSections.PaywallContent(this.state, this.callbacks, composer, c_2.U(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                ToolsAccessSections.PlansSection(this.state, this.callbacks, composer, c_2.U(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                ToolsAccessSections.GymAccessCard(this.state, this.callbacks, composer, c_2.U(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ToolsAccessSections.LegalLinks(this.callbacks, composer, c_2.U(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
