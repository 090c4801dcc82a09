/*
 * Replays one of three composables with a stored pair of callbacks and change mask when invoked
 * with a Composer: kind 0 ShiftsPersonPickerDialog, 1 the sessions PersonSelector, any other value
 * SessionHeaderCard. All three receive the flags, the Composer, onConfirm and onPersonSelected in
 * that order, with the flags built by setting the mask's lowest bit and passing it through
 * updateChangedFlags.
 */
package com.ralnodor.app.feature.gym.shifts;

import com.ralnodor.app.feature.prs.ui.sessions.SessionComposablesKt;
import com.ralnodor.app.feature.prs.ui.sessions.SessionUiKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShiftsPickerComposable implements Function2 {
    public final int kind;
    public final Function0 onConfirm;
    public final Function1 onPersonSelected;
    public final int changed;

    /**
     * Fixes kind at 2, so instances built with this constructor always render SessionHeaderCard.
     */
    public ShiftsPickerComposable(int i, Function0 function0, Function1 function1) {
        this.kind = 2;
        this.onConfirm = function0;
        this.onPersonSelected = function1;
        this.changed = i;
    }

    /**
     * Here kind is the last argument, and the two callbacks come in the reverse order from the
     * three-argument constructor.
     */
    public ShiftsPickerComposable(Function1 function1, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.onPersonSelected = function1;
        this.onConfirm = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 onPersonSelected = this.onPersonSelected;
                ShiftsScreensKt.ShiftsPersonPickerDialog(flags, composer, this.onConfirm, onPersonSelected);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 onPersonSelected = this.onPersonSelected;
                SessionComposablesKt.PersonSelector(flags, composer, this.onConfirm, onPersonSelected);
                return Unit.INSTANCE;
            }
            default:
                SessionUiKt.SessionHeaderCard(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.onConfirm, this.onPersonSelected);
                return Unit.INSTANCE;
        }
    }
}
