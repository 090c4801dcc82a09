/*
 * A page-navigation callback. On invoke it plays haptic code 4 through the shared HapticHelper,
 * then reports a neighbouring page number to onPageChanged. Kind 0 steps back and any other kind
 * steps forward, both relative to the page captured at construction.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import com.ralnodor.app.feature.prs.ui.HapticHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PageStepper implements Function0 {
    private final int kind_;
    private final HapticHelper presenter;
    private final Function1 onPageChanged;
    /**
     * This is the page current when the instance was built. invoke never updates it, so repeated
     * calls report the same target: page 3 with kind 0 gives 2 every time.
     */
    private final int page;

    public PageStepper(HapticHelper presenter, Function1 onPageChanged, int page, int kind) {
        this.kind_ = kind;
        this.presenter = presenter;
        this.onPageChanged = onPageChanged;
        this.page = page;
    }

    public final Object invoke() {
        switch (this.kind_) {
            case 0: {
                com.ralnodor.app.feature.prs.ui.HapticHelper helper = this.presenter;
                // The haptic runs before the page callback, so feedback fires even if
                // onPageChanged throws.
                helper.performHaptic(4);
                // The result is passed on unclamped, so page 0 with kind 0 reports -1.
                Integer value = this.page - 1;
                this.onPageChanged.invoke(value);
                return Unit.INSTANCE;
            }
            default: {
                com.ralnodor.app.feature.prs.ui.HapticHelper helper = this.presenter;
                helper.performHaptic(4);
                Integer value = this.page + 1;
                this.onPageChanged.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }
}
