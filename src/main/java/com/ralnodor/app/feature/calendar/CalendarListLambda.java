/*
 * Replays one of two dialog composables when invoked with a Composer, passing each the same show
 * flag, cancel callback and option list. Kind 0 calls CalendarComposables.ActionDialog, and any
 * other kind calls ChoiceDialog.show. Both pass $$changed with bit 0 set, run through c_2.U, as
 * the changed mask.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.feature.social.ui.SocialComposablesKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CalendarListLambda implements Function2 {
    public final boolean $show;
    public final Function0 $cancel;
    public final int $$changed;
    public final List $options;
    // Selects which dialog invoke() shows.
    public final int kind;

    public CalendarListLambda(boolean $show, Function0 $cancel, List $options, int $$changed, int kind) {
        this.kind = kind;
        this.$show = $show;
        this.$cancel = $cancel;
        this.$options = $options;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).intValue();
        switch (this.kind) {
            case 0:
                int it = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                CalendarComposables.ActionDialog(this.$show, this.$cancel, this.$options, composer, it);
                return Unit.INSTANCE;
            // Every kind except 0 reaches this branch.
            default:
                int it2 = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                com.ralnodor.app.feature.social.ui.ChoiceDialog.show(this.$show, this.$cancel, this.$options, composer, it2);
                return Unit.INSTANCE;
        }
    }
}
