/*
 * Turns a SocialActions instance and a date into a no-argument callback chosen by variant. Variant
 * 0 passes the date one week earlier to onChangeWeek, and variant 1 passes the date one week
 * later. Any other value selects the stored day and then switches to the Whiteboard tab.
 */
package com.ralnodor.app.feature.social.ui;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WeekNavigationAction implements Function0 {
    public final int variant;
    public final SocialActions actions;
    public final LocalDate date;

    public WeekNavigationAction(SocialActions socialActions, LocalDate localDate, int i) {
        this.variant = i;
        this.actions = socialActions;
        this.date = localDate;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // minusWeeks and plusWeeks return new LocalDate values seven days away, leaving
                // the stored date unchanged for later calls.
                this.actions.getOnChangeWeek().invoke(this.date.minusWeeks(1L));
                return Unit.INSTANCE;
            case 1:
                this.actions.getOnChangeWeek().invoke(this.date.plusWeeks(1L));
                return Unit.INSTANCE;
            default:
                {
                    SocialActions actions = this.actions;
                    // onSelectDay receives the date before onSelectTab is called, so the tab
                    // switch happens after the day is already set.
                    actions.getOnSelectDay().invoke(this.date);
                    GroupTab tab = GroupTab.Whiteboard;
                    actions.getOnSelectTab().invoke(tab);
                    return Unit.INSTANCE;
                }
        }
    }
}
