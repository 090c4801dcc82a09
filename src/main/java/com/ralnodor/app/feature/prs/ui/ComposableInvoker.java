/*
 * Holds a List and a Function1 and, when invoked with a Composer, renders them with
 * PrsComposables.renderActions when caseIndex is 0, or with BlockScoreSheetKt.LeaderboardRows for
 * any other value. Before either call, the stored flags get their lowest bit set and pass through
 * c_2.U.
 */
package com.ralnodor.app.feature.prs.ui;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.workout.BlockScoreSheetKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final int caseIndex;
    public final List items;
    public final Function1 onAction;
    public final int changedFlags;

    /**
     * The second argument is changedFlags and the third is caseIndex, so swapping them selects the
     * wrong target.
     */
    public ComposableInvoker(List list, int i, int caseIndex, Function1 onAction) {
        this.caseIndex = caseIndex;
        this.items = list;
        this.onAction = onAction;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.caseIndex;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                int changedFlags = this.changedFlags | 1;
                PrsComposables.renderActions(this.items, this.onAction, composer, androidx.compose.runtime.c_2.U(changedFlags));
                return Unit.INSTANCE;
            default:
                int changedFlags2 = this.changedFlags | 1;
                BlockScoreSheetKt.LeaderboardRows(this.items, this.onAction, composer, androidx.compose.runtime.c_2.U(changedFlags2));
                return Unit.INSTANCE;
        }
    }
}
