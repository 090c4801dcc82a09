/*
 * Pairs a haptic helper with the calendar callbacks in a no-argument action that gives touch
 * feedback before calling a handler. Variant 0 plays the light haptic and clears the selected
 * client by passing null. Any other variant asks the helper's host view for haptic feedback
 * constant 1 and then toggles client editing. In both, the feedback comes before the handler.
 */
package com.ralnodor.app.feature.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CalendarTapAction implements Function0 {
    public final int variant;
    public final HapticHelper haptics;
    public final CalendarCallbacks callbacks;

    public CalendarTapAction(HapticHelper hapticHelper, CalendarCallbacks calendarCallbacks, int variant) {
        this.variant = variant;
        this.haptics = hapticHelper;
        this.callbacks = calendarCallbacks;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.haptics.performLightHaptic();
                this.callbacks.getOnSelectClient().invoke(null);
                return Unit.INSTANCE;
            default:
                this.haptics.getHostView().performHapticFeedback(1);
                this.callbacks.getOnToggleEditingClients().invoke();
                return Unit.INSTANCE;
        }
    }
}
