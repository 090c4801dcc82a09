/*
 * Captures a TeamBoardState, its PerformanceCallbacks and a Modifier and, when invoked with a
 * Composer, calls TeamBoardKtKt.TeamBoardContent with them again. The stored changedFlags gets its
 * lowest bit set and passes through c_2.U, while extraFlags is forwarded exactly as given.
 */
package com.ralnodor.app.feature.prs.ui;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.prs.ui.PerformanceCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableCallWithArgs implements Function2 {
    public final int caseIndex;
    public final PerformanceCallbacks dataSource;
    public final TeamBoardState layoutState;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Parameters i and i2 become changedFlags and extraFlags; caseIndex comes last here, after the
     * state, the callbacks and the modifier.
     */
    public ComposableCallWithArgs(TeamBoardState teamBoardState, PerformanceCallbacks callbackHolder, androidx.compose.ui.Modifier modifier, int i, int i2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.layoutState = teamBoardState;
        this.dataSource = callbackHolder;
        this.modifier = modifier;
        this.changedFlags = i;
        this.extraFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.caseIndex;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Each of the four numbered cases and the default makes the same TeamBoardContent call
        // with the same fields, so any caseIndex, including values above 3 or negative ones, gives
        // the same result.
        switch (i) {
            case 0:
                // The OR with 1 sets only the lowest bit and leaves the others alone: stored flags
                // 6 become 7, and 7 stays 7.
                int changedFlags = this.changedFlags | 1;
                TeamBoardKtKt.TeamBoardContent(this.layoutState, this.dataSource, this.modifier, composer, androidx.compose.runtime.c_2.U(changedFlags), this.extraFlags);
                return Unit.INSTANCE;
            case 1:
                int changedFlags2 = this.changedFlags | 1;
                TeamBoardKtKt.TeamBoardContent(this.layoutState, this.dataSource, this.modifier, composer, androidx.compose.runtime.c_2.U(changedFlags2), this.extraFlags);
                return Unit.INSTANCE;
            case 2:
                int changedFlags3 = this.changedFlags | 1;
                TeamBoardKtKt.TeamBoardContent(this.layoutState, this.dataSource, this.modifier, composer, androidx.compose.runtime.c_2.U(changedFlags3), this.extraFlags);
                return Unit.INSTANCE;
            case 3:
                int changedFlags4 = this.changedFlags | 1;
                TeamBoardKtKt.TeamBoardContent(this.layoutState, this.dataSource, this.modifier, composer, androidx.compose.runtime.c_2.U(changedFlags4), this.extraFlags);
                return Unit.INSTANCE;
            default:
                int changedFlags5 = this.changedFlags | 1;
                TeamBoardKtKt.TeamBoardContent(this.layoutState, this.dataSource, this.modifier, composer, androidx.compose.runtime.c_2.U(changedFlags5), this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}
