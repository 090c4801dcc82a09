/*
 * Keeps the state, title, holder, modifier and flag word for one TitledContent call and replays
 * them with whatever composer invokes it. The two switch branches are identical: each casts the
 * composer, checks the second argument, sets bit 0 of the flags and makes the call, so kind has no
 * effect on the output.
 */
package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restartable composable lambda for PrsComposables.TitledContent(state, title, stateHolder, modifier, composer, $changed);
 * both kinds make the same call.
 */
public final class TitledContentLambda implements Function2 {
    public final int kind;
    public final PRsHomeState screenState;
    public final String title;
    public final androidx.compose.runtime.r_2 stateHolder;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    /**
     * Constructor order matches the TitledContent argument order, with changedFlags and kind added
     * at the end.
     */
    public TitledContentLambda(PRsHomeState screenState, String title, androidx.compose.runtime.r_2 stateHolder, androidx.compose.ui.Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.screenState = screenState;
        this.title = title;
        this.stateHolder = stateHolder;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Integer) unused).getClass();
                // For example, changedFlags 8 becomes 9; a value with bit 0 already set passes
                // through unchanged.
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                PrsComposables.TitledContent(this.screenState, this.title, this.stateHolder, this.modifier,
                        composer2, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Integer) unused).getClass();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                PrsComposables.TitledContent(this.screenState, this.title, this.stateHolder, this.modifier,
                        composer2, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
