/*
 * Re-invokes a selection composable with the item list, selection, enabled flag and toggle,
 * confirm and dismiss callbacks captured at construction; variant 0 calls SelectionList and any
 * other value calls SelectionGrid, both with the same arguments in the same order. The fields hold
 * the references passed in, so changes their owner later makes to the items or selected lists are
 * seen on the next invoke.
 */
package com.ralnodor.app.feature.prs.ui;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionListLambda implements Function2 {
    public final int variant;
    public final List items;
    public final ArrayList selected;
    public final boolean enabled;
    public final Function1 onToggle;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    /**
     * Caller's flags; bit 0 is set and the value passed through U before each call, while the
     * integer given to invoke is only cast.
     */
    public final int changedFlags;

    public SelectionListLambda(List items, ArrayList selected, boolean enabled, Function1 onToggle, Function0 onConfirm, Function0 onDismiss, int changedFlags, int variant) {
        this.variant = variant;
        this.items = items;
        this.selected = selected;
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                List items = this.items;
                ArrayList selected = this.selected;
                Function0 onConfirm = this.onConfirm;
                Function0 onDismiss = this.onDismiss;
                // The toggle callback and enabled flag are read straight from the fields and the
                // rest through locals; both routes pass the same stored values.
                PrsComposables.SelectionList(items, selected, this.enabled, this.onToggle, onConfirm, onDismiss, composer, changed);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed2 = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                List items2 = this.items;
                ArrayList selected2 = this.selected;
                Function0 onConfirm2 = this.onConfirm;
                Function0 onDismiss2 = this.onDismiss;
                PrsComposables.SelectionGrid(items2, selected2, this.enabled, this.onToggle, onConfirm2, onDismiss2, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
