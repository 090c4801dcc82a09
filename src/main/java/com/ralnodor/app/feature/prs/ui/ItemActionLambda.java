/*
 * Holds one athlete, its click handler and a flag word so a row composable can be redrawn later
 * with a fresh composer. The two targets take identical arguments, so only the kind decides which
 * row appears.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.feature.prs.model.PerformanceAthlete;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restartable composable lambda; kind picks the target.
 * kind 0 → PrsComposables.AthleteRow(item, onClick, composer, $changed)
 * kind 1 → PrsComposables.ActionRow(item, onClick, composer, $changed)
 */
public final class ItemActionLambda implements Function2 {
    public final int kind;
    public final PerformanceAthlete item;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * kind is the last argument; any value other than 0 selects ActionRow.
     */
    public ItemActionLambda(PerformanceAthlete item, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.item = item;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) unused).intValue();
        // Bit 0 of changedFlags is set before the call, so 4 becomes 5 and 5 stays 5.
        int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
        switch (kind) {
            case 0:
                PrsComposables.AthleteRow(this.item, this.onClick, composer2, updatedFlags);
                return Unit.INSTANCE;
            default:
                PrsComposables.ActionRow(this.item, this.onClick, composer2, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
