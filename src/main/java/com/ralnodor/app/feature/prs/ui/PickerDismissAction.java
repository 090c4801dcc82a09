/*
 * Plays haptic type 3 and then runs onDismiss, as a Function0 for dismissing a picker. All three
 * branches of invoke are identical, so kind has no effect, and the haptic always fires before
 * onDismiss runs.
 */
package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickerDismissAction implements Function0 {
    public final int kind;
    public final HapticHelper controller;
    public final Function0 onDismiss;

    /**
     * The parameter order here is helper, callback, then kind, which differs from the field order.
     */
    public PickerDismissAction(HapticHelper hapticHelper, Function0 onDismiss, int kind) {
        this.kind = kind;
        this.controller = hapticHelper;
        this.onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.controller.performHaptic(3);
                this.onDismiss.invoke();
                return Unit.INSTANCE;
            case 1:
                this.controller.performHaptic(3);
                this.onDismiss.invoke();
                return Unit.INSTANCE;
            default:
                this.controller.performHaptic(3);
                this.onDismiss.invoke();
                return Unit.INSTANCE;
        }
    }
}
