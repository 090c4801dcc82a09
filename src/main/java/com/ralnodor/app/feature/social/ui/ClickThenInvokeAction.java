/*
 * Wraps a haptic click and a follow-up action into one no-argument callback. invoke plays the
 * click on the stored Haptics, then runs the stored action and returns Unit. The variant chosen at
 * construction only picks a switch branch. Every branch does the same two steps in the same order,
 * and branch 11 is the only one that checks the action for null before running it.
 */
package com.ralnodor.app.feature.social.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickThenInvokeAction implements Function0 {
    /**
     * Picks the switch branch in invoke; any value outside 0 to 12 falls to the default branch,
     * which behaves like the numbered ones.
     */
    public final int variant;
    public final Haptics haptics;
    public final Function0 action;

    /**
     * The int argument becomes variant, while haptics and action are kept as given and used on
     * every invoke.
     */
    public ClickThenInvokeAction(Haptics haptics, Function0 action, int i) {
        this.variant = i;
        this.haptics = haptics;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The click comes before the action, so the feedback has already played even if
                // the action throws.
                this.haptics.click();
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.haptics.click();
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.haptics.click();
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.haptics.click();
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.haptics.click();
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.haptics.click();
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.haptics.click();
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.haptics.click();
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.haptics.click();
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.haptics.click();
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.haptics.click();
                this.action.invoke();
                return Unit.INSTANCE;
            case 11:
                {
                    // Unlike the other branches, a null action is tolerated here: the click still
                    // plays and Unit is still returned.
                    this.haptics.click();
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 12:
                this.haptics.click();
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.haptics.click();
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
