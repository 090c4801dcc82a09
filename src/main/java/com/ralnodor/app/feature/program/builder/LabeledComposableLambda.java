/*
 * Wraps one of two row composables as Compose content that can be invoked later with a composer.
 * The constructor used fixes kind, and invoke passes the stored label, enabled flag and change
 * callback to toggleRow for kind 0 or to hideWorkout for any other kind. The caller's changed
 * argument is unboxed but not used; the stored changedFlags, with bit 1 forced on, go through
 * c_2.U instead.
 */
package com.ralnodor.app.feature.program.builder;

import com.ralnodor.app.feature.share.ShareWorkoutScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabeledComposableLambda implements Function2 {
    public final int kind;
    public final String label;
    public final boolean enabled;
    public final Function1 onChange;
    public final int changedFlags;

    /**
     * Gives kind 0, routed to toggleRow; the two constructors differ only in parameter order, and
     * that order is the only thing that tells them apart.
     */
    public LabeledComposableLambda(String label, boolean enabled, Function1 onChange, int changedFlags) {
        this.kind = 0;
        this.label = label;
        this.enabled = enabled;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    /**
     * Gives kind 1, which reaches hideWorkout through the default branch.
     */
    public LabeledComposableLambda(boolean enabled, Function1 onChange, String label, int changedFlags) {
        this.kind = 1;
        this.enabled = enabled;
        this.onChange = onChange;
        this.label = label;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // The low bit is set before the flags go to c_2.U; both branches use this same
                // expression.
                int flags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                String label = this.label;
                boolean enabled = this.enabled;
                SetEditorSheetKtKt.toggleRow(flags, composer, label, this.onChange, enabled);
                return Unit.INSTANCE;
            default:
                int flags2 = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                boolean enabled2 = this.enabled;
                Function1 onChange = this.onChange;
                ShareWorkoutScreenKt.hideWorkout(flags2, composer, this.label, onChange, enabled2);
                return Unit.INSTANCE;
        }
    }
}
