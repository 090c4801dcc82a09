/*
 * Turns a LazyListState into a boolean check that takes no arguments, and variant picks which
 * check runs: variant 0 tests whether the list sits at or near its top, and any other value
 * reports whether a scroll is in progress.
 */
package com.ralnodor.app.feature.social;

import kotlin.jvm.functions.Function0;

public final class LazyScrollCondition implements Function0 {
    public final int variant;
    public final androidx.compose.foundation.lazy.LazyListState lazyState;

    public LazyScrollCondition(androidx.compose.foundation.lazy.LazyListState lazyListState, int variant) {
        this.variant = variant;
        this.lazyState = lazyListState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.foundation.lazy.LazyListState lazyListState = this.lazyState;
                    // True while the first item is shown and scrolled by less than 150
                    return lazyListState.getFirstVisibleItemIndex() == 0 && lazyListState.getFirstVisibleItemScrollOffset() < 150;
                }
            default:
                // Any variant other than 0 lands here, including negatives and values above 1.
                return this.lazyState.isScrollInProgress();
        }
    }
}
