/*
 * Recomputes a list position on every invocation from the captured lazy list state and item list
 * state, so the result reflects the current scroll and list size each time it is read.
 */
package com.ralnodor.app.feature.tools.ui;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

// Index of the item nearest the start, moving on once more than half of it has scrolled past.
public final class CenterItemIndexProvider implements Function0 {
    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final float threshold;
    public final MutableState itemsState;

    public CenterItemIndexProvider(androidx.compose.foundation.lazy.LazyListState listState, float threshold, MutableState itemsState) {
        this.listState = listState;
        this.threshold = threshold;
        this.itemsState = itemsState;
    }

    @Override
    public Object invoke() {
        // Example: threshold 100 and offset 60 gives bias 1, while offset 50 gives 0.
        int bias = listState.getFirstVisibleItemScrollOffset() > threshold / 2 ? 1 : 0;
        int firstVisible = listState.getFirstVisibleItemIndex();
        int lastIndex = CollectionsKt.getLastIndex((List)itemsState.getValue());
        // The sum is clamped to 0..lastIndex, so index 9 plus bias 1 with ten items gives 9.
        return RangesKt.coerceIn(firstVisible + bias, 0, lastIndex);
    }
}
