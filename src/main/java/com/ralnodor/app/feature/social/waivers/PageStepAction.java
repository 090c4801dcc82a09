/*
 * Builds a no-argument action that steps a waiver form one page back (variant 0) or forward (any
 * other variant). It shifts the stored state's pageIndex by one, calls withPageIndex with the new
 * index, and hands the returned state to the callback.
 */
package com.ralnodor.app.feature.social.waivers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PageStepAction implements Function0 {

    public final int variant;
    public final Function1 callback;
    /**
     * Captured at construction; invoking the action twice steps from the same pageIndex both times
     * rather than adding up.
     */
    public final WaiverFormState state;

    public PageStepAction(Function1 function1, WaiverFormState waiverFormState, int i) {
        this.variant = i;
        this.callback = function1;
        this.state = waiverFormState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                WaiverFormState waiverFormState = this.state;
                // No bounds check happens here; from pageIndex 0 this passes -1 to withPageIndex.
                this.callback.invoke(waiverFormState.withPageIndex(waiverFormState.pageIndex - 1));
                return Unit.INSTANCE;
            default:
                WaiverFormState waiverFormState2 = this.state;
                // For example, pageIndex 2 becomes 3; the upper end is not checked here either.
                this.callback.invoke(waiverFormState2.withPageIndex(waiverFormState2.pageIndex + 1));
                return Unit.INSTANCE;
        }
    }
}
