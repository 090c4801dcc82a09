/*
 * Stores one action, a modifier and a change mask in a Function2 that draws the calendar header
 * for variant 0 or, for any other variant, the contact-coach section from plan selling. Both calls
 * get the stored mask with its lowest bit set through c_2.U.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.feature.program.plans.SellPlanComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CalendarSectionLayout implements Function2 {
    public final int variant;
    public final Function0 action;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;

    public CalendarSectionLayout(Function0 action, androidx.compose.ui.Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (variant) {
            case 0:
                CalendarUiKt.CalendarHeader(this.action, this.modifier, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            default:
                // ContactCoachSection takes the mask and composer first and the modifier and
                // action last, the reverse of the order CalendarHeader uses.
                SellPlanComposables.ContactCoachSection(androidx.compose.runtime.c_2.U(this.changed | 1), composer, this.modifier, this.action);
                return Unit.INSTANCE;
        }
    }
}
