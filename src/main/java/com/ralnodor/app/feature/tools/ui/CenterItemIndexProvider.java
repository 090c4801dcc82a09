package com.ralnodor.app.feature.tools.ui;

import androidx.compose.runtime.f0_2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

// Index of the item nearest the start, moving on once more than half of it has scrolled past.
public final class CenterItemIndexProvider implements Function0 {
    public final androidx.compose.foundation.lazy.q_2 listState;
    public final float threshold;
    public final f0_2 itemsState;

    public CenterItemIndexProvider(androidx.compose.foundation.lazy.q_2 listState, float threshold, f0_2 itemsState) {
        this.listState = listState;
        this.threshold = threshold;
        this.itemsState = itemsState;
    }

    @Override
    public Object invoke() {
        int bias = listState.d.c.h() > threshold / 2 ? 1 : 0;
        int firstVisible = listState.d.b.h();
        // An empty list gives lastIndex -1, and coerceIn then throws IllegalArgumentException. The
        // list must hold at least one item.
        int lastIndex = CollectionsKt.getLastIndex((List)itemsState.getValue());
        return RangesKt.coerceIn(firstVisible + bias, 0, lastIndex);
    }
}
