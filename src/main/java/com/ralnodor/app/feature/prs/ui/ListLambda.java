/*
 * Re-invokes one of two list composables with the items, label and selection callback it captured,
 * as the Function2 that takes a Composer and an int. kind 0 calls PrsComposables.SelectionList,
 * and every other kind calls SocialComposablesKt.TestGroupList with the same arguments. The int
 * argument is unboxed and its value discarded; the flags passed on come from changedFlags with the
 * low bit set.
 */
package com.ralnodor.app.feature.prs.ui;

import java.util.ArrayList;

import com.ralnodor.app.feature.social.ui.SocialComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListLambda implements Function2 {
    public final int kind;
    public final ArrayList items;
    public final String label;
    public final Function1 onSelect;
    /**
     * These stored flags, with the low bit set in invoke, are what the target composable receives;
     * the per-call int does not replace them.
     */
    public final int changedFlags;

    public ListLambda(ArrayList list, String label, Function1 onSelect, int changedFlags, int kind) {
        this.kind = kind;
        this.items = list;
        this.label = label;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0: {
                int changed = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                PrsComposables.SelectionList(this.items, this.label, this.onSelect, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                SocialComposablesKt.TestGroupList(this.items, this.label, this.onSelect, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
