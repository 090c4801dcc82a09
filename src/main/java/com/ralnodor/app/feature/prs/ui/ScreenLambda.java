/*
 * Redraws PrsEntryScreen for one entry state with a new composer. kind is stored, but both
 * branches call the same target with the same arguments.
 */
package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restartable composable lambda for PrsComposables.PrsEntryScreen; both kinds make the same call.
 */
public final class ScreenLambda implements Function2 {
    public final int kind;
    public final PrsEntryState screen;
    public final int changedFlags;

    public ScreenLambda(PrsEntryState screen, int changedFlags, int kind) {
        this.kind = kind;
        this.screen = screen;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) unused).intValue();
        // The value handed to c_2.U is changedFlags with bit 0 set, so 0 goes in as 1.
        int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
        switch (kind) {
            case 0:
                PrsComposables.PrsEntryScreen(this.screen, composer2, updatedFlags);
                return Unit.INSTANCE;
            default:
                PrsComposables.PrsEntryScreen(this.screen, composer2, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
