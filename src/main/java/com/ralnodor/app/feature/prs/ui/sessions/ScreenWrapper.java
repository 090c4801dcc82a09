/*
 * A Function2 that a Composer calls to re-run one of three composables with saved arguments. Kind
 * 0 runs SessionComposablesKtKt.AttemptsStepper, kind 1 runs BlockScoreSheetKt.PRCelebrationHost,
 * and any other kind runs RootScreenKt.TabContent. invoke casts content back to the type the
 * chosen composable needs, so the kind and the content type must match.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import com.ralnodor.app.feature.workout.BlockScoreSheetKt;
import com.ralnodor.app.nav.AppTab;
import com.ralnodor.app.nav.RootScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenWrapper implements Function2 {
    private final int kind_;
    private final int changed;
    /**
     * Typed as Object because it holds a Function1, a ComposableLambda or an AppTab, depending on
     * kind_. A mismatch fails with ClassCastException in invoke.
     */
    private final Object content;
    private final int changedBits;

    /**
     * Constructor for kinds 0 and 1; nothing here checks that content fits the kind passed in.
     */
    public ScreenWrapper(int changed, Function content, int changedBits, int kind) {
        this.kind_ = kind;
        this.changed = changed;
        this.content = content;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind_ to 2, which reaches the default branch and TabContent, so the AppTab always
     * meets the matching cast.
     */
    public ScreenWrapper(AppTab content, int changed, int changedBits) {
        this.kind_ = 2;
        this.content = content;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind_) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The low bit of the stored mask is forced on before c_2.U, so 2 becomes 3. The
                // changedArg from the caller is read but its value is unused.
                int changedFlags = c_2.U(this.changedBits | 1);
                SessionComposablesKtKt.AttemptsStepper(
                        this.changed,
                        (Function1) this.content,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedFlags = c_2.U(this.changedBits | 1);
                BlockScoreSheetKt.PRCelebrationHost(
                        this.changed,
                        (ComposableLambda) this.content,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedFlags = c_2.U(this.changedBits | 1);
                RootScreenKt.TabContent((AppTab) this.content, this.changed, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
