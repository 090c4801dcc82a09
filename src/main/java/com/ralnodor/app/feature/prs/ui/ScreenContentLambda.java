/*
 * Replays one of three PrsComposables screen parts with the same home state, holder and flag word,
 * so the part can be redrawn with a new composer. Kinds 1 and 2 make identical calls, as do 3 and
 * 4, and every kind above 3 or below 0 lands on PrsDetailContent.
 */
package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restartable composable lambda; kind picks the target.
 * kind 0 → PrsComposables.PrsHomeContent
 * kind 1, 2 → PrsComposables.PrsSection
 * kind 3, 4 → PrsComposables.PrsDetailContent
 */
public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final PRsHomeState screenState;
    public final androidx.compose.runtime.r_2 stateHolder;
    public final int changedFlags;

    /**
     * kind is the last argument and is not checked, so an unlisted value still draws the detail
     * content.
     */
    public ScreenContentLambda(PRsHomeState screenState, androidx.compose.runtime.r_2 stateHolder,
                               int changedFlags, int kind) {
        this.kind = kind;
        this.screenState = screenState;
        this.stateHolder = stateHolder;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) unused).intValue();
        // Bit 0 of changedFlags is set for every kind, so 2 becomes 3.
        int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
        switch (kind) {
            case 0:
                PrsComposables.PrsHomeContent(this.screenState, this.stateHolder, composer2, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                PrsComposables.PrsSection(this.screenState, this.stateHolder, composer2, updatedFlags);
                return Unit.INSTANCE;
            case 2:
                PrsComposables.PrsSection(this.screenState, this.stateHolder, composer2, updatedFlags);
                return Unit.INSTANCE;
            case 3:
                PrsComposables.PrsDetailContent(this.screenState, this.stateHolder, composer2, updatedFlags);
                return Unit.INSTANCE;
            default:
                PrsComposables.PrsDetailContent(this.screenState, this.stateHolder, composer2, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
