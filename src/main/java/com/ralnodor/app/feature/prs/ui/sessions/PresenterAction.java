/*
 * A tap handler that pairs a haptic from HapticHelper with a caller-supplied action. Kind 0 uses
 * haptic code 0 and any other kind uses code 3. In both cases the haptic is played before onAction
 * runs.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import com.ralnodor.app.feature.prs.ui.HapticHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PresenterAction implements Function0 {
    /**
     * Only picks the haptic code; onAction is invoked the same way for every kind.
     */
    private final int kind_;
    private final HapticHelper presenter;
    private final Function0 onAction;

    public PresenterAction(HapticHelper presenter, Function0 onAction, int kind) {
        this.kind_ = kind;
        this.presenter = presenter;
        this.onAction = onAction;
    }

    public final Object invoke() {
        switch (this.kind_) {
            case 0: {
                com.ralnodor.app.feature.prs.ui.HapticHelper helper = this.presenter;
                helper.performHaptic(0);
                this.onAction.invoke();
                return Unit.INSTANCE;
            }
            default: {
                com.ralnodor.app.feature.prs.ui.HapticHelper helper = this.presenter;
                helper.performHaptic(3);
                this.onAction.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
