/*
 * Two-argument function that takes a Composer and an int, ignores the int, and calls
 * MemberGuideKt.MemberGuideContent again with the list, the three flags and the three callbacks it
 * captured at construction.
 */
package com.ralnodor.app.feature.gym.screens;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GymListContent4 implements Function2 {
    public final boolean $isEnabled;
    public final boolean $isLoading;
    public final List $items;
    /**
     * Changed flags from the first call. Before each re-invocation they are ORed with 1 and passed
     * through c_2.U, so the stored field itself never changes.
     */
    public final int $$changed;
    public final Function0<Unit> $onClick;
    public final boolean $isExpanded;
    public final Function0<Unit> $onEdit;
    public final Function0<Unit> $onDelete;

    public GymListContent4(List $items, boolean $isEnabled, boolean $isLoading, boolean $isExpanded, Function0<Unit> $onClick, Function0<Unit> $onEdit, Function0<Unit> $onDelete, int $$changed) {
        this.$items = $items;
        this.$isEnabled = $isEnabled;
        this.$isLoading = $isLoading;
        this.$isExpanded = $isExpanded;
        this.$onClick = $onClick;
        this.$onEdit = $onEdit;
        this.$onDelete = $onDelete;
        this.$$changed = $$changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        int $changed = androidx.compose.runtime.c_2.U(this.$$changed | 1);
        Function0<Unit> onEdit = this.$onEdit;
        // The argument order matches the constructor, except that the composer and the derived
        // flags come last.
        MemberGuideKt.MemberGuideContent(this.$items, this.$isEnabled, this.$isLoading, this.$isExpanded, this.$onClick, onEdit, this.$onDelete, it, $changed);
        return Unit.INSTANCE;
    }
}
